/*
 * Shows a month calendar of a service's days for the branch and service id saved in preferences.
 * onCreate fills a fixed Sunday-first weekday header and requests the current month. previousMonth
 * and nextMonth change a month offset (counter) and request the month that many months from today.
 * Every request goes through GetAllCalenderByServiceIdAsync, which fetches the day list off the UI
 * thread and rebuilds the date grid. It pads the grid with blank cells so that day one falls under
 * its weekday. sdf is created in onCreate and shared by all requests.
 */
package com.brileria.greentrends;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.CalenderGridAdapter;
import com.brileria.greentrends.listadapters.WeekGridAdapter;
import com.brileria.greentrends.pojo.requestpojos.CalenderDataRequest;
import com.brileria.greentrends.pojo.responsepojos.CalenderDataResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalenderActivity extends Activity {
    Context context=this;
    GridView gvDates,gvDays;
    TextView tvSelectedMonth;
    /**
     * Number of months ahead of the current month; 0 is the current month, and it never goes
     * negative because previousMonth stops at 0.
     */
    int counter=0;
    ImageView ivPrevious;
    ProgressBar pb_calender;
    String serviceid;
    String franchiseid;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
        tvSelectedMonth = (TextView)findViewById(R.id.tvSelectedMonth);
        pb_calender = (ProgressBar)findViewById(R.id.pb_calender);
        pb_calender.setVisibility(View.GONE);
        ivPrevious = (ImageView)findViewById(R.id.ivPrevious);
        ivPrevious.setVisibility(View.INVISIBLE);
        gvDates = (GridView)findViewById(R.id.gvDates);
        gvDays = (GridView)findViewById(R.id.gvDays);
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        serviceid = sp.getString("serviceid","");
        franchiseid = sp.getString("branchid","");
        // Seven header cells starting on Sunday; the blank-cell counts in onPostExecute assume
        // this order.
        List<CalenderDataResponse> listWeekDays =new ArrayList<>();
        CalenderDataResponse cdr1 = new CalenderDataResponse();
        cdr1.setDay("S");
        CalenderDataResponse cdr2 = new CalenderDataResponse();
        cdr2.setDay("M");
        CalenderDataResponse cdr3 = new CalenderDataResponse();
        cdr3.setDay("T");
        CalenderDataResponse cdr4 = new CalenderDataResponse();
        cdr4.setDay("W");
        CalenderDataResponse cdr5 = new CalenderDataResponse();
        cdr5.setDay("T");
        CalenderDataResponse cdr6 = new CalenderDataResponse();
        cdr6.setDay("F");
        CalenderDataResponse cdr7 = new CalenderDataResponse();
        cdr7.setDay("S");
        listWeekDays.add(cdr1);
        listWeekDays.add(cdr2);
        listWeekDays.add(cdr3);
        listWeekDays.add(cdr4);
        listWeekDays.add(cdr5);
        listWeekDays.add(cdr6);
        listWeekDays.add(cdr7);
        WeekGridAdapter weekGridAdapter = new WeekGridAdapter(context,R.layout.row_week_calender,listWeekDays);
        gvDays.setAdapter(weekGridAdapter);
        // dd-MMM-yyyy gives a two-digit day, a short month name and a four-digit year for every
        // request date.
        sdf = new SimpleDateFormat("dd-MMM-yyyy");
        CalenderDataRequest calenderDataRequest = new CalenderDataRequest();
        calenderDataRequest.setServiceid(serviceid);
        calenderDataRequest.setDate(sdf.format(new Date()));
        // The first request sends today's date with current set to true; other months send their
        // first day with current false.
        calenderDataRequest.setCurrent(true);
        calenderDataRequest.setFranchiseid(franchiseid);
        new GetAllCalenderByServiceIdAsync().execute(calenderDataRequest);

    }

    private class GetAllCalenderByServiceIdAsync extends AsyncTask<CalenderDataRequest,Void,List<CalenderDataResponse>>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb_calender.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CalenderDataResponse> doInBackground(CalenderDataRequest... calenderDataRequests) {
            CustomerConsumption consumption=new CustomerConsumption();
            List<CalenderDataResponse> calenderDataResponseList =consumption.getCalenderDataByServiceId(calenderDataRequests[0]);
            return calenderDataResponseList;
        }

        @Override
        protected void onPostExecute(List<CalenderDataResponse> cdrl) {
            super.onPostExecute(cdrl);
            pb_calender.setVisibility(View.GONE);
            // An empty list leaves the previous grid and month title in place and only shows a
            // toast.
            if(cdrl.size()>0){
                // The back arrow is hidden on the current month, which matches previousMonth
                // refusing to go below offset 0.
                if(counter==0){
                    ivPrevious.setVisibility(View.INVISIBLE);
                }else if(counter>0){
                    ivPrevious.setVisibility(View.VISIBLE);
                }
                tvSelectedMonth.setText(cdrl.get(0).getMonthandyear());
                // Counts the empty cells before day one from the first entry's weekday name. For
                // example, "Wed" gives 3, so day one lands in the fourth column under W. A name
                // outside Sun to Sat leaves 0.
                int blankDays=0;
                switch (cdrl.get(0).getStartingfrom()){
                    case "Sun":
                        blankDays = 0;
                        break;
                    case "Mon":
                        blankDays = 1;
                        break;
                    case "Tue":
                        blankDays = 2;
                        break;
                    case "Wed":
                        blankDays = 3;
                        break;
                    case "Thu":
                        blankDays = 4;
                        break;
                    case "Fri":
                        blankDays = 5;
                        break;
                    case "Sat":
                        blankDays = 6;
                        break;
                }
                // blank cells before the first day of the month
                List<CalenderDataResponse> calenderDataResponsesAccu = new ArrayList<>();
                for(int i = 0;i<blankDays;i++){
                    CalenderDataResponse cdr1 = new CalenderDataResponse();
                    cdr1.setDay("");
                    cdr1.setEnable(false);
                    calenderDataResponsesAccu.add(cdr1);
                }
                // The server's days follow the padding unchanged, in the order they were returned.
                calenderDataResponsesAccu.addAll(cdrl);


                CalenderGridAdapter calenderGridAdapter = new CalenderGridAdapter(context,R.layout.row_date_calender,calenderDataResponsesAccu);
                gvDates.setAdapter(calenderGridAdapter);
            }
            else{
                Toast.makeText(context,"No Record Found",Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Declared here but assigned in onCreate; both navigation methods format with it, so they
     * depend on onCreate having run.
     */
    SimpleDateFormat sdf = null;
    public void previousMonth(View view) {
        // At offset 0 the tap does nothing, so the calendar never goes before the current month.
        if(counter!=0) {
            counter--;
            Calendar now = Calendar.getInstance();
            // Moves from today by counter months, then to the first day of that month. For
            // example, counter 2 requests day one of the month two months ahead.
            now.add(Calendar.MONTH, counter);
            now.set(Calendar.DAY_OF_MONTH,
                    now.getActualMinimum(Calendar.DAY_OF_MONTH));
            CalenderDataRequest cdr = new CalenderDataRequest();
            // Back at offset 0 the request matches the one from onCreate: today's date and current
            // set to true.
            if(counter==0){
                cdr.setServiceid(serviceid);
                cdr.setFranchiseid(franchiseid);
                cdr.setDate(sdf.format(new Date()));
                cdr.setCurrent(true);
            }else{
                cdr.setServiceid(serviceid);
                cdr.setFranchiseid(franchiseid);
                cdr.setDate(sdf.format(now.getTime()));
                cdr.setCurrent(false);
            }
            // Shows the computed first-of-month date, even when the request sends today's date.
            Toast.makeText(context, sdf.format(now.getTime()) + " == cur date", Toast.LENGTH_SHORT).show();
            new GetAllCalenderByServiceIdAsync().execute(cdr);
        }

    }

    public void nextMonth(View view) {
        // There is no upper bound; each tap requests one more month ahead.
        counter++;
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH, counter);
        now.set(Calendar.DAY_OF_MONTH,
                now.getActualMinimum(Calendar.DAY_OF_MONTH));
        CalenderDataRequest cdr = new CalenderDataRequest();
        cdr.setServiceid(serviceid);
        cdr.setFranchiseid(franchiseid);
        cdr.setDate(sdf.format(now.getTime()));
        cdr.setCurrent(false);
        new GetAllCalenderByServiceIdAsync().execute(cdr);
    }


}
