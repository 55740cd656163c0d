/*
 * Lists notification strings kept under the TinyDB key "bookingList" using NotificationAdapter
 * with row_notification. Back empties that stored list before returning to CustomerNavActivity.
 * The home button returns without clearing, so the same entries show again on the next visit.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.listadapters.NotificationAdapter;
import com.brileria.greentrends.utilities.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class AllNotificationsActivity extends Activity {

    Context context = this;

    ListView lvNotify;
    List<String> bookingList;
    TinyDB tinyDB;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_customer);
        tinyDB = new TinyDB(context);
        lvNotify = (ListView) findViewById(R.id.lvNotify);
        // The list is read once in onCreate, so entries added while the screen is open are not
        // shown until it is recreated.
        bookingList = tinyDB.getListString("bookingList");
        NotificationAdapter notificationAdapter = new NotificationAdapter(context, R.layout.row_notification, bookingList);
        lvNotify.setAdapter(notificationAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Storing an empty list marks every shown notification as seen.
        tinyDB.putListString("bookingList", new ArrayList<String>());
        startActivity(new Intent(context, CustomerNavActivity.class));
        finish();
    }

    /**
     * onClick handler that leaves without clearing "bookingList".
     */
    public void goToHomePageAdmin(View view) {
        startActivity(new Intent(context, CustomerNavActivity.class));
        finish();
    }
}
