/*
 * Shows each offer as a row with its title, long description, end date and an image that Picasso
 * loads. A tap on a row's apply button hands that offer to BookConfirmActivity. getView reads the
 * offer at its position from the list given to the constructor, so changes to that list show on
 * the next redraw. On apply, the offer's fields go into private preferences, the booking screen
 * starts, and the hosting activity is finished, so the context passed in must be an Activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.BookConfirmActivity;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OffersListAlertAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<OffersResponse> offersList;
    AnimationManager animationManager;
    SharedPreferences.Editor spe;
    SharedPreferences sp;

    /**
     * The same list goes to ArrayAdapter, which takes the row count from it; the layout id is kept
     * so getView can inflate each row.
     */
    public OffersListAlertAdapter(Context context, int resource, List<OffersResponse> objects) {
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
        // A new row is inflated on every call and convertView is not used, so each row gets its
        // own click listener tied to its position.
        View v = li.inflate(reslay, parent, false);

        TextView  tvTitleOw = (TextView) v.findViewById(R.id.tvTitleAlertOw);
        TextView  tvBranchOw = (TextView) v.findViewById(R.id.tvBranchAlertOw);
        TextView  tvdescpOw = (TextView) v.findViewById(R.id.tvdescpAlertOw);
        TextView  tvEndDateOw = (TextView) v.findViewById(R.id.tvEndDateAlertOw);
        ImageView ivOw = (ImageView) v.findViewById(R.id.ivAlertOw);

        tvTitleOw.setText(offersList.get(position).getTitle());
        tvdescpOw.setText(offersList.get(position).getLongdescription());
        tvEndDateOw.setText(offersList.get(position).getEnddate());
        // Picasso loads the offer image URL in the background and sets it on this row's ImageView
        // when it arrives.
        Picasso.with(context).
                load(offersList.get(position).getOfferimage()).
                into(ivOw);
        Button butApplyAlertOw = (Button)v.findViewById(R.id.butApplyAlertOw);

        butApplyAlertOw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v,context);

                // The tapped offer is stored in "selOfferW_greentrends" under the short keys title,
                // ld, ed, og and oid. BookConfirmActivity is started right after, so the keys must
                // stay in step with whatever reads them there.
                sp = context.getSharedPreferences(ConfigParlour.SELOFFERW,Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("title",offersList.get(position).getTitle());
                spe.putString("ld",offersList.get(position).getLongdescription());
                spe.putString("ed",offersList.get(position).getEnddate());
                spe.putString("og",offersList.get(position).getOfferimage());
                spe.putString("oid",offersList.get(position).getOfferid());
                // commit writes before it returns, so the values are stored before
                // BookConfirmActivity starts and reads them.
                spe.commit();

                Intent i = new Intent(context, BookConfirmActivity.class);
                context.startActivity(i);
                // The cast needs the adapter's context to be an Activity. Finishing it takes this
                // offers screen off the back stack, so pressing back on the booking screen does
                // not return here.
                Activity a = (Activity)context;
                a.finish();
            }
        });


        return v;
    }
}
