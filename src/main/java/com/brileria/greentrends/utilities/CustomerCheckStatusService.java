/*
 * Polls the server every 60 seconds to check whether the saved customer login is still valid, and
 * signs the user out when it is not. onStartCommand reads the mobile number and type from the
 * LOGIN_SESSION preferences, then schedules a task that builds a LoginStatusRequest and runs
 * CustomerCheckstatusAsync. Its background step calls CustomerConsumption.checkLoginStatus, and
 * its result step reacts to a FAILURE status by writing OUT_OF_APP to STATUS, opening
 * LogRegActivity and stopping the executor. executorService is the one schedule that
 * onStartCommand, onPostExecute and onDestroy all shut down.
 */
package com.brileria.greentrends.utilities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.brileria.greentrends.LogRegActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.LoginStatusRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomerCheckStatusService  extends Service
{
    /**
     * Set when the instance is created, and used for the toast, the login Intent and the
     * preferences.
     */
    Context context=this;

    /**
     * Initial executor, which onStartCommand shuts down and replaces on every start.
     */
    ScheduledExecutorService executorService= Executors.newSingleThreadScheduledExecutor();

    SharedPreferences sp;

    SharedPreferences.Editor spe;

    String mobile_s;

    String type_s;


    @Override
    public IBinder onBind(Intent intent)
    {

        Toast.makeText(context,"bind",Toast.LENGTH_SHORT).show();
        // Binding is not supported: after the toast this throws, so the service works only when
        // started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        sp=getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
        mobile_s=sp.getString(ConfigParlour.MOBILE,"");

        // Read under the literal key "type"; both values are captured here, so a changed login
        // takes effect only on the next start.
        type_s=sp.getString( "type","");

        // A new start replaces the earlier schedule, and the executor that a sign-out shut down.
        executorService.shutdown();
        executorService = Executors.newSingleThreadScheduledExecutor();
        try {

            // Runs at once and then every 60 seconds, building a new request and AsyncTask for
            // each run.
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.i("LoginStatusRequest", "run");

                    LoginStatusRequest loginStatusRequest = new LoginStatusRequest();
                    loginStatusRequest.setLoginusertype(type_s);
                    loginStatusRequest.setMobilenumber(mobile_s);

                    new CustomerCheckstatusAsync().execute(loginStatusRequest);

                }
            }, 0, 60, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // START_STICKY has the system recreate the service after it is killed, which calls
        // onStartCommand again and reloads the preferences.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        executorService.shutdown();

    }

    private class CustomerCheckstatusAsync extends AsyncTask<LoginStatusRequest, Void, WebServiceResponse>
    {

        protected void onPreExecute() {

            super.onPreExecute();
        }


        protected WebServiceResponse doInBackground(LoginStatusRequest... params)
        {

            // A new CustomerConsumption is created for each poll.
            CustomerConsumption lr = new CustomerConsumption();
            WebServiceResponse srObj =lr.checkLoginStatus(params[0]);
            return srObj;
        }

        protected void onPostExecute(WebServiceResponse webServiceResponse)
        {

            super.onPostExecute(webServiceResponse);
            // Only FAILURE signs the user out; any other status leaves the session and the
            // 60-second schedule running.
            if(webServiceResponse.getStatus().equals(ConfigParlour.FAILURE)) {
                // session is no longer valid: mark as logged out and open the login screen
                sp=getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
                spe=sp.edit();
                spe.putString(ConfigParlour.STATUS,ConfigParlour.OUT_OF_APP);
                spe.commit();

                Intent dialogIntent = new Intent(context, LogRegActivity.class);

                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(dialogIntent);
                // Shutting down stops further polls, so one sign-out opens the login screen once;
                // a later start builds a new executor.
                executorService.shutdown();
            }
        }
    }

}
