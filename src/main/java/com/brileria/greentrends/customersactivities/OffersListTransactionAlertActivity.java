/*
 * Shows the offers for the branch id saved in the "Login_greentrends" preferences as a list.
 * onCreate reads that id and, when online, starts GetOffersByBranchIdAsync. That task fetches the
 * offers on a background thread, then on the UI thread either binds them to lv_offer_alert_m
 * through an OffersListTransactionAlertAdapter or shows "No Record Found". A swipe-to-refresh
 * relaunches the activity instead of re-running the task, and Back opens MyTransactionsActivity.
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
import android.widget.ListView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.OffersListTransactionAlertAdapter;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;

import java.util.List;

public class OffersListTransactionAlertActivity extends Activity {
    SwipeRefreshLayout swipeRefreshLayout;

    Context context=this;

    SharedPreferences sp;
    String branchid;
    ListView lv_offer_alert_m;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_list_transaction_alert);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing starts a new copy of this activity and finishes the current one, so
                // onCreate reads the branch id again and begins a new fetch.
                // FLAG_ACTIVITY_NO_ANIMATION hides the switch between the two.
                Intent i=new Intent(context,OffersListTransactionAlertActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });

        lv_offer_alert_m= (ListView) findViewById(R.id.lv_offer_alert_m);

        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // If no id was saved the default "" is used, and it is passed to the fetch unchanged.
        branchid= sp.getString("branchid","");


        CheckInternetActivity checkInternetActivity=new CheckInternetActivity();

        // With no connection the list stays empty; the check shows "Please Check Internet".
        if(checkInternetActivity.isInternetConnected(context))
        {
            new GetOffersByBranchIdAsync().execute(branchid);

            Log.i("branchid----> " , branchid);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() already ends this screen, and MyTransactionsActivity is then
        // started explicitly. The user therefore lands on a new instance rather than on whatever
        // screen was below.
        Intent i=new Intent(context, MyTransactionsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
    //fetch offers by branch id
    private class GetOffersByBranchIdAsync extends AsyncTask<String, Void, List<OffersResponse>> {

        //<Parameters, Progress, Return>
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<OffersResponse> doInBackground(String... params) {
            CustomerConsumption consumption=new CustomerConsumption();
            // params[0] is the branch id that onCreate passed to execute.
            List<OffersResponse> offersResponseList= consumption.getAllOffersByBranchId(params[0]);
            return offersResponseList;
        }

        @Override
        protected void onPostExecute(List<OffersResponse> offersResponseList) {
            super.onPostExecute(offersResponseList);

            // An empty result leaves the list view without an adapter and only shows the toast.
            if(offersResponseList.size()>0) {
                OffersListTransactionAlertAdapter offersListVAdapter = new OffersListTransactionAlertAdapter(context, R.layout.rowoffers_alert_admin, offersResponseList);
                lv_offer_alert_m.setAdapter(offersListVAdapter);

            }
            else{

                Toast.makeText(context,"No Record Found",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
