/*
 * Runs as a sticky background service that polls for a customer's notifications and posts a system
 * notification when any come back. onStartCommand reads the saved login values, replaces the
 * executor and schedules a tick that launches GetallNotificationsByMobileNumberAsync with the
 * mobile number. That task fetches a list of strings through CustomerConsumption off the main
 * thread. On the main thread it saves a non-empty list under "bookingList" in TinyDB and then
 * calls notifyCustomer. The executor field is shared by onStartCommand and onDestroy, and each of
 * them shuts it down.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NotificationToCustomerManagerService extends Service {
    Context context = this;
    /**
     * Created with the instance so that the first shutdown in onStartCommand, or one in onDestroy,
     * always has an executor to act on.
     */
    ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    String mobile_s;
    String franchiseid;
    SharedPreferences sp;

    @Override
    public IBinder onBind(Intent intent) {
        Toast.makeText(context, "bind", Toast.LENGTH_SHORT).show();
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public NotificationToCustomerManagerService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // If no mobile number was saved, the empty default is what every poll sends.
        mobile_s=sp.getString("mobile","");
        franchiseid=sp.getString("branchid","");
        // A new start replaces the earlier schedule.
        executorService.shutdown();
        executorService = Executors.newSingleThreadScheduledExecutor();
        try {
            // Poll for customer notifications every 10 seconds
            executorService.scheduleAtFixedRate(
                    new Runnable() {
                        public void run() {
                            Log.i("customer run","run");
                            // A fresh task is built on each tick because an AsyncTask instance can
                            // be executed only once.
                            new GetallNotificationsByMobileNumberAsync().execute(mobile_s);

                        }
                    },
                    0,
                    10,
                    TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stopping the executor ends future ticks; a task already executing still runs to its end.
        executorService.shutdown();
    }
    void notifyCustomer() {

        Intent intent = new Intent(context,AllNotificationsActivity.class);
        // The current time, narrowed to int, serves as the request code, so consecutive calls
        // usually get differing request codes.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context);

        // The later setDefaults call replaces the earlier DEFAULT_ALL, so only sound and lights
        // remain.
        b.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.noti1)

                .setTicker("Booking status")
                .setContentTitle("Booking status")
                .setContentText("Booking status")
                .setDefaults(Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent)
                .setContentInfo("Booking Status");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(1, b.build());
    }

    private class GetallNotificationsByMobileNumberAsync extends AsyncTask<String, Void, List<String>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<String> doInBackground(String... params) {
            List<String> detailList;
            CustomerConsumption consumption = new CustomerConsumption();
            // params[0] is the mobile number handed to execute in onStartCommand.
            detailList = consumption.getNotificationByCustomerMobileNumber(params[0]);
            return detailList;
        }


        @Override
        protected void onPostExecute(List<String> detailList) {
            super.onPostExecute(detailList);
            if (detailList.size() > 0) {
                TinyDB tinyDB=new TinyDB(context);
                // The cast needs the returned list to actually be an ArrayList at runtime, or it
                // throws ClassCastException.
                tinyDB.putListString("bookingList", (ArrayList<String>) detailList);

                notifyCustomer();
            } else {
                Log.i("-----------------","none");
            }

        }

    }}
