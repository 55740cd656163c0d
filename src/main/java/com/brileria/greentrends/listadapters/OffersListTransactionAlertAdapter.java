/*
 * Shows the same offer rows as the booking-side offer list, but the apply button sends the offer
 * to the server against the booking saved in the login session. A tap builds an ApplyOfferRequest
 * from the row's offer id and the stored booking id. If the connection check passes, it runs
 * AplyOfferFromTransactionAsync. That task calls CustomerConsumption.applyOffer off the main
 * thread. On a "Success" status it opens MyTransactionsActivity, finishes the hosting activity and
 * calls ConfigParlour.offerApplied, so the context must be an Activity.
 */
package com.brileria.greentrends.listadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.MyTransactionsActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.ApplyOfferRequest;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OffersListTransactionAlertAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<OffersResponse> offersList;
    AnimationManager animationManager;
    SharedPreferences sp;

    public OffersListTransactionAlertAdapter(Context context, int resource, List<OffersResponse> objects) {
        super(context, resource, objects);
        this.context = context;
        reslay = resource;
        offersList = objects;
        animationManager = new AnimationManager();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row, so the click listener below always captures this row's
        // position.
        View v = li.inflate(reslay, parent, false);

        TextView  tvTitleOw = (TextView) v.findViewById(R.id.tvTitleAlertOw);
        TextView  tvBranchOw = (TextView) v.findViewById(R.id.tvBranchAlertOw);
        TextView  tvdescpOw = (TextView) v.findViewById(R.id.tvdescpAlertOw);
        TextView  tvEndDateOw = (TextView) v.findViewById(R.id.tvEndDateAlertOw);
        ImageView ivOw = (ImageView) v.findViewById(R.id.ivAlertOw);

        tvTitleOw.setText(offersList.get(position).getTitle());
        tvdescpOw.setText(offersList.get(position).getLongdescription());
        tvEndDateOw.setText(offersList.get(position).getEnddate());
        Picasso.with(context).
                load(offersList.get(position).getOfferimage()).
                into(ivOw);
        Button butApplyAlertOw = (Button)v.findViewById(R.id.butApplyAlertOw);

        butApplyAlertOw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v,context);

                sp = context.getSharedPreferences(ConfigParlour.LOGIN_SESSION,Context.MODE_PRIVATE);
                // The booking id comes from the session preferences, and an empty string is sent
                // when none is stored.
                String bookid = sp.getString("bookingid","");

                ApplyOfferRequest  applyOfferRequest = new ApplyOfferRequest();
                // The offer id is read from the list at the captured position when the tap
                // happens, not when the row was drawn.
                applyOfferRequest.setOfferid(offersList.get(position).getOfferid());
                applyOfferRequest.setBookingid(bookid);

                // Without a connection no request is made; the check shows "Please Check Internet".
                CheckInternetActivity checkInternetActivity  = new CheckInternetActivity();
                if (checkInternetActivity.isInternetConnected(context)) {
                    // An AsyncTask can run only once, so each tap creates and executes a new task
                    // with this request.
                    new AplyOfferFromTransactionAsync().execute(applyOfferRequest);
                }
            }
        });


        return v;
    }

    /**
     * Sends the apply-offer request passed to execute. doInBackground runs on a worker thread, and
     * onPostExecute runs on the main thread with its result.
     */
    private class AplyOfferFromTransactionAsync extends AsyncTask<ApplyOfferRequest,Void,WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected WebServiceResponse doInBackground(ApplyOfferRequest... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            // Only params[0] is used, and applyOffer's return value goes to onPostExecute
            // unchanged.
            WebServiceResponse srObj = consumption.applyOffer(params[0]);
            return srObj;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            super.onPostExecute(serviceResponse);
            // The status must equal "Success" exactly, case included. Any other status leaves the
            // screen as it is and is only logged. The response and its status must be non-null at
            // this point.
            if (serviceResponse.getStatus().equals("Success")) {

                Intent i = new Intent(context, MyTransactionsActivity.class);
                context.startActivity(i);
                Activity a = (Activity)context;
                a.finish();
                // finish only schedules the activity's end, so the context can still be used for
                // this call right after it.
                ConfigParlour.offerApplied(context);
            }
            // The message and status are logged for every response, whether or not it succeeded.
            Log.i("apply --> ",serviceResponse.getMessage() + "\n" + serviceResponse.getStatus());
        }
    }

}
