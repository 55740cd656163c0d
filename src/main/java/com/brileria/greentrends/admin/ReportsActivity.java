/*
 * Lets an admin pick a start and an end date and then lists the revenue report rows for the branch
 * id stored in the "Login_greentrends" preferences. The two pickers open on today's date and store
 * dd-MM-yyyy strings in from_date and to_date. submit needs a connection and both dates, then
 * wraps them with the branch id in a RevenueReportRequest and starts GetReportsByFranchiseIdAsync.
 * That task shows the progress bar, runs the AdminConsumtion lookup on a worker thread, then hides
 * the bar and binds the rows to the ListView on the UI thread.
 */
package com.brileria.greentrends.admin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.listadapters.ReportListAdapter;
import com.brileria.greentrends.pojo.pojos.RevenueReport;
import com.brileria.greentrends.pojo.requestpojos.RevenueReportRequest;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ReportsActivity extends AppCompatActivity {

    Context context = this;
    SharedPreferences sp;
    Button butTo, butFrom;
    SimpleDateFormat simpleDateFormat;
    DatePickerDialog dpd;
    /**
     * Empty means "not picked yet"; submit refuses to send while either is empty. Once a date is
     * picked, each holds the dd-MM-yyyy string also shown on its button.
     */
    String from_date = "", to_date = "";
    ListView lv_reports;
    ProgressBar progressBarReports;
    /**
     * Read once in onCreate; it is "" when the preference was never stored.
     */
    String branchid;
    AnimationManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        am = new AnimationManager();

        progressBarReports = (ProgressBar) findViewById(R.id.progressBarReports);
        lv_reports = (ListView) findViewById(R.id.lv_reports);
        butFrom = (Button) findViewById(R.id.butFrom);
        butTo = (Button) findViewById(R.id.butTo);

        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        branchid = sp.getString("branchid", "");
        simpleDateFormat = new SimpleDateFormat();

        // The bar stays hidden except while a report request runs; the task's onPreExecute shows
        // it and onPostExecute hides it.
        progressBarReports.setVisibility(View.GONE);
    }

    public void pickFromDate(View v) {
        am.bounceView(v, context);
        // The dialog opens on the current year, month and day.
        Calendar cal = Calendar.getInstance();
        int yearI = cal.get(Calendar.YEAR);
        int monthI = cal.get(Calendar.MONTH);
        int dayI = cal.get(Calendar.DAY_OF_MONTH);
        dpd = new DatePickerDialog(ReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String day_s, month_s;
                // DatePicker months are zero-based, so a picked March arrives as 2 and becomes 3
                // here.
                month = month + 1;
                // Zero-pads day and month to two digits. Day 5 and month 3 give "05" and "03"; day
                // 12 and month 11 skip the padding. The result matches padding each part on its
                // own.
                if (dayOfMonth >= 10 && month >= 10) {
                    day_s = dayOfMonth + "";
                    month_s = month + "";
                } else {
                    if (dayOfMonth < 10) {
                        day_s = "0" + dayOfMonth;
                    } else {
                        day_s = dayOfMonth + "";
                    }

                    if (month < 10) {
                        month_s = "0" + month;
                    } else {
                        month_s = month + "";
                    }
                }

                // For example, day 5 and month index 2 in year y give "05-03-y" on the button and
                // in from_date.
                butFrom.setText(day_s + "-" + month_s + "-" + year);
                from_date = day_s + "-" + month_s + "-" + year;

            }
        }, yearI, monthI, dayI);
        dpd.show();
    }

    /**
     * Works the same way as pickFromDate, but writes to butTo and to_date.
     */
    public void pickToDate(View v) {
        am.bounceView(v, context);
        Calendar cal = Calendar.getInstance();
        int yearI = cal.get(Calendar.YEAR);
        int monthI = cal.get(Calendar.MONTH);
        int dayI = cal.get(Calendar.DAY_OF_MONTH);
        dpd = new DatePickerDialog(ReportsActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String day_s, month_s;
                month = month + 1;
                if (dayOfMonth >= 10 && month >= 10) {
                    day_s = dayOfMonth + "";
                    month_s = month + "";
                } else {
                    if (dayOfMonth < 10) {
                        day_s = "0" + dayOfMonth;
                    } else {
                        day_s = dayOfMonth + "";
                    }

                    if (month < 10) {
                        month_s = "0" + month;
                    } else {
                        month_s = month + "";
                    }
                }
                butTo.setText(day_s + "-" + month_s + "-" + year);
                to_date = day_s + "-" + month_s + "-" + year;

            }
        }, yearI, monthI, dayI);
        dpd.show();
    }

    /**
     * Does nothing when offline. When online but a date is missing, ConfigParlour.checkEmptyFields
     * handles the notice and no request is sent.
     */
    public void submit(View v) {
        CheckInternetActivity cia = new CheckInternetActivity();
        if (cia.isInternetConnected(context)) {
            if (!from_date.equals("") && !to_date.equals("")) {
                RevenueReportRequest rrr = new RevenueReportRequest();
                rrr.setFranchiseid(branchid);
                rrr.setFromdate(from_date);
                rrr.setTodate(to_date);
                // A fresh task is created each time because an AsyncTask instance can be executed
                // only once.
                new GetReportsByFranchiseIdAsync().execute(rrr);
            } else {
                ConfigParlour.checkEmptyFields(context);
            }
        }
    }

    private class GetReportsByFranchiseIdAsync extends AsyncTask<RevenueReportRequest, Void, List<RevenueReport>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBarReports.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<RevenueReport> doInBackground(RevenueReportRequest... params) {
            AdminConsumtion sac = new AdminConsumtion();
            // Only the first request passed to execute is used.
            List<RevenueReport> revenueReportList = sac.getReportsByFranchiseId(params[0]);
            return revenueReportList;
        }

        @Override
        protected void onPostExecute(List<RevenueReport> revenueReports) {
            super.onPostExecute(revenueReports);
            progressBarReports.setVisibility(View.GONE);

            // An empty result clears the earlier rows and shows a toast.
            if (revenueReports.size() > 0) {
                // A new adapter replaces any rows from an earlier submit.
                ReportListAdapter sla = new ReportListAdapter(context, R.layout.row_report_lv, revenueReports);
                lv_reports.setAdapter(sla);
            } else {
                lv_reports.setAdapter(null);
                Toast.makeText(context, "No Reports Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
