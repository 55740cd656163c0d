/*
 * Loads the stylists of the logged-in branch, like StylerActivity, but in a plain Activity and
 * binds them with StylerAlertAdapter. onCreate reads the booking id and branch id from
 * "Login_greentrends". When online it starts GetallStylersByFranchiseIdAsync, which fetches
 * through CustomerConsumption off the main thread and fills lv_styler_alert.
 */
package com.brileria.greentrends.admin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.StylerAlertAdapter;
import com.brileria.greentrends.pojo.responsepojos.StylerResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;

import java.util.List;

public class StylerListAlertActivity extends Activity {

    ListView lv_styler_alert;
    Context context = this;
    SharedPreferences sp;
    ProgressBar pb_styler_alert;
    String  bookingId, branchid;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_styler_list_alert);

         lv_styler_alert= (ListView) findViewById(R.id.lv_styler_alert);
        pb_styler_alert=(ProgressBar) findViewById(R.id.pb_styler_alert) ;
        // The progress bar stays hidden until onPreExecute shows it.
        pb_styler_alert.setVisibility(View.GONE);


        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // Both values default to "" when the keys are missing from the login preferences.
        bookingId = sp.getString("bookingId","");

        branchid = sp.getString("branchid","");

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When offline no fetch happens; the check shows "Please Check Internet".
        if (checkInternetActivity.isInternetConnected(context))
        {
            GetallStylersByFranchiseIdAsync   getallStylersByFranchiseIdAsync = new GetallStylersByFranchiseIdAsync();
            getallStylersByFranchiseIdAsync.execute(branchid);
        }

    }

    /**
     * Same task as in StylerActivity, bound to this activity's own progress bar and list.
     */
    private class GetallStylersByFranchiseIdAsync extends AsyncTask<String, Void, List<StylerResponse>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb_styler_alert.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<StylerResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            // Uses the branchid field directly. It is the same value passed to execute in
            // onCreate.
            List<StylerResponse> stylerList = consumption.getAllStylersByFranchiseId(branchid);

            return stylerList;
        }

        @Override
        protected void onPostExecute(List<StylerResponse> stylerResponsesList) {
            super.onPostExecute(stylerResponsesList);
            pb_styler_alert.setVisibility(View.GONE);
            // With zero stylers the list stays empty and only a toast is shown.
            if (stylerResponsesList.size()>0) {

                StylerAlertAdapter stylerListVAdapter = new StylerAlertAdapter(context, R.layout.rowstyler, stylerResponsesList);
                lv_styler_alert.setAdapter(stylerListVAdapter);

            } else {
                Toast.makeText(context, "No Styler Available", Toast.LENGTH_SHORT).show();

            }

        }
    }

}
