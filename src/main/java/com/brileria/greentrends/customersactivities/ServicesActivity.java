/*
 * Shows the services of the branch saved in the "Login_greentrends" preferences, picking the
 * server request by the saved "type" and "GENDER". The types "Admin" and "Franchise Admin" get
 * every service of the branch. Other users get men's or women's services when GENDER is "Men" or
 * "Women" and a branch id is saved. Each task shows the progress bar and fetches on a background
 * thread. Back on the main thread it either fills the list with a ServicesListAdapter or shows "No
 * Service Available". A swipe restarts the screen.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.ServicesListAdapter;
import com.brileria.greentrends.pojo.responsepojos.ServiceResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.TinyDB;

import java.util.List;

public class ServicesActivity extends AppCompatActivity
{
    //Widgets Declaration
    ListView lvServices;
    ProgressBar pb;
    SharedPreferences sp;
    /**
     * Read once in onCreate; branchid is the value SelectBranchActivity saves, or "" when none has
     * been saved.
     */
    String branchid, type, gender;
    SwipeRefreshLayout swipeRefreshLayout;

    TinyDB tinyDB = null;

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // Starting a new instance and finishing this one rereads the preferences and refetches the
        // list; FLAG_ACTIVITY_NO_ANIMATION hides the switch between them.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override

            public void onRefresh()
            {   //Reload the screen on swipe
                Intent i = new Intent(context, ServicesActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();

            }
        });

        tinyDB=new TinyDB(context);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid = sp.getString("branchid", "");
        type = sp.getString("type", "");
        // Matched exactly against "Men" and "Women" below; note the key is upper case, unlike the
        // other keys.
        gender = sp.getString("GENDER", "");
        System.out.println("genderrrrs"+gender);
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
        lvServices = (ListView) findViewById(R.id.lvServices);

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When the check fails, no request starts and the list stays without an adapter.
        if (checkInternetActivity.isInternetConnected(context))
        {
            // Only these two exact type strings take the all-services request.
            if (!type.equals("Admin")&& !type.equals("Franchise Admin"))
            {

                // Any other gender value, including "", matches no case and loads nothing; an
                // empty branchid also loads nothing in either case.
                switch (gender)
                    {
                    case "Men":
                    if (!branchid.equals(""))
                        {
                        new GetMenServicesByBranchIdAsync().execute(branchid);
                        }
                    break;
                    case "Women":
                    if (!branchid.equals(""))
                        {
                        new GetWomenServicesByBranchIdAsync().execute(branchid);
                        }
                    break;

                        }
            }
            else
            {
                // The branch id is passed as the franchise id of the all-services request.
                new GetServicesByBranchIdAsync().execute(branchid);

            }
            Log.i("branchid----> ", branchid);
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Ends the image-turning threads of the service rows.
        if (lvServices.getAdapter() != null)
        {
            ((ServicesListAdapter) lvServices.getAdapter()).check = false;
        }
    }
    /**
     * Fetches all services of the branch through getAllServicesByFranchiseId; started only for the
     * admin types.
     */
    private class GetServicesByBranchIdAsync extends AsyncTask<String, Void, List<ServiceResponse>>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ServiceResponse> doInBackground(String... strings) {
        CustomerConsumption consumption = new CustomerConsumption();
        List<ServiceResponse> serviceResponseList = consumption.getAllServicesByFranchiseId(strings[0]);
        return serviceResponseList;
        }

        @Override
        protected void onPostExecute(List<ServiceResponse> serviceResponseList)
        {
            super.onPostExecute(serviceResponseList);
            pb.setVisibility(View.GONE);
            // An empty list and one whose first entry has a null service name are both treated as
            // no services, and the list keeps no adapter.
            if (serviceResponseList.size() > 0)
            {
                if (serviceResponseList.get(0).getServicename() != null)
                {

                    ServicesListAdapter servicesListVAdapter = new ServicesListAdapter(context, R.layout.rowservices, serviceResponseList);
                    lvServices.setAdapter(servicesListVAdapter);
                }
                else
                {
                    Toast.makeText(context, "No Service Available", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(context, "No Service Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Same flow as GetServicesByBranchIdAsync, but fetches through getAllMenServicesByFranchiseId;
     * started when GENDER is "Men".
     */
    private class GetMenServicesByBranchIdAsync extends AsyncTask<String, Void, List<ServiceResponse>>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ServiceResponse> doInBackground(String... strings) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<ServiceResponse> serviceResponseList = consumption.getAllMenServicesByFranchiseId(strings[0]);
            return serviceResponseList;
        }

        @Override
        protected void onPostExecute(List<ServiceResponse> serviceResponseList)
        {
            super.onPostExecute(serviceResponseList);
            pb.setVisibility(View.GONE);
            if (serviceResponseList.size() > 0)
            {
                if (serviceResponseList.get(0).getServicename() != null) {

                    ServicesListAdapter servicesListVAdapter = new ServicesListAdapter(context, R.layout.rowservices, serviceResponseList);
                    lvServices.setAdapter(servicesListVAdapter);
                }
                else
                {
                    Toast.makeText(context, "No Service Available", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(context, "No Service Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Same flow as GetServicesByBranchIdAsync, but fetches through
     * getAllWomenServicesByFranchiseId; started when GENDER is "Women".
     */
    private class GetWomenServicesByBranchIdAsync extends AsyncTask<String, Void, List<ServiceResponse>>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ServiceResponse> doInBackground(String... strings)
        {
            CustomerConsumption consumption = new CustomerConsumption();
            List<ServiceResponse> serviceResponseList = consumption.getAllWomenServicesByFranchiseId(strings[0]);
            return serviceResponseList;
        }

        @Override
        protected void onPostExecute(List<ServiceResponse> serviceResponseList)
        {
            super.onPostExecute(serviceResponseList);
            pb.setVisibility(View.GONE);
            if (serviceResponseList.size() > 0) {
                if (serviceResponseList.get(0).getServicename() != null)
                {

                    ServicesListAdapter servicesListVAdapter = new ServicesListAdapter(context, R.layout.rowservices, serviceResponseList);
                    lvServices.setAdapter(servicesListVAdapter);
                }
                else {
                    Toast.makeText(context, "No Service Available", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(context, "No Service Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
