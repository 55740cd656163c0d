/*
 * Drives the admin bookings list. Each row shows the booking's fields, and its status string
 * decides which buttons and sections are visible. Confirm sends the booking id to AdminConsumtion
 * on a background task. On success it opens BookingsActivity again and finishes the host activity,
 * so the context must be an Activity. Served and Reject save the id in shared preferences under
 * "bookingId" and then open a follow-up screen. filter_listview narrows the visible rows by
 * matching a status substring against a snapshot taken in the constructor.
 */
package com.brileria.greentrends.listadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.admin.BookingsActivity;
import com.brileria.greentrends.admin.RejectByAdminConfirmActivity;
import com.brileria.greentrends.admin.StylerListAlertActivity;
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.pojo.responsepojos.BookingResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookingsListAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<BookingResponse> bookingsList;
    AnimationManager animationManager;
    /**
     * The host supplies this progress bar; it is shown while a confirm request is running and
     * hidden when it ends.
     */
    ProgressBar progressBar;

    // Full copy of the bookings, used as the source when filtering
    List<BookingResponse> allBookingsList;

    /**
     * These are reassigned on each Served or Reject click, and both buttons write the same key, so
     * the last click wins.
     */
    SharedPreferences sp;
    SharedPreferences.Editor spe;

    public BookingsListAdapter(Context context, int reslay, List<BookingResponse> bookingsList, ProgressBar progressBar) {

        // bookingsList is the list ArrayAdapter displays. filter_listview clears and refills it,
        // so the caller's list is changed as well.
        super(context, reslay, bookingsList);
        this.context = context;
        this.reslay = reslay;
        this.bookingsList = bookingsList;
        this.progressBar = progressBar;

        animationManager = new AnimationManager();
        // This snapshot is taken once. The constructor passes bookingsList to super, so filtering
        // must change bookingsList in place for ArrayAdapter to see the result.
        allBookingsList = new ArrayList<>();
        allBookingsList.addAll(bookingsList);

    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(reslay, parent, false);
        LinearLayout ll_stylername = (LinearLayout) v.findViewById(R.id.ll_stylername);
        LinearLayout llReviewW = (LinearLayout) v.findViewById(R.id.llReviewW);
        LinearLayout ll_reason_bookingsAdmin = (LinearLayout) v.findViewById(R.id.ll_reason_bookingsAdmin);
        LinearLayout ll_completed_on = (LinearLayout) v.findViewById(R.id.ll_completed_on);

        RelativeLayout relBookingStatus = (RelativeLayout) v.findViewById(R.id.relBookingStatus);
        TextView tvCustomerMobile_transac_m = (TextView) v.findViewById(R.id.tvCustomerMobile_transac_m);
        TextView tvBookingNum_transac_m = (TextView) v.findViewById(R.id.tvBookingNum_transac_m);
        TextView tvGender_transac_m = (TextView) v.findViewById(R.id.tvGender_transac_m);
        TextView tvcustomerCreatedOn_transac_w = (TextView) v.findViewById(R.id.tvcustomerCreatedOn_transac_w);
        TextView tvcustomerCompletedOn_transac_w = (TextView) v.findViewById(R.id.tvcustomerCompletedOn_transac_w);
        TextView tvcustomermbno_transac_w = (TextView) v.findViewById(R.id.tvcustomermbno_transac_w);
        TextView tvservicesname_transac_w = (TextView) v.findViewById(R.id.tvservicesname_transac_w);
        TextView tvstylishname_transac_w = (TextView) v.findViewById(R.id.tvstylishname_transac_w);
        TextView tvBookingStatus = (TextView) v.findViewById(R.id.tvBookingStatus);
        TextView tv_reason_transac_w = (TextView) v.findViewById(R.id.tv_reason_transac_w);
        TextView tv_tot_amount_bookings = (TextView) v.findViewById(R.id.tv_tot_amount_bookings);
        TextView tvSlotTime_transac_w = (TextView) v.findViewById(R.id.tvSlotTime_transac_w);


        // getStatus must not be null, because the branches below call equals on it.
        tvBookingStatus.setText(bookingsList.get(position).getStatus());
        tv_reason_transac_w.setText(bookingsList.get(position).getReason());


        // The amount is followed by a space and the rupee sign; for example, an amount of 500
        // shows as "500 ₹".
        String totaAmount = bookingsList.get(position).getAmount() + " \u20B9";
        tv_tot_amount_bookings.setText(totaAmount);

        Button but_confirm = (Button) v.findViewById(R.id.but_confirm);
        Button but_served = (Button) v.findViewById(R.id.but_served);
        Button but_reject = (Button) v.findViewById(R.id.but_reject);

        // The reason section is hidden first, and only the Rejected and Cancelled branches show it
        // again.
        ll_reason_bookingsAdmin.setVisibility(View.GONE);
        // Visibility by status is as follows. Pending shows Confirm and Reject. Confirmed shows
        // only Served. Rejected and Cancelled show no buttons but show the reason. Completed hides
        // the review section and leaves the buttons as the layout inflates them. Any other status
        // keeps the layout's defaults, apart from the reason section hidden above.
        if (bookingsList.get(position).getStatus().equals("Pending")) {

            but_reject.setVisibility(View.VISIBLE);
            but_confirm.setVisibility(View.VISIBLE);

            ll_stylername.setVisibility(View.GONE);
            but_served.setVisibility(View.GONE);

        } else if (bookingsList.get(position).getStatus().equals("Confirmed")) {

            but_reject.setVisibility(View.GONE);
            but_confirm.setVisibility(View.GONE);

            but_served.setVisibility(View.VISIBLE);
            ll_stylername.setVisibility(View.GONE);
            ll_completed_on.setVisibility(View.GONE);

        } else if (bookingsList.get(position).getStatus().equals("Rejected")) {
            but_confirm.setVisibility(View.GONE);
            but_served.setVisibility(View.GONE);
            but_reject.setVisibility(View.GONE);
            ll_stylername.setVisibility(View.GONE);
            ll_reason_bookingsAdmin.setVisibility(View.VISIBLE);
        } else if (bookingsList.get(position).getStatus().equals("Cancelled")) {
            but_confirm.setVisibility(View.GONE);
            but_served.setVisibility(View.GONE);
            but_reject.setVisibility(View.GONE);
            ll_stylername.setVisibility(View.GONE);
            ll_reason_bookingsAdmin.setVisibility(View.VISIBLE);
        } else if (bookingsList.get(position).getStatus().equals("Completed")) {
            llReviewW.setVisibility(View.GONE);
            ll_reason_bookingsAdmin.setVisibility(View.GONE);
        }


        // These fields are filled the same way whatever the status; visibility alone decides what
        // the admin sees.
        tvCustomerMobile_transac_m.setText(bookingsList.get(position).getCustomermbno());
        tvBookingNum_transac_m.setText(bookingsList.get(position).getBookingnumber());
        tvGender_transac_m.setText(bookingsList.get(position).getCustomergender());
        tvcustomerCompletedOn_transac_w.setText(bookingsList.get(position).getCompletedon());
        tvservicesname_transac_w.setText(bookingsList.get(position).getServicename());
        tvstylishname_transac_w.setText(bookingsList.get(position).getStylername());
        tvSlotTime_transac_w.setText(bookingsList.get(position).getSlotdateandtime());

        // Each tap starts a new task with this row's booking id, so rapid taps can send the
        // request more than once.
        but_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v, context);
                new UpdateBookingConfirmesdStatusAsync().execute(bookingsList.get(position).getBookingid());
            }
        });


        but_served.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v, context);
                // The id is stored under "bookingId" in the private "Login_greentrends".
                // commit() writes synchronously, so the value is saved before the next screen
                // starts.
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("bookingId", bookingsList.get(position).getBookingid());
                spe.commit();

                Intent intent = new Intent(context, StylerListAlertActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }
        });

        // Reject stores the id under the same "bookingId" key as Served, synchronously, before
        // RejectByAdminConfirmActivity opens without a transition animation.
        but_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v, context);
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("bookingId", bookingsList.get(position).getBookingid());
                spe.commit();

                Intent intent = new Intent(context, RejectByAdminConfirmActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }
        });

        // For Pending, Cancelled and Rejected bookings, the completed-on section is hidden after
        // the status branches above.
        if (bookingsList.get(position).getStatus().equals("Pending") || bookingsList.get(position).getStatus().equals("Cancelled") ||
                bookingsList.get(position).getStatus().equals("Rejected")) {
            ll_stylername.setGravity(View.GONE);
            ll_completed_on.setVisibility(View.GONE);

        }

        return v;
    }

    /**
     * Matching uses the default locale and is case-insensitive, and the displayed list is always
     * rebuilt from allBookingsList. An empty string restores every booking. "pen" keeps only
     * Pending. "ed" keeps Confirmed, Rejected, Cancelled and Completed.
     */
    public void filter_listview(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        bookingsList.clear();
        if (charText.length() == 0) {
            bookingsList.addAll(allBookingsList);
        } else {
            for (BookingResponse pl : allBookingsList) {
                if (pl.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                    bookingsList.add(pl);
                }
            }
        }
        // Without this call the list view would keep drawing the old rows, even though the list
        // has already changed.
        notifyDataSetChanged();
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread, so they can touch the progress bar and
     * start activities. doInBackground runs the network call off that thread.
     */
    private class UpdateBookingConfirmesdStatusAsync extends AsyncTask<String, Void, WebServiceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(String... params) {
            AdminConsumtion consumption = new AdminConsumtion();
            // params[0] is the booking id passed to execute in the Confirm listener.
            WebServiceResponse webServiceResponse = consumption.updateBookingCtatusByConfirmed(params[0]);
            return webServiceResponse;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            // The progress bar is hidden before the result is checked, so it disappears on both
            // success and failure.
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(serviceResponse);
            // Only the exact string "Success" counts as success. The host activity is then
            // finished, after a new BookingsActivity is started, so the screen reopens with fresh
            // data; the cast fails if the context is not an Activity.
            if (serviceResponse.getStatus().equals("Success")) {
                Toast.makeText(context, "Booking Confirmed", Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, BookingsActivity.class));
                Activity a = (Activity) context;
                a.finish();

            } else
                Toast.makeText(context, serviceResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
