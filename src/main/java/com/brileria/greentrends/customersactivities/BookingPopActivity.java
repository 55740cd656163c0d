/*
 * Shows a grid of slots for one day at a time, starting from today. onCreate reads the service and
 * branch ids from the login preferences and requests today's slots. The previous and next handlers
 * shift a day offset held in counter and request that day's slots. Every request goes through one
 * background task, which sets the previous arrow's visibility from counter and then fills the
 * grid, or shows a toast when nothing comes back.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.SlotsGridAdapter;
import com.brileria.greentrends.pojo.requestpojos.SlotRequest;
import com.brileria.greentrends.pojo.responsepojos.DateWiseSlotsResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BookingPopActivity extends Activity {
    SimpleDateFormat sdf;
    GridView gvSlots;
    ProgressBar pb_calender;
    ImageView ivPrevious;
    TextView tvSelectedMonth;
    AnimationManager animationManager;
    String franchiseid, serviceid;
    SharedPreferences sp;
    Context context = this;
    /**
     * Number of days after today being shown. nextMonth raises it without limit, and previousMonth
     * stops at 0, so it never goes negative.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_pop);
        tvSelectedMonth = (TextView) findViewById(R.id.tvSelectedMonth);
        animationManager = new AnimationManager();
        pb_calender = (ProgressBar) findViewById(R.id.pb_calender);
        pb_calender.setVisibility(View.GONE);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        // Hidden at start because counter begins at 0 and there is no earlier day to step back to.
        ivPrevious.setVisibility(View.INVISIBLE);
        gvSlots = (GridView) findViewById(R.id.gvSlots);
        sp = getSharedPreferences("Login_greentrends",
                Context.MODE_PRIVATE);

        serviceid = sp.getString("serviceid", "");
        franchiseid = sp.getString("branchid", "");

        // Dates are sent and shown as day, abbreviated month name and four-digit year, separated
        // by hyphens; month names follow the default locale.
        sdf = new SimpleDateFormat("dd-MMM-yyyy");
        sdf.format(new Date());


        SlotRequest slotRequest = new SlotRequest();
        slotRequest.setDate(sdf.format(new Date()));
        slotRequest.setServiceid(serviceid);
        slotRequest.setFranchiseid(franchiseid);
        // Only requests for today set the current-date flag; requests for every other day set it
        // to false.
        slotRequest.setCurrentdate(true);
        tvSelectedMonth.setText(sdf.format(new Date()));
        //connection to webservice
        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When offline, no request is made and the grid stays empty.
        if (checkInternetActivity.isInternetConnected(context)) {
            new GetAllSlotsByDatesAsync().execute(slotRequest);

        }
    }

    /**
     * Steps back one day at a time: counter 2 becomes 1, and the request asks for today plus 1
     * day. At counter 0 it does nothing.
     */
    public void previousMonth(View view) {
        animationManager.bounceView(view, context);
        if (counter != 0) {
            counter--;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, counter);
            SlotRequest slotRequest = new SlotRequest();
            // On returning to 0 it sends today's date with the current-date flag, matching the
            // request built in onCreate.
            if (counter == 0) {
                slotRequest.setServiceid(serviceid);
                slotRequest.setFranchiseid(franchiseid);
                slotRequest.setDate(sdf.format(new Date()));
                slotRequest.setCurrentdate(true);
                tvSelectedMonth.setText(sdf.format(new Date()));
            } else {
                slotRequest.setServiceid(serviceid);
                slotRequest.setFranchiseid(franchiseid);
                slotRequest.setDate(sdf.format(calendar.getTime()));
                slotRequest.setCurrentdate(false);
                tvSelectedMonth.setText(sdf.format(calendar.getTime()));
            }

            new GetAllSlotsByDatesAsync().execute(slotRequest);
        }
    }

    /**
     * Steps forward one day: counter 0 becomes 1 and requests tomorrow, then 1 becomes 2 for the
     * day after.
     */
    public void nextMonth(View view) {
        animationManager.bounceView(view, context);
        counter++;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, counter);
        SlotRequest slotRequest = new SlotRequest();

        slotRequest.setServiceid(serviceid);
        slotRequest.setFranchiseid(franchiseid);
        slotRequest.setDate(sdf.format(calendar.getTime()));
        slotRequest.setCurrentdate(false);
        tvSelectedMonth.setText(sdf.format(calendar.getTime()));


        new GetAllSlotsByDatesAsync().execute(slotRequest);
    }

    /**
     * Opens BookingActivity on top and keeps this screen in the back stack.
     */
    public void bookByCalendar(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, BookingActivity.class);
        startActivity(intent);
    }

    private class GetAllSlotsByDatesAsync extends AsyncTask<SlotRequest, Void, List<DateWiseSlotsResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb_calender.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<DateWiseSlotsResponse> doInBackground(SlotRequest... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<DateWiseSlotsResponse> dateWiseSlotsResponseList = consumption.getAllSlotsByDates(params[0]);
            return dateWiseSlotsResponseList;
        }

        @Override
        protected void onPostExecute(List<DateWiseSlotsResponse> dateWiseSlotsResponseList) {
            super.onPostExecute(dateWiseSlotsResponseList);
            pb_calender.setVisibility(View.GONE);
            // Arrow visibility follows counter as it stands when results arrive, not when the
            // request was sent.
            if (counter == 0) {
                ivPrevious.setVisibility(View.INVISIBLE);
            } else if (counter > 0) {
                ivPrevious.setVisibility(View.VISIBLE);
            }
            // An empty result leaves the previous adapter in place, so the grid keeps the last day
            // loaded while the label already shows the new date.
            if (dateWiseSlotsResponseList.size() > 0) {
                SlotsGridAdapter slotsGridAdapter = new SlotsGridAdapter(context, R.layout.row_slots_gv, dateWiseSlotsResponseList);
                gvSlots.setAdapter(slotsGridAdapter);
            } else {
                Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
            }


        }
    }

}
