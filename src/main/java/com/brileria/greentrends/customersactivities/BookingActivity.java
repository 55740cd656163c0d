/*
 * Runs the booking screen. It reads the picked date and a service id from the
 * "slotsTimingsgreentrends" preferences, and the branch, gender and service details from
 * "Login_greentrends". When a date is stored, it fetches that day's slots on a background task and
 * fills the slot spinner. Picking an enabled slot writes its time and id back into
 * "slotsTimingsgreentrends", and the proceed handler checks that choice before opening the
 * confirmation screen. A gender-specific task loads the branch's services into a list headed by a
 * placeholder row, and back navigation clears the pending slot data and the stored selected
 * services.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.CalenderActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.SlotsSpinAdapter;
import com.brileria.greentrends.pojo.requestpojos.SlotRequest;
import com.brileria.greentrends.pojo.responsepojos.ServiceResponse;
import com.brileria.greentrends.pojo.responsepojos.SlotResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class BookingActivity extends AppCompatActivity {
    Context context = this;
    Spinner sp_slots_bys_w;
    ProgressBar pb;
    LinearLayout ll_slots_w;
    /**
     * Slot rows behind the spinner; once slots load, index 0 is a disabled "SelectOne"
     * placeholder, so spinner positions map one-to-one onto this list.
     */
    List<SlotResponse> lsAcc;
    /**
     * Reassigned to different preference files throughout the class, so each read goes to
     * whichever file was opened most recently.
     */
    SharedPreferences sp;
    TextView tv_sel_date, tv_servicename_bysw, tv_branchname_bysw;
    String dateSelected, ddmmyy, mobile, franchiseid;
    String[] rr;
    LinearLayout ll_servicename;
    /**
     * Stays empty until the spinner reports a selection; ProceedBookingW treats both empty and
     * "SelectOne" as no slot chosen.
     */
    String selectedSlotTiming = "", selectedService = "", servicePrice = "";
    SharedPreferences.Editor spe;
    List<ServiceResponse> ls;
    /**
     * concatServicesIds is built in ProceedBookingW and keeps its value between calls to that
     * method.
     */
    String serviceid = "", branchid, branchname, gender = "", servicename,concatServicesIds="";
    AnimationManager animationManager;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));
        animationManager = new AnimationManager();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // A refresh relaunches this activity without animation and finishes the current instance,
        // so onCreate rereads the preferences and fetches slots and services again.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Intent i = new Intent(context, BookingActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }
        );
        //getting the selected date and service from shared preference
        sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
        // An empty date means none was picked yet; it decides both whether slots are fetched and
        // what the date label shows.
        dateSelected = sp.getString("date", "");
        // Read under the key "serviceId" from the slot preferences, separate from the field
        // serviceid, which is read under "serviceid" from the login preferences further down.
        String serviceId = sp.getString("serviceId", "");

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        gender = sp.getString("gender", "");
        franchiseid = sp.getString("branchid", "");


        System.out.println("BranchId" + franchiseid);
        // The task starts before the slot views are looked up further down, but onPostExecute runs
        // on the main thread only after onCreate returns, so those views are bound by the time it
        // uses them.
        if (!dateSelected.equals("")) {
            SlotRequest slotRequest = new SlotRequest();
            slotRequest.setDate(dateSelected);
            slotRequest.setServiceid(serviceId);
            slotRequest.setFranchiseid(franchiseid);
            new GetSlotsBySlotReqAsync().execute(slotRequest);
        }


        // The up arrow discards the pending date and slot data and returns to the services screen;
        // unlike onBackPressed, it leaves the fromServiceActivity flag and the selected services
        // untouched.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp = context.getSharedPreferences(
                        "slotsTimingsgreentrends",
                        Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.clear();//destroying the data that was waiting
                // commit writes synchronously, so the data is cleared before ServicesActivity
                // starts.
                spe.commit();
                Intent i = new Intent(context, ServicesActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });


        tv_branchname_bysw = (TextView) findViewById(R.id.tv_branchname_bysw);
        tv_sel_date = (TextView) findViewById(R.id.tv_sel_date_bys_w);
        tv_servicename_bysw = (TextView) findViewById(R.id.tv_servicename_bysw);
        ll_servicename = (LinearLayout) findViewById(R.id.ll_servicename);

        sp_slots_bys_w = (Spinner) findViewById(R.id.sp_slots_bys_w);
        // The progress bar comes from ConfigParlour rather than from this layout; it stays hidden
        // until a services task starts.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
        ll_slots_w = (LinearLayout) findViewById(R.id.ll_slots_w);
        // Stays hidden until a slot fetch returns at least one slot.
        ll_slots_w.setVisibility(View.GONE);

        // "Select One" is also the value ProceedBookingW checks to reject a missing date, so the
        // two strings must match.
        if (dateSelected.equals("")) {
            tv_sel_date.setText("Select One");
        } else {
            tv_sel_date.setText(dateSelected);
        }

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid = sp.getString("branchid", "");
        branchname = sp.getString("branchname", "");
        mobile = sp.getString("mobile", "");
        serviceid = sp.getString("serviceid", "");
        Log.i("serviceid  ==> ", serviceid);

        servicePrice = sp.getString("servicePrice", "");
        servicename = sp.getString("servicename", "");

        sp_slots_bys_w.setBackgroundResource(R.drawable.bys_women_item_back);
        // With no service name the service row is hidden, and ProceedBookingW then requires at
        // least one stored selected service instead.
        if (servicename.equals("")) {
            ll_servicename.setVisibility(View.GONE);
        } else {
            ll_servicename.setVisibility(View.VISIBLE);
            tv_servicename_bysw.setText(servicename);
        }
        tv_branchname_bysw.setText(branchname);

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // Services load only when online and only for gender "Men" or "Women"; any other value,
        // including empty, starts neither task.
        if (checkInternetActivity.isInternetConnected(context)) {
            switch (gender) {
                case "Men":
                    new GetMenServicesByBranchIdAsync().execute(branchid);
                    break;
                case "Women":
                    new GetWomenServicesByBranchIdAsync().execute(branchid);
                    break;
            }

        }
        // onPostExecute replaces this list with a new one, and the listener reads it through the
        // field, so it always sees the current list.
        lsAcc = new ArrayList<>();


        sp_slots_bys_w.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs for every position, including 0, so choosing the placeholder sets
                // selectedSlotTiming to "SelectOne", which ProceedBookingW rejects.
                selectedSlotTiming = lsAcc.get(position).getTime();
                sp = context.getSharedPreferences("slot_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();

                if (position > 0) {
                    try {
                        // A disabled slot is refused with a toast, and the spinner is reset to the
                        // placeholder, which calls this listener again with position 0.
                        if (lsAcc.get(position).getEnable()) {

                            sp = context.getSharedPreferences(
                                    "slotsTimingsgreentrends",
                                    Context.MODE_PRIVATE);
                            spe = sp.edit();
                            spe.putString("time", selectedSlotTiming);
                            spe.commit();

                            // slotid is taken from the slot's service id field, and slotTime
                            // stores the same time under a second key.
                            spe.putString("slotid", lsAcc.get(position).getServiceid());
                            spe.putString("slotTime", lsAcc.get(position).getTime());
                            spe.commit();
                            Log.i("slotid", lsAcc.get(position).getServiceid());
                        } else {
                            Toast.makeText(context, "Sorry, Slot is not available at " + lsAcc.get(position).getTime(), Toast.LENGTH_SHORT).show();
                            sp_slots_bys_w.setSelection(0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Does not call super. It clears the pending slot data, picks a target screen from the
     * fromServiceActivity flag, then resets that flag and empties the stored selected services.
     */
    @Override
    public void onBackPressed() {
        sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.clear();
        spe.commit();
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // An empty flag means the user did not come from the services screen, so back goes to the
        // customer navigation screen; any other value returns to ServicesActivity.
        if (sp.getString("fromServiceActivity", "").equals("")) {
            Intent i = new Intent(context, CustomerNavActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(context, ServicesActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
        }
        // finish only schedules the close, so the flag reset and the list clearing below still
        // run.
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("fromServiceActivity", "");
        spe.commit();


        // Storing an empty list under "selectedServices" drops the services chosen for this
        // booking.
        TinyDB tdb = new TinyDB(context);
        tdb.putListString("selectedServices", new ArrayList<String>());
    }

    /**
     * Opens CalenderActivity on top of this screen without finishing it.
     */
    public void selectDatew(View view) {
        Intent iCalender = new Intent(context, CalenderActivity.class);
        iCalender.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(iCalender);
    }

    /**
     * Opens ServicesActivity with the default animation and keeps this activity in the back stack.
     */
    public void addToCart(View view) {

        startActivity(new Intent(context, ServicesActivity.class));
    }

    /**
     * Requires a date and a real slot, joins the stored selected service ids into
     * concatServicesIds, then opens BookConfirmActivity. When there is no service name, at least
     * one selected service is also required.
     */
    public void ProceedBookingW(View view) {
        animationManager.bounceView(view, context);
        String selectedDate = tv_sel_date.getText().toString();
        Log.i("selectedDate -- ", (selectedDate + " ---"));
        Log.i("selectedSlotTiming -- ", (selectedSlotTiming + " ---"));
        // Both "SelectOne" (the placeholder slot) and "" (no selection reported yet) count as no
        // slot chosen.
        if (selectedDate.equals("Select One") || selectedSlotTiming.equals("SelectOne") || selectedSlotTiming.equals("")) {
            ConfigParlour.checkEmptyFields(context);
        } else {
            List<String> selectedServiceslList = new TinyDB(context).getListString("selectedServices");
            // For ids [a, b] and an empty field this yields "a,b". A non-empty field from an
            // earlier call is appended to rather than replaced.
            for (int i=0; i<selectedServiceslList.size(); i++) {
                if (concatServicesIds.length()>0) {
                    concatServicesIds = concatServicesIds+","+selectedServiceslList.get(i);
                } else {
                    concatServicesIds = selectedServiceslList.get(i);
                }
            }


            sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);


            // Neither branch attaches extras to the intent.
            if (servicename.equals("")) {
                if (selectedServiceslList.size() == 0) {
                    ConfigParlour.checkEmptyFields(context);
                } else {
                    Intent iConf = new Intent(context, BookConfirmActivity.class);
                    iConf.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(iConf);
                }
            } else {
                Intent iConf = new Intent(context, BookConfirmActivity.class);
                iConf.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(iConf);
            }
        }


    }

    /**
     * Fetches the slots for the request's date, service and branch off the main thread, then fills
     * the spinner on the main thread.
     */
    private class GetSlotsBySlotReqAsync extends AsyncTask<SlotRequest, Void, List<SlotResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<SlotResponse> doInBackground(SlotRequest... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<SlotResponse> slotResponseList = consumption.getallSlotsByBranchAndDate(params[0]);
            return slotResponseList;
        }

        @Override
        protected void onPostExecute(List<SlotResponse> slotResponseList) {
            super.onPostExecute(slotResponseList);
            // A non-empty result gets a disabled placeholder prepended, so position 0 means no
            // choice. An empty result leaves the slot section hidden and calls
            // ConfigParlour.noSlots.
            if (slotResponseList.size() > 0) {
                ll_slots_w.setVisibility(View.VISIBLE);
                lsAcc = new ArrayList<>();
                SlotResponse sr = new SlotResponse();
                sr.setTime("SelectOne");
                sr.setServiceid("123sid");
                sr.setDate("SelectOne");
                sr.setEnable(false);
                lsAcc.add(sr);
                lsAcc.addAll(slotResponseList);

                SlotsSpinAdapter slotsSpinAdapter = new SlotsSpinAdapter(
                        context,
                        R.layout.row_sp_slots_bys_customer,
                        lsAcc);
                sp_slots_bys_w.setAdapter(slotsSpinAdapter);
            } else {
                ConfigParlour.noSlots(context);
            }
        }
    }

    /**
     * Shows the progress bar while fetching the branch's men's services, then keeps them in ls
     * behind a "Select One" row; an empty result leaves ls unchanged.
     */
    private class GetMenServicesByBranchIdAsync extends AsyncTask<String, Void, List<ServiceResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ServiceResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<ServiceResponse> serviceResponseList = consumption.getAllMenServicesByFranchiseId(params[0]);
            return serviceResponseList;
        }

        @Override
        protected void onPostExecute(List<ServiceResponse> serviceResponseList) {
            super.onPostExecute(serviceResponseList);
            // The bar is hidden before the size check, so it clears on empty results too.
            pb.setVisibility(View.GONE);
            if (serviceResponseList.size() > 0) {
                ls = new ArrayList<>();
                ServiceResponse sr = new ServiceResponse();
                sr.setServicename("Select One");
                sr.setServiceid("Select One");
                ls.add(sr);
                ls.addAll(serviceResponseList);
            }
        }
    }

    /**
     * Follows the same flow as the men's task but uses the women's service lookup.
     */
    private class GetWomenServicesByBranchIdAsync extends AsyncTask<String, Void, List<ServiceResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ServiceResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<ServiceResponse> serviceResponseList = consumption.getAllWomenServicesByFranchiseId(params[0]);
            return serviceResponseList;
        }

        @Override
        protected void onPostExecute(List<ServiceResponse> serviceResponseList) {
            super.onPostExecute(serviceResponseList);
            pb.setVisibility(View.GONE);
            if (serviceResponseList.size() > 0) {
                ls = new ArrayList<>();
                ServiceResponse sr = new ServiceResponse();
                sr.setServicename("Select One");
                sr.setServiceid("Select One");
                ls.add(sr);
                ls.addAll(serviceResponseList);
            }
        }
    }
}
