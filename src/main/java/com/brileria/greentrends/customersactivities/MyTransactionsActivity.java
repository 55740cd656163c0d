/*
 * Lists the logged-in customer's transactions, looked up by the mobile number saved at login.
 * onCreate sets up the toolbar, pull-to-refresh and progress bar, reads the stored values and,
 * when online, starts GetTransactionsByCusMobileAsync. The task queries the server on a background
 * thread and either fills the list through TransactionsListAdapter or shows a toast. Refreshing
 * relaunches the activity to repeat the load, and back always goes to CustomerNavActivity.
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
import com.brileria.greentrends.listadapters.TransactionsListAdapter;
import com.brileria.greentrends.pojo.responsepojos.CustomerTransactionResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class MyTransactionsActivity extends AppCompatActivity {
    Context context = MyTransactionsActivity.this;
    ProgressBar pb;
    String branchId,cusMobile;
    ListView lv_transactions_w;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // A refresh starts a new copy of this screen without animation and closes this one, so the
        // list is loaded again from scratch.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent i=new Intent(context,MyTransactionsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();

            }
        });

        pb=ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // Key for the lookup; the empty string when no number was stored, and the request is still
        // sent with it.
        cusMobile = sp.getString("mobile", "");
        branchId = sp.getString("branchid", "");
        lv_transactions_w = (ListView) findViewById(R.id.lv_transactions_w);

        CheckInternetActivity checkInternetActivity=new CheckInternetActivity();
        // When offline the list stays empty; the check shows "Please Check Internet".
        if(checkInternetActivity.isInternetConnected(context))
        {
            new GetTransactionsByCusMobileAsync().execute(cusMobile);
            Log.i("cusMobile ==> ", cusMobile);
        }
    }

    /**
     * Fetches the transactions for the mobile number passed as the only parameter.
     */
    private class GetTransactionsByCusMobileAsync extends AsyncTask<String, Void, List<CustomerTransactionResponse>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background query starts.
            pb.setVisibility(View.VISIBLE);
        }
        @Override
        protected List<CustomerTransactionResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<CustomerTransactionResponse> customerTransactionResponseList = consumption.getAllcustomerTransactionByMobileumber(params[0]);
            return customerTransactionResponseList;
        }

        @Override
        protected void onPostExecute(List<CustomerTransactionResponse> customerTransactionResponseList) {
            super.onPostExecute(customerTransactionResponseList);
            pb.setVisibility(View.GONE);
            // An empty result leaves the list without an adapter and shows a toast instead.
            if (customerTransactionResponseList.size()>0) {
                // Each row uses the row_transac_customer_services layout.
                TransactionsListAdapter transactionsListAdapter = new TransactionsListAdapter(context, R.layout.row_transac_customer_services, customerTransactionResponseList);
                lv_transactions_w.setAdapter(transactionsListAdapter);
            }
            else {
                Toast.makeText(context, "No Transactions Present", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does more than close this screen: it opens the customer
        // home screen with no transition and then finishes this one.
        Intent i=new Intent(context,CustomerNavActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
}
