/*
 * Loads the customer reviews for the branch id stored in the "Login_greentrends" preferences and
 * shows them in a ListView through ReviewsAdminAdapter. The load starts from onCreate when a
 * connection is available. GetallReviewsByFranchiseIdAsync shows the progress bar, fetches on a
 * worker thread and binds the results on the UI thread. Pull-to-refresh starts a new instance of
 * this activity and finishes the current one, so the fresh onCreate runs the load again.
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
import com.brileria.greentrends.listadapters.ReviewsAdminAdapter;
import com.brileria.greentrends.pojo.responsepojos.CustomerReviewsResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class ReviewsActivity extends AppCompatActivity {
    Context context = this;
    ListView lv_reviews;
    String branchid;
    SharedPreferences sp;
    ProgressBar pb;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reviews);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        lv_reviews = (ListView) findViewById(R.id.lv_reviews);

        // Setting ActionBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        // ConfigParlour supplies the progress bar; it stays hidden until a load begins.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing recreates the screen rather than reloading in place. The no-animation
                // flag and finish() make the swap look like a redraw, and they drop the old
                // instance from the back stack.
                Intent tt = new Intent(context, ReviewsActivity.class);
                tt.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(tt);
                finish();
            }
        });


        // Load the reviews of the selected branch
        sp = getSharedPreferences("Login_greentrends", MODE_PRIVATE);
        branchid = sp.getString("branchid", "");
        CheckInternetActivity cia = new CheckInternetActivity();
        // When offline, nothing is fetched and the list stays empty with no message.
        if (cia.isInternetConnected(context)) {
            new GetallReviewsByFranchiseIdAsync().execute(branchid);
            Log.i("branchid----> ", branchid);
        }
    }


    private class GetallReviewsByFranchiseIdAsync extends AsyncTask<String, Void, List<CustomerReviewsResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CustomerReviewsResponse> doInBackground(String... params) {
            CustomerConsumption sc = new CustomerConsumption();
            // Reads the branchid field directly; it holds the same value that onCreate passes to
            // execute.
            List<CustomerReviewsResponse> reviewList = sc.getCustomerReviewsToAdmin(branchid);
            return reviewList;
        }

        @Override
        protected void onPostExecute(List<CustomerReviewsResponse> reviewResponseList) {
            super.onPostExecute(reviewResponseList);
            pb.setVisibility(View.GONE);

            // On an empty result no adapter is set, so the list stays blank and only the toast
            // appears.
            if (reviewResponseList.size() > 0) {

                ReviewsAdminAdapter adapter = new ReviewsAdminAdapter(context, R.layout.row_admin_reviews, reviewResponseList);
                lv_reviews.setAdapter(adapter);

            } else {
                Toast.makeText(context, "No Reviews Avaible", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
