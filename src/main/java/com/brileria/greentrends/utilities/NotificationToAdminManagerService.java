/*
 * Polls the server every 10 seconds for booking notifications for the saved branch, and alerts the
 * admin with a system notification. onStartCommand reads BRANCHID into franchiseId and schedules
 * GetallNotificationsByFranchiseIdAsync, whose background step calls
 * AdminConsumtion.getNotificationFranchiseId. A non-empty result is saved through TinyDB under
 * BOOKING_LIST, then notifyAdmin posts a notification that opens NotificationAdminActivity. The
 * executor is shared by onStartCommand, which replaces it, and onDestroy, which shuts it down.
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
import com.brileria.greentrends.admin.NotificationAdminActivity;
import com.brileria.greentrends.dao.AdminConsumtion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NotificationToAdminManagerService extends Service
{
    Context context=this;

    ScheduledExecutorService executorService= Executors.newSingleThreadScheduledExecutor();

    SharedPreferences sp;

    String mobile_s;

    String franchiseId;


    @Override
    public IBinder onBind(Intent intent) {

        Toast.makeText(context,"bind",Toast.LENGTH_SHORT).show();
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        sp=getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);

        // The branch id is read once per start and reused by every poll until the next start.
        franchiseId=sp.getString(ConfigParlour.BRANCHID,"");

        // A new start replaces the earlier schedule.
        executorService.shutdown();
        executorService = Executors.newSingleThreadScheduledExecutor();
        try
        {

            // Runs at once, then every 10 seconds; only a new start or onDestroy stops this
            // schedule.
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.i("notifyadmin","run");
                    new GetallNotificationsByFranchiseIdAsync().execute(franchiseId);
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

    private class GetallNotificationsByFranchiseIdAsync extends AsyncTask<String, Void, List<String>>
    {

        protected void onPreExecute() {

            super.onPreExecute();


        }


        protected List<String> doInBackground(String... params)
        {

            AdminConsumtion lr = new AdminConsumtion();
            List<String> detailList =lr.getNotificationFranchiseId(params[0]);
            return detailList;
        }

        protected void onPostExecute(List<String> detailList)
        {

            super.onPostExecute(detailList);
            // An empty list leaves the stored lines untouched and posts nothing.
            if (detailList.size() > 0)
            {
                TinyDB tinyDB=new TinyDB(context);
                // The raw cast needs the returned list to be an ArrayList, or it throws
                // ClassCastException.
                tinyDB.putListString(ConfigParlour.BOOKING_LIST,((ArrayList) detailList));
                // Called after every non-empty poll, so the admin may be alerted again every 10
                // seconds while the server keeps returning lines.
                notifyAdmin();
            }
        }
    }
    void notifyAdmin()
    {
        Intent intent = new Intent(context, NotificationAdminActivity.class);
        // The request code is the current time truncated to int, so each call gets its own
        // PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

        // build notification
        //steps 1 define builder
        NotificationCompat.Builder b = new NotificationCompat.Builder(context);
        // The second setDefaults replaces DEFAULT_ALL with sound and lights only; the content text
        // is empty, so the title and ticker carry the message.
        b.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.noti1)
                .setTicker("Booking Info")
                .setContentTitle("New Booking")
                .setContentText("")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent)
                .setContentInfo("New Booking");
        //step 2 define notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses id 1, the same id the customer notification service posts with, so either service's
        // notification replaces the other's.
        notificationManager.notify(1, b.build());
    }

}
