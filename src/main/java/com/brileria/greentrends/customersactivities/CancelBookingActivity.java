/*
 * Cancels the booking whose number is stored in the login preferences. The user enters an optional
 * reason, and the cancel handler sends the number and the reason through a background task when
 * online. On a "Success" status the screen returns to the transactions list and calls
 * ConfigParlour.bookingCancelled. Pressing back also returns to that list.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.CancelBookingRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

public class CancelBookingActivity extends Activity {
    Context context = this;
    EditText et_cancel_booking_reason;
    SharedPreferences sp;
    String bookingNumber;

    AnimationManager animationManager;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_booking);
        animationManager = new AnimationManager();
        et_cancel_booking_reason = (EditText) findViewById(R.id.et_cancel_booking_reason);
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        bookingNumber = sp.getString("bookingNumber", "");
        // The progress bar comes from ConfigParlour and stays hidden until a request starts.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

    }


    public void cancelBooking(View view) {
        animationManager.bounceView(view, context);
        String reasonForCancelation = et_cancel_booking_reason.getText().toString();
        // Only an empty reason becomes "No Reason"; a reason made only of spaces is sent as typed.
        if (reasonForCancelation.equals("")) {
            reasonForCancelation = "No Reason";
        }
        CancelBookingRequest c = new CancelBookingRequest();
        c.setRemark(reasonForCancelation);
        c.setBookingnumber(bookingNumber);

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When offline, no request is sent.
        if (checkInternetActivity.isInternetConnected(context)) {
            new CancelBookingAsync().execute(c);
        }

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and the transactions screen is then
        // started explicitly without animation.
        super.onBackPressed();
        Intent i = new Intent(context, MyTransactionsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }

    private class CancelBookingAsync extends AsyncTask<CancelBookingRequest, Void, WebServiceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(CancelBookingRequest... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            WebServiceResponse srObj = consumption.cancelBooking(params[0]);
            return srObj;
        }

        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            pb.setVisibility(View.GONE);
            super.onPostExecute(webServiceResponse);
            // The status must equal "Success" exactly, including case. Any other status keeps the
            // user here with the progress bar hidden, so they can try again.
            if (webServiceResponse.getStatus().equals("Success")) {
                Intent i = new Intent(context, MyTransactionsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
                ConfigParlour.bookingCancelled(context);
            }
        }
    }
}
