/*
 * Fills customer list rows with the mobile number, the gender and a picture loaded by Picasso from
 * the customer's image value. The rows are display-only, with no click handling.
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
import com.brileria.greentrends.pojo.pojos.Customers;
import com.brileria.greentrends.utilities.AnimationManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllCustomersAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<Customers> customerList;
    AnimationManager animationManager;


    /**
     * customerList goes to super, so ArrayAdapter's count and positions come from this same list.
     */
    public AllCustomersAdapter(Context context, int reslay, List<Customers> customerList) {

        super(context, reslay, customerList);
        this.context = context;
        this.reslay = reslay;
        this.customerList = customerList;

        animationManager = new AnimationManager();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated from reslay on each call, without attaching it to parent.
        View v = li.inflate(reslay, parent, false);

        TextView tvcustomermobile = (TextView) v.findViewById(R.id.tvcustomermobile);
        TextView tvgendercustomer = (TextView) v.findViewById(R.id.tvgendercustomer);
        ImageView ivOw = (ImageView) v.findViewById(R.id.ivOw);


        // Both texts come from the Customers entry at this position; position is assumed to be
        // within customerList.
        tvcustomermobile.setText(customerList.get(position).getMobilenumber());
        tvgendercustomer.setText(customerList.get(position).getGender());

        // Picasso loads the image asynchronously into ivOw. Any exception thrown while starting
        // the load is caught here, so the row is still returned with its text set.
        try {
            Picasso.with(context).load(customerList.get(position).getImage()).into(ivOw);
        } catch (Exception e) {
        }

        return v;
    }

}
