/*
 * Lists offers, one row per OffersResponse, showing its short description, title, long description
 * and end date as text, with its image loaded by Picasso. Each getView call inflates a fresh row
 * from reslay and fills it from the item at that position.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.pojo.responsepojos.OffersResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OffersListAdapter extends ArrayAdapter {
    Context context;
    int reslay;
    List<OffersResponse> offersList;
    AnimationManager animationManager;

    public OffersListAdapter(Context context, int reslay, List<OffersResponse> offersList) {
        super(context, reslay, offersList);
        this.context = context;
        this.reslay = reslay;
        this.offersList = offersList;
        animationManager = new AnimationManager();
    }


    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(reslay, parent, false);
        // The ids set below must exist in the reslay layout, or findViewById returns null and the
        // calls below throw.
        TextView tv_service_shortDescp = (TextView) v.findViewById(R.id.tv_service_shortDescp);
        TextView tvTitleOw = (TextView) v.findViewById(R.id.tvTitleOw);
        TextView tvBranchOw= (TextView) v.findViewById(R.id.tvBranchOw);
        TextView tvdescpOw = (TextView) v.findViewById(R.id.tvdescpOw);
        TextView tvEndDateOw = (TextView) v.findViewById(R.id.tvEndDateOw);
        ImageView ivOw = (ImageView) v.findViewById(R.id.ivOw);

        // Each text is set exactly as received, so the end date keeps whatever format the response
        // uses.
        tv_service_shortDescp.setText(offersList.get(position).getShortdescription());
        tvTitleOw.setText(offersList.get(position).getTitle());
        tvdescpOw.setText(offersList.get(position).getLongdescription());
        tvEndDateOw.setText(offersList.get(position).getEnddate());
        // Picasso loads the offer image asynchronously into ivOw, so the row is returned first and
        // the image appears when the download finishes.
        Picasso.with(context).load(offersList.get(position).getOfferimage()).into(ivOw);

        return v;
    }
}
