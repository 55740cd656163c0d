/*
 * Shows the branch's offers in a plain Activity with no toolbar, and goes to BookConfirmActivity
 * on back. onCreate reads the branch id, sets up pull-to-refresh and the progress bar, and starts
 * GetOffersByBranchIdAsync when online. The task fetches the offers off the UI thread and binds
 * them through OffersListAlertAdapter, or shows a toast for an empty result.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.OffersListAlertAdapter;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class OffersListAlertActivity extends Activity {
    Context context = OffersListAlertActivity.this;
    ProgressBar pb;
    ListView lv_offer_alert_m;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences sp;
    /**
     * Read from the "branchid" preference; empty when not stored.
     */
    String branchid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_list_alert);

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // Refresh replaces this screen with a new instance.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent i=new Intent(context,OffersListAlertActivity.class);
                // With no transition animation the relaunch looks like an in-place reload.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();

            }
        });

        lv_offer_alert_m = (ListView) findViewById(R.id.lv_offer_alert_m);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid = sp.getString("branchid","");
        pb=ConfigParlour.getWomenProgressBarInstance(this);
        // Hidden until the fetch starts.
        pb.setVisibility(View.GONE);

        CheckInternetActivity checkInternetActivity=new CheckInternetActivity();
        // When offline, the list stays empty; the check shows "Please Check Internet".
        if(checkInternetActivity.isInternetConnected(context))
        {
            new GetOffersByBranchIdAsync().execute(branchid);
            Log.i("branchid----> ",branchid);
        }

    }
    @Override
    public void onBackPressed() {
        // Back does not call super; it opens BookConfirmActivity without animation and closes this
        // screen.
        Intent i=new Intent(context,BookConfirmActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
    /**
     * Makes the same request as OffersActivity's task of this name, but binds the results to the
     * alert adapter.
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
            // Unlike OffersActivity, any non-empty list is shown without checking the first item's
            // image.
            if (offersResponseList.size()>0) {
                // Rows use the rowoffers_alert_admin layout.
                OffersListAlertAdapter offersListVAdapter = new OffersListAlertAdapter(context, R.layout.rowoffers_alert_admin, offersResponseList);
                lv_offer_alert_m.setAdapter(offersListVAdapter);
            }
            else {
                Toast.makeText(context, "No Offer Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
