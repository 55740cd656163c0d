/*
 * Lists the manual notifications for the signed-in customer. onCreate reads the saved mobile
 * number and, if online, starts GetNotificationsByMobileNumberAsync. That task fetches the list
 * off the main thread through CustomerConsumption. Back on the main thread, it either binds the
 * list to the list view through CustomerManualNotificationsAdapter or shows a toast when the list
 * is empty. The progress bar is shown in onPreExecute and hidden in onPostExecute, and
 * pull-to-refresh restarts the activity so the fetch runs again.
 */
package com.brileria.greentrends.customersactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.CustomerManualNotificationsAdapter;
import com.brileria.greentrends.pojo.responsepojos.ManualNotificationResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class CustomerNotificationsActivity extends AppCompatActivity {

    Context context = this;
    SharedPreferences sp;
    /**
     * Both come from "Login_greentrends"; a missing key gives an empty string, and customer_mobile
     * is sent to the task even then.
     */
    String branch_id, customer_mobile;
    ProgressBar pb;
    ListView lv_customer_notifications;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_notifications);


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        lv_customer_notifications = (ListView) findViewById(R.id.lv_customer_notifications);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        // Hidden at first; only the task makes it visible, so it never shows when offline.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        // Refresh replaces this screen with a new instance, which repeats the connection check and
        // the fetch.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Intent i = new Intent(context,
                                CustomerNotificationsActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }
        );
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        customer_mobile = sp.getString("mobile", "");
        branch_id = sp.getString("branchid", "");


        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        boolean isInternetConnected = checkInternetActivity
                .isInternetConnected(context);
        // When offline nothing is fetched and the list stays empty; the check shows "Please Check
        // Internet".
        if (isInternetConnected) {
            new GetNotificationsByMobileNumberAsync().execute(customer_mobile);
        }
    }

    /**
     * Takes the customer's mobile number as its single parameter and returns the notification list
     * for it.
     */
    private class GetNotificationsByMobileNumberAsync extends AsyncTask<String, Void, List<ManualNotificationResponse>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ManualNotificationResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<ManualNotificationResponse> manualNotificationResponseList = consumption.getManualNotificationsByCusMobNum(params[0]);
            return manualNotificationResponseList;
        }

        @Override
        protected void onPostExecute(List<ManualNotificationResponse> CustomerFeedbacksResponse) {
            super.onPostExecute(CustomerFeedbacksResponse);
            pb.setVisibility(View.GONE);
            // An empty list sets no adapter and only shows the toast; a non-empty one is shown in
            // the order it was returned.
            if (CustomerFeedbacksResponse.size() > 0) {
                CustomerManualNotificationsAdapter customerManualNotificationsAdapter = new CustomerManualNotificationsAdapter(context, R.layout.row_customer_manual_notifications, CustomerFeedbacksResponse);
                lv_customer_notifications.setAdapter(customerManualNotificationsAdapter);
            } else {
                Toast.makeText(context, "No Notifications Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
