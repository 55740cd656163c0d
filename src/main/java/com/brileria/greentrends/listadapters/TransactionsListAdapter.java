/*
 * Renders a customer's bookings, one row each, and picks the visible sections and buttons from the
 * booking's status name. Every optional section and button starts hidden, and a chain of status
 * checks then shows only what that status allows. Three buttons are wired up. Review saves the
 * booking id and opens FeedbackActivity, Cancel saves the booking number and opens
 * CancelBookingActivity, and both finish the host activity. Apply offer saves the booking id and
 * opens the offers screen while keeping the list open. All three write to the "Login_greentrends"
 * preferences file.
 */
package com.brileria.greentrends.listadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.CancelBookingActivity;
import com.brileria.greentrends.customersactivities.FeedbackActivity;
import com.brileria.greentrends.customersactivities.OffersListTransactionAlertActivity;
import com.brileria.greentrends.pojo.responsepojos.CustomerTransactionResponse;
import com.brileria.greentrends.utilities.AnimationManager;

import java.util.List;

public class TransactionsListAdapter extends ArrayAdapter {
    Context context;
    int reslay;
    List<CustomerTransactionResponse> transactionsList;
    AnimationManager animationManager;
    /**
     * sp and spe are shared by the three click handlers, and each handler reassigns both before it
     * writes.
     */
    SharedPreferences sp;
    SharedPreferences.Editor spe;

    public TransactionsListAdapter(Context context, int resource, List<CustomerTransactionResponse> transactionsList) {
        super(context, resource, transactionsList);
        this.context = context;
        this.reslay = resource;
        this.transactionsList = transactionsList;
        animationManager = new AnimationManager();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no earlier row's
        // visibility state can carry over.
        View v = li.inflate(reslay, parent, false);
        LinearLayout llReviewW = (LinearLayout) v.findViewById(R.id.llReviewW);
        LinearLayout ll_cancel = (LinearLayout) v.findViewById(R.id.ll_cancel);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.relBookingStatus);
        TextView tvBookingNum_transac_m = (TextView) v.findViewById(R.id.tvBookingNum_transac_m);
        TextView tvcustomerCreatedOn_transac_w = (TextView) v.findViewById(R.id.tvcustomerCreatedOn_transac_w);
        TextView tvcustomerCompletedOn_transac_w = (TextView) v.findViewById(R.id.tvcustomerCompletedOn_transac_w);
        TextView tvcustomermbno_transac_w = (TextView) v.findViewById(R.id.tvcustomermbno_transac_w);
        TextView tvservicesname_transac_w = (TextView) v.findViewById(R.id.tvservicesname_transac_w);
        TextView tvstylishname_transac_w = (TextView) v.findViewById(R.id.tvstylishname_transac_w);
        TextView tvBookingStatus = (TextView) v.findViewById(R.id.tvBookingStatus);
        TextView tvSlotTime_transac_w = (TextView) v.findViewById(R.id.tvSlotTime_transac_w);
        TextView tvTotalAmount_transac_w = (TextView) v.findViewById(R.id.tvTotalAmount_transac_w);

        TextView tvReason_transac_w = (TextView) v.findViewById(R.id.tvReason_transac_w);

        LinearLayout ll_review_cancel = (LinearLayout) v.findViewById(R.id.ll_review_cancel);
        LinearLayout ll_totalamount_visibility = (LinearLayout) v.findViewById(R.id.ll_totalamount_visibility);
        LinearLayout ll_reason_visibility = (LinearLayout) v.findViewById(R.id.ll_reason_visibility);
        LinearLayout ll_stylername_visibility = (LinearLayout) v.findViewById(R.id.ll_stylername_visibility);
        LinearLayout ll_completed_visibility = (LinearLayout) v.findViewById(R.id.ll_completed_visibility);

        // The buttons start hidden. Each status branch below shows only what that status needs.
        final Button but_reviewUsW = (Button) v.findViewById(R.id.but_reviewUsW);
        but_reviewUsW.setVisibility(View.GONE);
        final Button but_cancel = (Button) v.findViewById(R.id.but_cancel);
        but_cancel.setVisibility(View.GONE);
        final Button but_apply_offer = (Button) v.findViewById(R.id.but_apply_offer);
        but_apply_offer.setVisibility(View.GONE);
        tvBookingNum_transac_m.setText(transactionsList.get(position).getBookingnumber());
        tvcustomerCreatedOn_transac_w.setText(transactionsList.get(position).getCreatedon());
        tvcustomerCompletedOn_transac_w.setText(transactionsList.get(position).getCompletedon());
        tvcustomermbno_transac_w.setText(transactionsList.get(position).getCustomermbno());
        tvservicesname_transac_w.setText(transactionsList.get(position).getServicesname());
        tvstylishname_transac_w.setText(transactionsList.get(position).getStylername());
        tvBookingStatus.setText(transactionsList.get(position).getStatusname());
        tvSlotTime_transac_w.setText(transactionsList.get(position).getSlottime());
        // The amount gets a rupee sign after a space: an amount of 250 is shown as "250 ₹".
        String totAmount = transactionsList.get(position).getAmount() + " ₹";
        tvTotalAmount_transac_w.setText(totAmount);
        tvReason_transac_w.setText(transactionsList.get(position).getReason());


        // These four detail sections stay hidden unless a status branch below reopens them. A
        // status that matches none of the branches shows none of them.
        ll_totalamount_visibility.setVisibility(View.GONE);
        ll_stylername_visibility.setVisibility(View.GONE);
        ll_completed_visibility.setVisibility(View.GONE);
        ll_reason_visibility.setVisibility(View.GONE);

        try {
            // The order of checks matters. A Completed booking whose feedbackstatus is the string
            // "false" is caught here first and gets the review button, amount, styler and
            // completion date. A Completed booking with any other feedbackstatus falls through to
            // the last branch.
            if (transactionsList.get(position).getStatusname().equals("Completed") &&
                    transactionsList.get(position).getFeedbackstatus().equals("false")) {
                llReviewW.setVisibility(View.VISIBLE);
                but_reviewUsW.setVisibility(View.VISIBLE);
                but_cancel.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.GONE);
                ll_totalamount_visibility.setVisibility(View.VISIBLE);
                ll_stylername_visibility.setVisibility(View.VISIBLE);
                ll_completed_visibility.setVisibility(View.VISIBLE);
            } else if (transactionsList.get(position).getStatusname().equals("Pending")) {
                // Only a Pending booking can be cancelled, or have an offer applied.
                but_cancel.setVisibility(View.VISIBLE);
                but_apply_offer.setVisibility(View.VISIBLE);
                ll_cancel.setVisibility(View.VISIBLE);
                llReviewW.setVisibility(View.GONE);
                but_reviewUsW.setVisibility(View.GONE);

            } else if (transactionsList.get(position).getStatusname().equals("Cancelled") ||
                    transactionsList.get(position).getStatusname().equals("Confirmed")) {
                ll_review_cancel.setVisibility(View.GONE);
                if (transactionsList.get(position).getStatusname().equals("Cancelled")) {
                    ll_reason_visibility.setVisibility(View.VISIBLE);
                }

            } else if (transactionsList.get(position).getStatusname().equals("Rejected")) {
                // A Rejected booking shows only the reason section, with all buttons still hidden.
                ll_reason_visibility.setVisibility(View.VISIBLE);
            } else if (transactionsList.get(position).getStatusname().equals("Completed")) {
                // Feedback has already been given here, so the review area is visible but the
                // review button stays hidden, and the amount is shown without the styler or
                // completion date.
                llReviewW.setVisibility(View.VISIBLE);
                ll_totalamount_visibility.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // A null status name or feedbackstatus throws inside a condition before any visibility
            // is changed, so that row keeps the hidden-by-default state set above.
            e.printStackTrace();
        }

        but_reviewUsW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v, context);
                animationManager.bounceView(but_reviewUsW, context);
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                // The booking id is stored under "bookingid", and commit writes it synchronously
                // before FeedbackActivity is started.
                spe.putString("bookingid", transactionsList.get(position).getBookingid());
                spe.commit();

                Intent intentFb = new Intent(context, FeedbackActivity.class);
                context.startActivity(intentFb);
                // The context must be an Activity for this cast. Finishing it removes the
                // transactions list from the back stack.
                Activity a = (Activity) context;
                a.finish();
            }
        });

        but_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(but_cancel, context);
                // Here the intent is started before the booking number is saved, but the commit
                // still completes inside this same click handler.
                Intent intent = new Intent(context, CancelBookingActivity.class);
                context.startActivity(intent);
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                // This handler stores the booking number under "bookingNumber", while the review
                // and offer handlers store the booking id under "bookingid".
                spe.putString("bookingNumber", transactionsList.get(position).getBookingnumber());
                spe.commit();
                Activity myTransactionsAct = (Activity) context;
                myTransactionsAct.finish();

            }
        });

        but_apply_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(but_apply_offer, context);
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("bookingid", transactionsList.get(position).getBookingid());
                spe.commit();
                // Unlike the other two buttons, this one does not finish the host activity, so the
                // transactions list stays underneath the offers screen.
                context.startActivity(new Intent(context, OffersListTransactionAlertActivity.class));
            }
        });

        return v;
    }
}
