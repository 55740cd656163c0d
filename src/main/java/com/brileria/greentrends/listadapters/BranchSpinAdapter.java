/*
 * Binds a list of FranchiseResponse branches to a spinner and shows each branch's franchisename in
 * TextView tv_sp_branch_w of the layout given as reslay. getView and getDropDownView both go
 * through getCustomView, which inflates a new row on every call and never reuses convertView, so
 * the layout must contain that TextView.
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
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;

import java.util.List;

/**
 * Spinner adapter for branches. The closed spinner and its drop-down rows share one layout.
 */
public class BranchSpinAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<FranchiseResponse> branchesList;

    public BranchSpinAdapter(Context context, int reslay, List<FranchiseResponse> branchesList) {
        // The same list is also given to ArrayAdapter, so the getCount and getItem it inherits use
        // the very list that getCustomView indexes.
        super(context, reslay, branchesList);
        this.context = context;
        this.reslay = reslay;
        this.branchesList = branchesList;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false: parent provides the layout params, and the spinner adds the
        // returned row itself.
        View v = li.inflate(reslay, parent, false);
        TextView tv_sp_branch_w = (TextView) v.findViewById(R.id.tv_sp_branch_w);

        // position comes from the adapter's own count, which reads the same list, so get(position)
        // stays in range unless the list is changed without notifying the adapter.
        tv_sp_branch_w.setText(branchesList.get(position).getFranchisename());

        return v;
    }
}
