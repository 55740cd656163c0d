/*
 * Shows the stylists of the logged-in branch in a list. onCreate reads the branch id from
 * "Login_greentrends" and, when online, starts GetallStylersByFranchiseIdAsync. That task fetches
 * the list through CustomerConsumption off the main thread and binds it with AllStylersAdapter
 * using the rowstyler row layout. Pull-to-refresh does not re-run the task: it restarts the whole
 * activity, which fetches again from onCreate.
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
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.AllStylersAdapter;
import com.brileria.greentrends.pojo.responsepojos.StylerResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class StylerActivity extends AppCompatActivity {

    SwipeRefreshLayout swipeRefreshLayout;
    ListView lvStyler;
    String branchid;

    SharedPreferences sp;
    Context context = this;
    ProgressBar pb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_styler);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        lvStyler = (ListView) findViewById(R.id.lvStyler);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before with the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        // The progress bar comes from ConfigParlour and stays hidden until the fetch starts.
        pb= ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Refresh by restarting this activity without a transition
                Intent i = new Intent(context, StylerActivity.class);
                // With no animation the restart looks like an in-place reload. finish() drops the
                // old instance so repeated refreshes do not pile copies onto the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // Defaults to "" when no branch was saved at login, and that value is still sent to the
        // server.
        branchid = sp.getString("branchid","");

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When offline the list stays empty; the check shows "Please Check Internet".
        if (checkInternetActivity.isInternetConnected(context))
        {
            GetallStylersByFranchiseIdAsync getallStylersByFranchiseIdAsync = new GetallStylersByFranchiseIdAsync();
            getallStylersByFranchiseIdAsync.execute(branchid);
            Log.i("branchid----> ", branchid);
        }
    }


    /**
     * Fetches on a worker thread and toggles the shared progress bar on the UI thread before and
     * after.
     */
    private class GetallStylersByFranchiseIdAsync extends AsyncTask<String, Void, List<StylerResponse>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<StylerResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            // Reads the activity's branchid field rather than params[0]. Both hold the same value,
            // because execute is given that field.
            List<StylerResponse> stylerList = consumption.getAllStylersByFranchiseId(branchid);

            return stylerList;
        }

        @Override
        protected void onPostExecute(List<StylerResponse> stylerResponsesList) {
            super.onPostExecute(stylerResponsesList);
            pb.setVisibility(View.GONE);
            // An empty list leaves the ListView without an adapter and only shows a toast.
            if (stylerResponsesList.size()>0) {

                AllStylersAdapter stylerListVAdapter = new AllStylersAdapter(context, R.layout.rowstyler, stylerResponsesList);
                lvStyler.setAdapter(stylerListVAdapter);

            } else {
                Toast.makeText(context, "No Styler Available", Toast.LENGTH_SHORT).show();

            }

        }
    }


}
