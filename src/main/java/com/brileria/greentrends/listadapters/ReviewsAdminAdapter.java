/*
 * Fills one row per customer review with the reviewer's mobile number, booking number, service
 * name, comment and a star rating. Each getView call inflates a new row from the layout id given
 * to the constructor. It reads the review at that position from the list passed in, which
 * ArrayAdapter also uses for the row count.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.pojo.responsepojos.CustomerReviewsResponse;
import com.brileria.greentrends.utilities.AnimationManager;

import java.util.List;

public class ReviewsAdminAdapter extends ArrayAdapter {
    Context context;
    int reslay;
    List<CustomerReviewsResponse> customerReviewsList;
    AnimationManager animationManager;

    /**
     * Keeps the context for the inflater, the layout id for each row, and the list that getView
     * reads by position.
     */
    public ReviewsAdminAdapter(Context context, int resource, List<CustomerReviewsResponse> objects) {
        super(context, resource, objects);
        this.context = context;
        reslay = resource;
        customerReviewsList = objects;
        animationManager = new AnimationManager();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater li  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused, so nothing from an
        // earlier review carries over.
        View v = li.inflate(reslay, parent, false);

        TextView tv_customer_mobile_reviews=(TextView)v.findViewById(R.id.tv_customer_mobile_reviews);
        TextView tv_bookingno_reviews=(TextView)v.findViewById(R.id.tv_bookingno_reviews);
        TextView tv_service_reviews=(TextView)v.findViewById(R.id.tv_service_reviews);
        TextView tv_comment_reviews=(TextView)v.findViewById(R.id.tv_comment_reviews);
        RatingBar rb_rating_reviews=(RatingBar)v.findViewById(R.id.rb_rating_reviews);

        // The whole-number rating is turned into text and parsed back into a float, so 4 becomes
        // "4" and then 4.0f. The rating must be non-null, or the parse fails.
        float fl=Float.parseFloat(customerReviewsList.get(position).getRating()+"");
        // setRating takes a float, which is why the value is converted above; how partial stars
        // show depends on the bar's step size in the layout.
        rb_rating_reviews.setRating(fl);

        // The text fields take the review's getters as they are, with no formatting.
        tv_customer_mobile_reviews.setText(customerReviewsList.get(position).getCustomermobilenumber());
        tv_bookingno_reviews.setText(customerReviewsList.get(position).getBookingno());
        tv_service_reviews.setText(customerReviewsList.get(position).getServicename());
        tv_comment_reviews.setText(customerReviewsList.get(position).getComment());
        // This second call sets the same whole-number rating again.
        rb_rating_reviews.setRating(customerReviewsList.get(position).getRating().intValue());
        return v;
    }


}
