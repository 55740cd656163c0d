/*
 * Shows the booking notification strings stored through TinyDB under "bookingList", one row each,
 * via NotificationAdapter. Leaving with Back clears that stored list and opens the admin home; the
 * home button opens it without clearing anything.
 */
package com.brileria.greentrends.admin;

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

public class NotificationAdminActivity extends Activity {

    ListView lvNotify;
    List<String> bookingList;
    Context context = this;
    TinyDB tinyDB;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_admin);

        tinyDB = new TinyDB(context);
        lvNotify = (ListView) findViewById(R.id.lvNotify);

        // Booking notifications are kept under "bookingList". Back empties them.
        bookingList = tinyDB.getListString("bookingList");


        NotificationAdapter notificationAdapter = new NotificationAdapter(context, R.layout.row_notification, bookingList);
        lvNotify.setAdapter(notificationAdapter);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the stored list is still emptied and
        // the home screen started after it.
        super.onBackPressed();
        tinyDB.putListString("bookingList", new ArrayList<String>());
        Intent i = new Intent(context, AdminNavActivity.class);
        startActivity(i);
        finish();
    }

    public void goToHomePageAdmin(View view) {
        Intent i = new Intent(context, AdminNavActivity.class);
        startActivity(i);
        finish();
    }
}
