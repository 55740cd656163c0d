/*
 * Shows how many reviews the saved branch has at each star level, from five down to one. onCreate
 * sets up the toolbar with a custom back arrow, hides a progress bar taken from ConfigParlour and
 * reads branchid from "Login_greentrends". When online it starts GetallReviewsByFranchiseIdAsync.
 * That task shows the progress bar, fetches the feedback list in the background, then hides the
 * bar and writes the five counts into the text views. Entry 0 holds the five-star count and entry
 * 4 the one-star count.
 */
package com.brileria.greentrends.customersactivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.responsepojos.CustomerFeedbacksResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class ReviewsCustomerActivity extends AppCompatActivity {
    Context context=this;
    TextView tv_5,tv_4,tv_3,tv_2,tv_1;
    ProgressBar pb;
    SharedPreferences sp;
    String branchid;
    ProgressBar progressBar_hor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_customer);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));
        tv_5= (TextView) findViewById(R.id.tv_5star);
        tv_4= (TextView) findViewById(R.id.tv_4star);
        tv_3= (TextView) findViewById(R.id.tv_3star);
        tv_2= (TextView) findViewById(R.id.tv_2star);
        tv_1= (TextView) findViewById(R.id.tv_1star);

        // The bar stays hidden until onPreExecute shows it, so it appears only while a fetch is
        // running.
        pb= ConfigParlour.getWomenProgressBarInstance(ReviewsCustomerActivity.this);
        pb.setVisibility(View.GONE);
        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid= sp.getString("branchid","");
        CheckInternetActivity checkInternetActivity=new CheckInternetActivity();


            // Offline, the star counts keep their layout text; the check shows "Please Check Internet".
            if(checkInternetActivity.isInternetConnected(context))
            {
                // The execute argument has the same value as the branchid field. doInBackground
                // reads that field directly.
                new GetallReviewsByFranchiseIdAsync().execute(branchid);
                Log.i("branchid----> ",branchid);
            }

    }
    //<Parameters, Progress, Return>
    private class GetallReviewsByFranchiseIdAsync extends AsyncTask<String, Void, List<CustomerFeedbacksResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<CustomerFeedbacksResponse> doInBackground(String... params) {
            CustomerConsumption consumption=new CustomerConsumption();
            // This reads the field instead of params[0]. It gives the same result because the
            // field is set before execute is called.
            List<CustomerFeedbacksResponse> customerFeedbacksResponseList= consumption.getAllReviewsByFranchiseId(branchid);
            return customerFeedbacksResponseList;
        }

        @Override
        protected void onPostExecute(List<CustomerFeedbacksResponse> customerFeedbacksResponseList) {
            super.onPostExecute(customerFeedbacksResponseList);
            pb.setVisibility(View.GONE);
            // The guard covers indexes 0 through 4, which are all read below. Entries after the
            // fifth are ignored.
            if(customerFeedbacksResponseList.size()>4)
            {
                // The total review count is taken from the first entry only.
                int total_reviews=customerFeedbacksResponseList.get(0).getTotalnoofreviews();
                // The check keeps the divisions below from dividing by zero. Each block divides
                // one level's count by the total using integer division, so 7 / 20 gives 0 and 20
                // / 20 gives 1. Each result overwrites progress, and any exception in a block is
                // swallowed so the later blocks still run.
                if(total_reviews>0) {
                    int progress = 0;
                    try {
                        int rating = customerFeedbacksResponseList.get(0).getRating();
                        progress = rating / total_reviews;
                    }
                    catch (Exception e){
                    }
                    try {
                        int rating = customerFeedbacksResponseList.get(1).getRating();
                        progress = rating / total_reviews;
                    }
                    catch (Exception e){
                    }
                    try {
                        int rating = customerFeedbacksResponseList.get(2).getRating();
                        progress = rating / total_reviews;
                    }
                    catch (Exception e){
                    }
                    try {
                        int rating = customerFeedbacksResponseList.get(3).getRating();
                        progress = rating / total_reviews;
                    }
                    catch (Exception e){
                    }
                    try {
                        int rating = customerFeedbacksResponseList.get(4).getRating();
                        progress = rating / total_reviews;
                    }
                    catch (Exception e){
                    }
                }

                // Sums the five per-level counts. A list of fewer than five entries shows none.
                int total_users=customerFeedbacksResponseList.get(0).getRating() +
                        customerFeedbacksResponseList.get(1).getRating()+
                        customerFeedbacksResponseList.get(2).getRating()+
                        customerFeedbacksResponseList.get(3).getRating()+
                        customerFeedbacksResponseList.get(4).getRating();

                // total_users is 0 when all five counts are zero. The ArithmeticException that
                // follows is caught and ignored, so the text views below are still filled.
                try {
                    int rating = customerFeedbacksResponseList.get(0).getTotalnoofusers();
                    int progress1 = rating / total_users;
                }
                catch (Exception e){
                }


                // Entries are written in reverse order: entry 4 goes to the one-star view and
                // entry 0 to the five-star view. Each count becomes text by appending "", so a
                // count of 12 in entry 0 shows "12" beside five stars.
                tv_1.setText(customerFeedbacksResponseList.get(4).getRating()+"");
                tv_2.setText(customerFeedbacksResponseList.get(3).getRating()+"");
                tv_3.setText(customerFeedbacksResponseList.get(2).getRating()+"");
                tv_4.setText(customerFeedbacksResponseList.get(1).getRating()+"");
                tv_5.setText(customerFeedbacksResponseList.get(0).getRating()+"");


        }
        }
    }




}
