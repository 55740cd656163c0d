/*
 * Polls the server every 10 seconds for manual notifications for the signed-in customer and
 * branch, stores them and posts a system notification. onStartCommand reads MOBILE and BRANCHID
 * from the login preferences and schedules a task that runs CustomerGetManualNotificationAsync
 * with both values joined into one string. Its background step calls
 * CustomerConsumption.getManualNotification. Its result step turns each item into a
 * title-and-description line, saves the lines through TinyDB under BOOKING_LIST and calls
 * notifyCustomerWithManualNotification. onDestroy shuts down the shared executor.
 */
package com.brileria.greentrends.utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.AllNotificationsActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.responsepojos.ManualNotificationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomerManualNotificationService extends Service
{
    Context context=this;

    /**
     * Replaced on each start by onStartCommand.
     */
    ScheduledExecutorService executorService= Executors.newSingleThreadScheduledExecutor();

    SharedPreferences sp;

    String mobile_s;

    String branchid;


    @Override
    public IBinder onBind(Intent intent) {

        Toast.makeText(context,"bind",Toast.LENGTH_SHORT).show();
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Read once per start; the polling task reuses these values until the service is started
        // again.
        sp=getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
        mobile_s=sp.getString(ConfigParlour.MOBILE,"");
        branchid=sp.getString(ConfigParlour.BRANCHID,"");

        // A new start replaces the earlier schedule.
        executorService.shutdown();
        executorService = Executors.newSingleThreadScheduledExecutor();
        try
        {

            // Runs at once, then every 10 seconds, until the executor is shut down.
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run()
                {
                    Log.i("ManualNotification",mobile_s+","+ConfigParlour.APP_UNIQUE_ID);

                    // The single request string is the mobile number and branch id joined by a
                    // comma, e.g. mobile m1 and branch b7 give "m1,b7".
                    new CustomerGetManualNotificationAsync().execute(mobile_s+","+branchid);

                }
            }, 0, 10, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        executorService.shutdown();

    }

    private class CustomerGetManualNotificationAsync extends AsyncTask<String, Void, List<ManualNotificationResponse>>
    {

        protected void onPreExecute() {

            super.onPreExecute();


        }


        protected List<ManualNotificationResponse> doInBackground(String... params)
        {

            CustomerConsumption lr = new CustomerConsumption();
            List<ManualNotificationResponse> srObj =lr.getManualNotification(params[0]);
            return srObj;
        }

        protected void onPostExecute( List<ManualNotificationResponse> manualNotificationResponseList)
        {

            super.onPostExecute(manualNotificationResponseList);
            // An empty list only logs, leaving the saved lines and any posted notification as they
            // were.
            if(manualNotificationResponseList.size()>0)
            {
                Log.i("manualnotified","size >0");
                ArrayList<String> arrayList_title_descp = new ArrayList<>();
                for (int i1=0;i1<manualNotificationResponseList.size();i1++)
                {
                    // Each line is the title, a newline, then the description, e.g. "Offer" and
                    // "10% off" become "Offer\n10% off".
                    arrayList_title_descp.add(manualNotificationResponseList.get(i1).getTitle()+"\n"+manualNotificationResponseList.get(i1).getDescription());
                }

                TinyDB tinyDB=new TinyDB(context);
                // Replaces whatever list was stored under this key before, including lines saved
                // by the admin notification service.
                tinyDB.putListString(ConfigParlour.BOOKING_LIST, arrayList_title_descp);
                notifyCustomerWithManualNotification();
            }
            else
                {
                Log.i("manual","size 0");

            }
        }
    }
    /**
     * Posts a notification that opens AllNotificationsActivity when tapped; it is called after
     * every non-empty poll, so it can alert again every 10 seconds while the server keeps
     * returning items.
     */
    void notifyCustomerWithManualNotification()
    {
        Intent intent = new Intent(context, AllNotificationsActivity.class);
        // The request code is the current time cast to int, which keeps only the low 32 bits but
        // still differs between calls.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

        // build notification
        //steps 1 define builder
        NotificationCompat.Builder b = new NotificationCompat.Builder(context);
        // The later setDefaults call overrides DEFAULT_ALL, leaving only sound and lights;
        // setAutoCancel removes the notification when it is tapped.
        b.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.noti1)
                .setTicker("Booking status")
                .setContentTitle("Booking status")
                .setContentText("Booking status")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent)
                .setContentInfo("Booking Status");
        //step 2 define notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each post replace the previous notification with id 1 rather than
        // add another.
        notificationManager.notify(1, b.build());
    }

}
