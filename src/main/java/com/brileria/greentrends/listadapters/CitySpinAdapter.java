/*
 * Adapts a list of CityResponse to a spinner, building the closed view and every drop-down row
 * through getCustomView from the same reslay layout. Position 0 shows only its city name, while
 * every later position shows "city - state".
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.pojo.responsepojos.CityResponse;

import java.util.List;

public class CitySpinAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<CityResponse> citiesList;

    public CitySpinAdapter(Context context, int reslay, List<CityResponse> citiesList) {
        super(context, reslay, citiesList);
        this.context = context;
        this.reslay = reslay;
        this.citiesList = citiesList;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Both this method and getDropDownView delegate to getCustomView, so the selected item and
        // the open list look the same.
        return getCustomView(position, convertView, parent);
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Example: a city "A" in state "B" at position 2 is shown as "A - B"; the same item at
     * position 0 would show only "A".
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(reslay, parent, false);
        // The reslay layout must contain tv_sp_branch_w, or the setText calls below fail on a null
        // view.
        TextView tv_sp_branch_w = (TextView) v.findViewById(R.id.tv_sp_branch_w);

        if (position != 0) {
            tv_sp_branch_w.setText(citiesList.get(position).getCityname() + " - " + citiesList.get(position).getStatename());
        } else {
            tv_sp_branch_w.setText(citiesList.get(position).getCityname());
        }

        return v;
    }
}
