/*
 * Fills stylist list rows with the name, mobile number and franchise name, plus a picture that
 * Picasso loads from the stylist's image value. The rows only display data and have no listeners.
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
import com.brileria.greentrends.pojo.responsepojos.StylerResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllStylersAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<StylerResponse> styerList;
    AnimationManager animationManager;


    /**
     * styerList is passed to super, so the adapter's count and item positions come from this list.
     */
    public AllStylersAdapter(Context context, int reslay, List<StylerResponse> styerList) {

        super(context, reslay, styerList);
        this.context = context;
        this.reslay = reslay;
        this.styerList = styerList;
        animationManager = new AnimationManager();

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row from reslay; false means parent only supplies layout
        // parameters.
        View v = li.inflate(reslay, parent, false);


        TextView stlername = (TextView) v.findViewById(R.id.stlername);
        TextView stylermobile = (TextView) v.findViewById(R.id.stylermobile);
        TextView stylerbranch = (TextView) v.findViewById(R.id.stylerbranch);
        ImageView stylerimg = (ImageView) v.findViewById(R.id.stylerimg);

        stlername.setText(styerList.get(position).getStylername());
        stylermobile.setText(styerList.get(position).getMobilenumber());
        // The branch column shows the franchise name from the StylerResponse entry.
        stylerbranch.setText(styerList.get(position).getFranchisename());

        // The image load runs asynchronously through Picasso. An exception raised while starting
        // it is swallowed, so the text fields are still shown.
        try {
            Picasso.with(context).load(styerList.get(position).getStylerimage()).into(stylerimg);
        } catch (Exception e) {
        }

        return v;
    }

}
