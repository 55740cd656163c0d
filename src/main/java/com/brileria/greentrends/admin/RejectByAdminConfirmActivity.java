/*
 * Lets an admin reject, with a reason, the booking whose id and number were saved in the
 * "Login_greentrends" preferences. cancelBooking reads the typed reason and, if it is not empty
 * and a connection is present, starts RejectBookingConfirmesdStatusAsync. That task sends the
 * request through AdminConsumtion in the background. Success returns to the bookings list; any
 * other status shows the service's message.
 */
package com.brileria.greentrends.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.pojo.requestpojos.CancelBookingRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

public class RejectByAdminConfirmActivity extends Activity {

    Context context = this;
    EditText et_rejection_reason;
    ProgressBar pb;
    AnimationManager animationManager;
    SharedPreferences sp;
    String bookingId,bookingNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_by_admin_confirm);

        animationManager = new AnimationManager();
        et_rejection_reason = (EditText) findViewById(R.id.et_rejection_reason);
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // The booking number and id are read only once, here, so they must be saved before this
        // screen opens.
        bookingNumber = sp.getString("bookingNumber", "");
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        bookingId = sp.getString("bookingId", "");
    }

    public void cancelBooking(View view) {
        animationManager.bounceView(view, context);
        String reasonForCancelation = et_rejection_reason.getText().toString();
        // An empty reason does nothing, with no request and no message. A reason made only of
        // spaces is not empty and is sent.
        if (!reasonForCancelation.equals("")) {
            CancelBookingRequest c = new CancelBookingRequest();
            c.setRemark(reasonForCancelation);
            c.setBookingnumber(bookingNumber);
            CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
            if (checkInternetActivity.isInternetConnected(context)) {
                // The id and reason travel as one string joined by "@#"; for example, id 42 with
                // reason "closed" becomes "42@#closed".
                new RejectBookingConfirmesdStatusAsync().execute(bookingId+"@#"+reasonForCancelation);
            }
        }
    }

    private class RejectBookingConfirmesdStatusAsync extends AsyncTask<String, Void, WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected WebServiceResponse doInBackground(String... params) {
            AdminConsumtion consumption = new AdminConsumtion();
            WebServiceResponse webServiceResponse = consumption.rejectBookingByBookingId(params[0]);
            return webServiceResponse;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            super.onPostExecute(serviceResponse);
            // The status is compared with the exact string "Success"; anything else shows the
            // message from the response.
            if (serviceResponse.getStatus().equals("Success")) {
                Toast.makeText(context, "Rejected  Successfully", Toast.LENGTH_SHORT).show();
                // On success the bookings screen is opened and this confirmation screen is
                // finished, so it is not left on the back stack.
                context.startActivity(new Intent(context, BookingsActivity.class));
                final Activity a = (Activity) context;
                a.finish();
            } else {
                Toast.makeText(context, serviceResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
