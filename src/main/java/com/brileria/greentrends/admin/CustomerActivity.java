/*
 * Shows every customer of the branch saved under "branchid". onCreate reads that id and, when a
 * connection is present, starts GetallCustomerByFranchiseIdAsync. That task calls AdminConsumtion
 * in the background and binds the result to the list through AllCustomersAdapter on the main
 * thread. Pulling to refresh replaces this screen with a new instance, which runs the fetch again.
 */
package com.brileria.greentrends.admin;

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
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.listadapters.AllCustomersAdapter;
import com.brileria.greentrends.pojo.pojos.Customers;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class CustomerActivity extends AppCompatActivity {

    ListView lvCustomer;
    Context context = this;
    ProgressBar pb;
    String branchid;
    SharedPreferences sp;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        lvCustomer = (ListView) findViewById(R.id.lvCustomer);
        // The progress bar stays hidden until the task's onPreExecute shows it.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid = sp.getString("branchid", "");

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When offline, nothing is fetched; the check shows "Please Check Internet".
        if (checkInternetActivity.isInternetConnected(context)) {

            new GetallCustomerByFranchiseIdAsync().execute(branchid);
            Log.i("branchid----> ", branchid);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting a new instance without animation and finishing this one reloads the
                // list by running onCreate again.
                Intent i = new Intent(context, CustomerActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Takes the branch id as its single parameter.
     */
    private class GetallCustomerByFranchiseIdAsync extends AsyncTask<String, Void, List<Customers>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
         pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Customers> doInBackground(String... params) {
            AdminConsumtion consumption = new AdminConsumtion();
            List<Customers> customerList = consumption.getAllAdminCustomersByFranchiseId(params[0]);
            return customerList;
        }

        @Override
        protected void onPostExecute(List<Customers> customerList) {
            super.onPostExecute(customerList);
            pb.setVisibility(View.GONE);
            // An empty result leaves the list without an adapter and shows "No Customer
            // Available"; the progress bar is hidden first in either case.
            if (customerList.size() > 0) {
                AllCustomersAdapter customerListVAdapter = new AllCustomersAdapter(context, R.layout.rowcustomer, customerList);
                lvCustomer.setAdapter(customerListVAdapter);
            } else {
                Toast.makeText(context, "No Customer Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
