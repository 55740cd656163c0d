/*
 * Collects a star rating and a text description for the booking whose id was stored at login, and
 * sends them to the server. onCreate wires the views and reads the booking id. The sendFeedbackW
 * click handler checks the text, builds a FeedBackRequest and, when online, hands it to
 * SubmitFeedbackAsync. That task runs the network call off the UI thread, then either moves on to
 * CustomerNavActivity or reports that the booking was already reviewed. Pressing back returns to
 * MyTransactionsActivity.
 */
package com.brileria.greentrends.customersactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.FeedBackRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

public class FeedbackActivity extends AppCompatActivity {
    Context context = FeedbackActivity.this;
    ProgressBar pb;
    RatingBar ratBar_fb;
    EditText et_descp_w_fb;
    SharedPreferences sp;
    /**
     * Booking id read once in onCreate from the login preferences; it is the empty string when no
     * id was stored.
     */
    String bookingid;
    AnimationManager animationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        animationManager = new AnimationManager();
        ratBar_fb = (RatingBar)findViewById(R.id.ratBar_w_fb);
        et_descp_w_fb = (EditText)findViewById(R.id.et_descp_w_fb);
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        bookingid = sp.getString("bookingid", "");
        // Hidden until a submission starts; SubmitFeedbackAsync shows and hides it.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
    }

    /**
     * Runs when the submit view is tapped; the tapped view is passed in so it can be animated.
     */
    public void sendFeedbackW(View view) {
        animationManager.bounceView(view,context);
        String descp = et_descp_w_fb.getText().toString();
        // Only the exact empty string is rejected; a description made only of spaces passes and is
        // sent.
        if (descp.equals(""))
        {
            ConfigParlour.checkEmptyFields(context);
        }
        else
        {
            FeedBackRequest feedBackRequest=new FeedBackRequest();
            feedBackRequest.setBookingid(bookingid);
            feedBackRequest.setDescription(descp);
            // The rating is truncated to a whole number, so 3.5 stars is sent as 3.
            feedBackRequest.setRating((int)ratBar_fb.getRating());

            Log.i("bookid--", bookingid);
            Log.i("descp--", descp);
            Log.i("rating--", String.valueOf(ratBar_fb.getRating()));

            CheckInternetActivity checkInternetActivity=new CheckInternetActivity();
            // When offline nothing is sent, and the entered text and rating stay on screen.
            if(checkInternetActivity.isInternetConnected(context))
            {
                new SubmitFeedbackAsync().execute(feedBackRequest);
            }

        }
    }

    /**
     * Submits one FeedBackRequest; only params[0] is read.
     */
    private class SubmitFeedbackAsync extends AsyncTask<FeedBackRequest, Void, WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(FeedBackRequest... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            WebServiceResponse srObj = consumption.submitFeedBack(params[0]);
            return srObj;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            pb.setVisibility(View.GONE);
            super.onPostExecute(serviceResponse);
            // The status must equal "Success" exactly, case included; any other status is reported
            // as a repeat review.
            if(serviceResponse.getStatus().equals("Success"))
            {
                ConfigParlour.reviewSuccessfully(context);
                Intent intentDash = new Intent(FeedbackActivity.this.context, CustomerNavActivity.class);
                startActivity(intentDash);
                // Finishing removes the feedback form from the back stack after it is submitted.
                finish();
            }
            else {
                Toast.makeText(context,"Already reviewed",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then opens the transactions list without a
        // transition and closes this screen.
        super.onBackPressed();
        Intent i=new Intent(context,MyTransactionsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
}
