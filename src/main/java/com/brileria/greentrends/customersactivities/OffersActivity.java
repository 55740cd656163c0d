/*
 * Shows the offers of the branch saved at login as a list. onCreate configures the toolbar,
 * pull-to-refresh and progress bar, reads the branch id and, when online, starts
 * GetOffersByBranchIdAsync. That task fetches the offers off the UI thread and binds them through
 * OffersListAdapter, or shows a toast when there are none to show. Refreshing relaunches the
 * activity, which repeats the fetch.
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
import com.brileria.greentrends.listadapters.OffersListAdapter;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class OffersActivity extends AppCompatActivity {
    Context context = OffersActivity.this;
    List<OffersResponse> offersResponses,offersResponses0;
    ProgressBar pb;
    ListView lvOffers;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences sp;
    String branchid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // Refresh starts a fresh OffersActivity without animation and finishes this one, so the
        // new onCreate fetches again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent i=new Intent(context,OffersActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });

        lvOffers = (ListView) findViewById(R.id.lvOffers);
        pb=ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // Empty when no branch was stored; the request is still made with it.
        branchid = sp.getString("branchid","");

        CheckInternetActivity checkInternetActivity=new CheckInternetActivity();
        // When offline, no request is made and the list stays empty.
        if(checkInternetActivity.isInternetConnected(context))
        {
            new GetOffersByBranchIdAsync().execute(branchid);
            Log.i("branchid----> ",branchid);
        }
    }
    /**
     * Fetches the offers for the single branch id passed in.
     */
    private class GetOffersByBranchIdAsync extends AsyncTask<String, Void, List<OffersResponse>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }
        @Override
        protected List<OffersResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<OffersResponse> offersResponseList = consumption.getAllOffersByBranchId(params[0]);
            return offersResponseList;
        }

        @Override
        protected void onPostExecute(List<OffersResponse> offersResponseList) {
            super.onPostExecute(offersResponseList);
            pb.setVisibility(View.GONE);
            if (offersResponseList.size()>0) {
                // Only the first offer's image is tested. If it is null nothing is shown, even
                // when later offers have images, and a list whose first offer has an image is
                // shown in full.
                if (offersResponseList.get(0).getOfferimage() != null) {
                    // Rows use the rowoffers_customer layout.
                    OffersListAdapter offersListVAdapter = new OffersListAdapter(context, R.layout.rowoffers_customer, offersResponseList);
                    lvOffers.setAdapter(offersListVAdapter);
                }
                else {
                    Toast.makeText(context, "No Offers Available", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(context, "No Offers Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
