/*
 * Lets the user pick a city, then a branch, from two server-filled spinners, and stores the branch
 * id and name in the "Login_greentrends" preferences. Cities load once in onCreate. Choosing a
 * real city starts a branch load that rebuilds the branch list and spinner, and choosing a branch
 * copies its id and name into fields. goToWomenNav accepts the choice only when both spinners are
 * past their "Select One" entry, then routes by the saved "cb" and "type" values. Both lists keep
 * that placeholder at index 0, so spinner positions match list indexes.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.admin.AdminNavActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.BranchSpinAdapter;
import com.brileria.greentrends.listadapters.CitySpinAdapter;
import com.brileria.greentrends.pojo.responsepojos.CityResponse;
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.ArrayList;
import java.util.List;

public class SelectBranchActivity extends Activity {

    //Widget control declaration
    Spinner sp_women_city, sp_women_branches;
    LinearLayout llbranch, ll_submit;
    ProgressBar pb;
    SwipeRefreshLayout swipeRefreshLayout;

    Context context = this;
    SharedPreferences sp;
    /**
     * Taken from a fresh edit() before each batch of writes; every batch ends with commit(), which
     * writes synchronously.
     */
    SharedPreferences.Editor spe;

    //Strings of values to be passed
    String branchname = "", branchid = "", citySel = "", branchSel = "", type = "", cb;

    //Init List<>s of Consumption
    List<CityResponse> cityResponseListAccu;
    /**
     * Holds a "Select One" entry at index 0 followed by the server's branches; each branch load
     * replaces it with a new list, so it only ever holds the current city's branches.
     */
    List<FranchiseResponse> branchListAccu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_branch);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        sp_women_city = (Spinner) findViewById(R.id.sp_women_city);
        llbranch = (LinearLayout) findViewById(R.id.llbranch);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
            }
        });

        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        sp_women_branches = (Spinner) findViewById(R.id.sp_women_branches);
        cityResponseListAccu = new ArrayList<>();
        branchListAccu = new ArrayList<>();

        //SharedPrefs defined
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // Read once here. A non-empty value sends a confirmed choice to ContactUsActivity, after
        // which goToWomenNav clears it.
        cb = sp.getString("cb", "");
        // "Admin" takes goToWomenNav's admin path; any other value, including "", takes the
        // customer path.
        type = sp.getString("type", "");
        //GetCities with InternetCheck
        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // Cities are requested only when the connection check passes; otherwise no request starts
        // and the city spinner stays without an adapter.
        if (checkInternetActivity.isInternetConnected(context))
        {
            new GetAllCitiesAsync().execute();
        }

        //CitySpin -> loads the branches of the selected city
        sp_women_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
                if (checkInternetActivity.isInternetConnected(context))
                {
                    // Position 0 is the "Select One" entry with an empty id; it starts no load and
                    // leaves citySel at its last value. Example: position 2 loads the branches of
                    // the second city the server returned.
                    if (position > 0) {
                        new GetAllFranchiseByCityIdAsync().execute(cityResponseListAccu.get(position).getCityid());
                        citySel = cityResponseListAccu.get(position).getCityname();

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //BranchSpin -> choice
        sp_women_branches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Selecting the placeholder saves its empty id as "branchid". An index outside the
                // list lands in the catch, which resets branchid and skips the save.
                try {
                    branchid = branchListAccu.get(position).getFranchiseid();

                    sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                    spe = sp.edit();
                    spe.putString("branchid", branchid);
                    spe.commit();
                    Log.i("branchid ---> ", branchid);

                }
                catch (Exception e){
                    branchid = "";

                }
                try {
                    // branchSel feeds the checks in goToWomenNav and is later saved as
                    // "branchname"; the placeholder sets it to "Select One", which those checks
                    // reject.
                    branchSel = branchListAccu.get(position).getFranchisename();
                    branchname = branchListAccu.get(position).getFranchisename();
                    Log.i("branchname ---> ", branchname);

                }
                catch (Exception e){
                    branchname = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    //Back Button -> flags the branch view and returns to the customer dashboard
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen. The "bvw" flag written here is reset to ""
        // when goToWomenNav confirms a branch.
        super.onBackPressed();
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("branchVW", "bvw");
        spe.commit();
        Intent intentBack = new Intent(context, CustomerNavActivity.class);
        startActivity(intentBack);

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("branchVM", "bvm");
        spe.commit();
    }

    @Override
    protected void onPause(){
        // Runs each time the screen leaves the foreground, so "branchVM" is "bvm" from the first
        // pause on, not only after the screen is destroyed.
        super.onPause();
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("branchVM", "bvm");
        spe.commit();
    }
    //GoToWomen Dashboard Event defined
    public void goToWomenNav(View v) {

        Log.i("cbValue", cb);
        // A choice passes only when citySel and branchSel are each neither "" nor "Select One".
        // Example: a city is picked but the branch spinner still shows its placeholder, so
        // branchSel is "Select One" and ConfigParlour.selectOne runs; a city with no branches
        // leaves branchSel "" after the reset in GetAllFranchiseByCityIdAsync.
        if(citySel.equals("Select One")|| branchSel.equals("Select One")||citySel.equals("")|| branchSel.equals(""))
        {
            ConfigParlour.selectOne(context);
        }
        else
        {
            ConfigParlour.changeBranch(context);
            Log.i("branchid ", branchid);
            // An empty "cb" opens a dashboard chosen by type; a non-empty one sends the user to
            // ContactUsActivity.
            if(cb.equals(""))
            {
                if (type.equals("Admin"))
                {
                    Intent intentDash = new Intent(context, AdminNavActivity.class);
                    intentDash.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentDash);
                    // finish() only schedules the close, so the preference writes and the lookup
                    // below still run after the new screen has been started.
                    finish();


                    sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                    spe = sp.edit();
                    spe.putString("branchid", branchid);
                    spe.putString("branchname", branchSel);
                    spe.putString("branchVW", "");
                    spe.commit();

                    // The lookup is given the branch id. A response with an id overwrites
                    // "branchname" and "branchid" with the server's values and opens
                    // CustomerNavActivity; otherwise ConfigParlour's retry message is shown.
                    new GetFranchiseDetailBtFranchiseMobileAsync().execute(branchid);


                }

                else
                {
                    Intent intentDash = new Intent(context, CustomerNavActivity.class);
                    intentDash.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentDash);
                    finish();

                    sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                    spe = sp.edit();
                    spe.putString("branchid", branchid);
                    spe.putString("branchname", branchSel);
                    spe.putString("branchVW", "");
                    spe.commit();
                }
            }
            else
            {
                // The choice is stored before ContactUsActivity starts, and "branchVW" is cleared
                // as on the other two paths.
                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("branchid", branchid);
                spe.putString("branchname", branchSel);
                spe.putString("branchVW", "");
                spe.commit();
                Intent intentContact = new Intent(context, ContactUsActivity.class);
                intentContact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intentContact);
                finish();

                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                // With "cb" cleared, the next confirmed choice goes to a dashboard instead of
                // ContactUsActivity.
                spe.putString("cb", "");
                spe.commit();
            }
        }

    }

    //GetAllCities Async defined
    private class GetAllCitiesAsync extends AsyncTask<Void, Void, List<CityResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CityResponse> doInBackground(Void... voids) {
            CustomerConsumption consumption = new CustomerConsumption();
            // Runs on a background thread; the list is handed to onPostExecute on the main thread.
            List<CityResponse> cityResponseList = consumption.getAllCities();
            return cityResponseList;
        }

        @Override
        protected void onPostExecute(List<CityResponse> cityResponseList) {
            super.onPostExecute(cityResponseList);
            pb.setVisibility(View.GONE);
            // An empty list and one whose first entry has a null city id both show "No Cities
            // Available" and leave the spinner without an adapter.
            if (cityResponseList.size() > 0) {
                if (cityResponseList.get(0).getCityid() != null) {

                    CityResponse crSel = new CityResponse();
                    crSel.setStatename("");
                    crSel.setCityname("Select One");
                    crSel.setStateid("");
                    crSel.setCityid("");
                    // The placeholder goes first, so real cities start at index 1. Example: three
                    // cities from the server give a four-entry list, and spinner position 3 is the
                    // third city. This task runs once per onCreate, so the list is empty before
                    // these adds.
                    cityResponseListAccu.add(crSel);
                    cityResponseListAccu.addAll(cityResponseList);

                    CitySpinAdapter citySpinWomenAdapter = new CitySpinAdapter(context, R.layout.row_spin_branches_customer, cityResponseListAccu);
                    sp_women_city.setAdapter(citySpinWomenAdapter);

                }
                else {
                    Toast.makeText(context, "No Cities Available", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(context, "No Cities Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //GetAllFranchisesByCityId
    private class GetAllFranchiseByCityIdAsync extends AsyncTask<String, Void, List<FranchiseResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<FranchiseResponse> doInBackground(String... strings) {
            CustomerConsumption consumption = new CustomerConsumption();
            // strings[0] is the city id passed from the city spinner listener.
            List<FranchiseResponse> branchResponseList = consumption.getAllFranchiseByCityId(strings[0]);
            return branchResponseList;
        }

        @Override
        protected void onPostExecute(List<FranchiseResponse> branchResponseList) {
            super.onPostExecute(branchResponseList);
            pb.setVisibility(View.GONE);

            // Replaced before the checks so branches of a previously chosen city are neither kept
            // nor shown, and no earlier branch choice stands. An empty response shows no message.
            branchListAccu = new ArrayList<>();
            sp_women_branches.setAdapter(null);
            branchSel = "";
            // An empty list and one whose first entry has a null name both leave the branch
            // spinner empty; only the second shows a message.
            if (branchResponseList.size() > 0) {
                if (branchResponseList.get(0).getFranchisename() != null) {

                    // This empty id is the value the branch listener saves when the placeholder is
                    // selected.
                    FranchiseResponse br0 = new FranchiseResponse();
                    br0.setFranchisename("Select One");
                    br0.setFranchiseid("");
                    branchListAccu.add(br0);
                    branchListAccu.addAll(branchResponseList);

                    BranchSpinAdapter branchSpinWomenAdapter = new BranchSpinAdapter(context, R.layout.row_spin_branches_customer, branchListAccu);
                    sp_women_branches.setAdapter(branchSpinWomenAdapter);

                }
                else {
                    Toast.makeText(context, "No Branches Available for This City", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class GetFranchiseDetailBtFranchiseMobileAsync extends AsyncTask<String, Void, FranchiseResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected FranchiseResponse doInBackground(String... strings) {
            CustomerConsumption consumption = new CustomerConsumption();
            FranchiseResponse franchiseResponse = consumption.getFranchiseDetailByFranchiseMobileNumber(strings[0]);
            return franchiseResponse;
        }

        @Override
        protected void onPostExecute(FranchiseResponse franchiseResponse) {
            pb.setVisibility(View.INVISIBLE);
            super.onPostExecute(franchiseResponse);
            // A response without a franchise id counts as failure and leaves the values saved in
            // goToWomenNav in place.
            if (franchiseResponse.getFranchiseid() != null) {
                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();

                spe.putString("branchname", franchiseResponse.getFranchisename());
                spe.putString("branchid", franchiseResponse.getFranchiseid());
                spe.commit();
                Log.i("branchid-", franchiseResponse.getFranchiseid());

                Intent intentDash = new Intent(context, CustomerNavActivity.class);
                intentDash.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intentDash);
                finish();
            }
            else {
                ConfigParlour.show_try_after_message(context);
            }
        }
    }

}
