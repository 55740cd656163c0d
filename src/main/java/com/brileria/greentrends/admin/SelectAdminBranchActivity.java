/*
 * Lets an admin choose either all branches or a single branch, then saves the choice as
 * "branchname" and "branchid" in "Login_greentrends" and opens AdminNavActivity. selectAllOrOne
 * sets the "All" values, or it reveals the city and branch sections and loads cities. Picking a
 * city loads that city's branches, and picking a branch fills branchid, branchSel and branchname.
 * Both spinner lists put a "Select One" placeholder at index 0, so a spinner position indexes its
 * list directly. goToadminNav reads the sections' visibility to tell which mode is active. The
 * back button routes by the stored "nav" value.
 */
package com.brileria.greentrends.admin;

import android.annotation.SuppressLint;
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
import com.brileria.greentrends.customersactivities.CustomerNavActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.BranchSpinAdapter;
import com.brileria.greentrends.listadapters.CitySpinAdapter;
import com.brileria.greentrends.pojo.responsepojos.CityResponse;
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.ArrayList;
import java.util.List;

public class SelectAdminBranchActivity extends Activity {
    Context context = this;
    SharedPreferences sp;
    /**
     * The two *_visibility sections double as the mode flag: both visible means one-branch mode in
     * goToadminNav.
     */
    LinearLayout ll_select_city_visibility, ll_select_branch_visibility, llbranch, ll_submit;
    SwipeRefreshLayout swipeRefreshLayout;
    Spinner sp_women_city, sp_women_branches;

    /**
     * Each list mirrors the adapter of its spinner, so spinner position i is element i of the
     * list, placeholder included.
     */
    List<CityResponse> cityResponseListAccu;
    List<FranchiseResponse> branchListAccu;
    ProgressBar pb;

    /**
     * branchname and branchid are "" when nothing is chosen and "All" in all-branches mode.
     * branchSel is the spinner's branch name, which is saved in one-branch mode.
     */
    String branchname = "", branchid = "", cb, citySel = "", branchSel = "", type = "";
    AnimationManager am;
    SharedPreferences.Editor spe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_admin_branch);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        sp_women_city = (Spinner) findViewById(R.id.sp_women_city);

        llbranch = (LinearLayout) findViewById(R.id.llbranch);
        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        ll_select_city_visibility = (LinearLayout) findViewById(R.id.ll_select_city_visibility);
        ll_select_branch_visibility = (LinearLayout) findViewById(R.id.ll_select_branch_visibility);

        // Both sections start hidden. Cities are fetched when selectAllOrOne handles the
        // one-branch option.
        ll_select_city_visibility.setVisibility(View.GONE);
        ll_select_branch_visibility.setVisibility(View.GONE);
        am = new AnimationManager();


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts this activity without animation and finishes the current
                // instance, so any choice made so far is discarded.
                Intent tt = new Intent(context, SelectAdminBranchActivity.class);
                tt.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(tt);
                finish();
            }
        });

        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        sp_women_branches = (Spinner) findViewById(R.id.sp_women_branches);

        // Both lists start empty so the spinner listeners have lists to index before any load
        // finishes.
        cityResponseListAccu = new ArrayList<>();
        branchListAccu = new ArrayList<>();

        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        cb = sp.getString("cb", "");
        type = sp.getString("type", "");

        if (ll_select_city_visibility.getVisibility() == View.VISIBLE && ll_select_branch_visibility.getVisibility() == View.VISIBLE) {
            CheckInternetActivity cia = new CheckInternetActivity();
            if (cia.isInternetConnected(context)) {
                new GetAllCitiesAsync().execute();
            }
        }

        sp_women_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CheckInternetActivity cia = new CheckInternetActivity();
                if (cia.isInternetConnected(context)) {
                    // Position 0 is the "Select One" placeholder, so it never starts a branch
                    // load; this includes the selection the spinner reports when its adapter is
                    // set.
                    if (position > 0) {
                        // Each real city pick starts a new branch fetch for that city's id.
                        new GetAllFranchiseByCityIdAsync().execute(cityResponseListAccu.get(position).getCityid());
                        citySel = cityResponseListAccu.get(position).getCityname();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_women_branches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Position 0 is the placeholder with id "", which makes goToadminNav reject
                    // the choice.
                    branchid = branchListAccu.get(position).getFranchiseid();
                    Log.i("branchid ---> ", branchid);
                } catch (Exception e) {
                    branchid = "";
                }

                // Name fields come from the same entry as branchid. The placeholder gives the name
                // "Select One" with id "", and a failed lookup clears only branchname, leaving
                // branchSel as it was.
                try {
                    branchSel = branchListAccu.get(position).getFranchisename();
                    branchname = branchListAccu.get(position).getFranchisename();

                    Log.i("branchname ---> ", branchname);
                } catch (Exception e) {
                    branchname = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        // The default back handling finishes this activity; the steps below then choose where to
        // go next.
        super.onBackPressed();

        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        spe = sp.edit();
        // commit() writes synchronously, so the "branchVW" value is stored before the next screen
        // starts.
        spe.putString("branchVW", "bvw");
        spe.commit();

        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        String nav = sp.getString("nav", "");

        // "Admin" goes to AdminNavActivity and "Women" to CustomerNavActivity. Any other value,
        // including the "" default, closes every activity in this task through finishAffinity.
        if (nav.equals("Admin")) {
            Intent i = new Intent(context, AdminNavActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
        } else if (nav.equals("Women")) {
            Intent i = new Intent(context, CustomerNavActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            finish();
        } else {
            // finishAffinity needs API 16, which is what the NewApi lint suppression on this
            // method covers.
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        // Both onDestroy and onPause store "branchVM" as "bvm", so the value is set whenever the
        // screen leaves the foreground.
        super.onDestroy();

        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("branchVM", "bvm");
        spe.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("branchVM", "bvm");
        spe.commit();
    }

    /**
     * Dispatches on the id of the clicked view; any id other than the two radio buttons changes
     * nothing.
     */
    public void selectAllOrOne(View v) {
        int selectRbId = v.getId();
        switch (selectRbId) {
            case R.id.rb_all:
                ll_select_city_visibility.setVisibility(View.GONE);
                ll_select_branch_visibility.setVisibility(View.GONE);
                // "All" fills both fields, and goToadminNav saves it as-is in all-branches mode.
                branchname = "All";
                branchid = "All";

                break;

            case R.id.rb_one:
                ll_select_city_visibility.setVisibility(View.VISIBLE);
                ll_select_branch_visibility.setVisibility(View.VISIBLE);
                // The "All" values no longer hold, so a branch has to be chosen.
                branchname = "";
                branchid = "";

                CheckInternetActivity cia = new CheckInternetActivity();
                if (cia.isInternetConnected(context)) {
                    // Cities are refetched each time the one-branch option is chosen. A loaded
                    // city list replaces the old one; an empty response or "no cities" leaves it
                    // in place.
                    new GetAllCitiesAsync().execute();
                }
                break;
        }
    }

    public void goToadminNav(View v) {
        am.bounceView(v, context);
        // Both sections visible means one-branch mode; otherwise it is all-branches mode, or no
        // option has been chosen yet.
        if (ll_select_branch_visibility.getVisibility() == View.VISIBLE && ll_select_city_visibility.getVisibility() == View.VISIBLE) {
            // Choosing the placeholder, or choosing nothing, leaves branchid "", so the check
            // fails and checkEmptyFields handles the notice.
            if (!branchname.equals("") && !branchid.equals("")) {
                sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
                spe = sp.edit();
                // The saved name is branchSel, the name from the branch spinner. After a valid
                // pick it equals branchname.
                spe.putString("branchname", branchSel);
                spe.putString("branchid", branchid);
                spe.commit();

                Intent t = new Intent(context, AdminNavActivity.class);
                t.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(t);
                finish();
            } else {
                ConfigParlour.checkEmptyFields(context);
            }
        } else {
            // Without the sections shown, only the "All" option sets these fields. If no option
            // was chosen, both are "" and the toast appears.
            if (!branchname.equals("") && !branchid.equals("")) {
                sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("branchname", branchname);
                spe.putString("branchid", branchid);
                spe.commit();

                Intent t = new Intent(context, AdminNavActivity.class);
                t.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(t);
                finish();
            } else {
                Toast.makeText(context, "Please Select One Option", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class GetAllFranchiseByCityIdAsync extends AsyncTask<String, Void, List<FranchiseResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<FranchiseResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            // The city id passed to execute in the city listener.
            List<FranchiseResponse> branchResponseList = consumption.getAllFranchiseByCityId(params[0]);
            return branchResponseList;
        }

        @Override
        protected void onPostExecute(List<FranchiseResponse> branchResponseList) {
            super.onPostExecute(branchResponseList);
            pb.setVisibility(View.GONE);

            // Reset on every load so spinner positions match the new list, with index 0 always the
            // placeholder. An empty response leaves the list and the spinner empty and no branch
            // chosen.
            branchListAccu = new ArrayList<>();
            sp_women_branches.setAdapter(null);
            branchname = "";

            if (branchResponseList.size() > 0) {
                // A first entry with a null name counts as "no branches for this city"; the branch
                // spinner then stays empty and a toast appears.
                if (branchResponseList.get(0).getFranchisename() != null) {

                    FranchiseResponse br0 = new FranchiseResponse();
                    br0.setFranchisename("Select One");
                    br0.setFranchiseid("");

                    // For a response [A, B] the list becomes [Select One, A, B], so spinner
                    // position 2 selects B.
                    branchListAccu.add(br0);
                    branchListAccu.addAll(branchResponseList);

                    BranchSpinAdapter branchSpinWomenAdapter = new BranchSpinAdapter(context, R.layout.row_spin_branches_customer, branchListAccu);
                    sp_women_branches.setAdapter(branchSpinWomenAdapter);
                } else {
                    Toast.makeText(context, "No Branches Available for This City", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class GetAllCitiesAsync extends AsyncTask<Void, Void, List<CityResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CityResponse> doInBackground(Void... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<CityResponse> cityResponseList = consumption.getAllCities();
            return cityResponseList;
        }

        @Override
        protected void onPostExecute(List<CityResponse> cityResponseList) {
            super.onPostExecute(cityResponseList);
            pb.setVisibility(View.GONE);
            // An empty response and a first entry with a null id both lead to the same "No Cities
            // Available" toast.
            if (cityResponseList.size() > 0) {
                // A first entry with a null city id is treated as "no cities". The list is
                // replaced only together with the spinner's adapter, so an empty response or "no
                // cities" keeps the previous cities and spinner.
                if (cityResponseList.get(0).getCityid() != null) {
                    cityResponseListAccu = new ArrayList<>();

                    CityResponse crSel = new CityResponse();
                    crSel.setStatename("");
                    crSel.setCityname("Select One");
                    crSel.setStateid("");
                    crSel.setCityid("");
                    // For three returned cities the list holds four entries; spinner position 1
                    // maps to the first returned city.
                    cityResponseListAccu.add(crSel);
                    cityResponseListAccu.addAll(cityResponseList);

                    CitySpinAdapter citySpinWomenAdapter = new CitySpinAdapter(context, R.layout.row_spin_branches_customer, cityResponseListAccu);
                    sp_women_city.setAdapter(citySpinWomenAdapter);
                } else {
                    Toast.makeText(context, "No Cities Available", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "No Cities Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
