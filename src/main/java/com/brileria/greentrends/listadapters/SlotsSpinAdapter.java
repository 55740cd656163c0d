/*
 * Backs a spinner of time slots and renders the closed spinner and its dropdown rows through one
 * shared method. Enabled slots show their time in black. Disabled slots show it in grey, with the
 * TextView disabled and its text not selectable.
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
import com.brileria.greentrends.pojo.responsepojos.SlotResponse;

import java.util.List;

public class SlotsSpinAdapter extends ArrayAdapter {
    Context context;
    int reslay;
    List<SlotResponse> slotsList;

    public SlotsSpinAdapter(Context context, int resource, List<SlotResponse> slotsList) {
        super(context, resource, slotsList);
        this.context = context;
        this.reslay = resource;
        this.slotsList = slotsList;
    }

    /**
     * Both getView and getDropDownView call getCustomView, so the selected item and the open list
     * look the same.
     */
    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is never reused.
        View v = li.inflate(reslay, parent, false);

        TextView tv_sp_servics_w = (TextView) v.findViewById(R.id.tv_sp_servics_w);
        // The slot's enable flag picks the branch. Both branches set the same time text and differ
        // only in colour and in the TextView's enabled and selectable state.
        if (slotsList.get(position).getEnable()) {
            tv_sp_servics_w.setText(slotsList.get(position).getTime());
            tv_sp_servics_w.setTextColor(context.getResources().getColor(R.color.black));
        }else {
            tv_sp_servics_w.setEnabled(false);
            tv_sp_servics_w.setTextIsSelectable(false);
            tv_sp_servics_w.setText(slotsList.get(position).getTime());
            tv_sp_servics_w.setTextColor(context.getResources().getColor(R.color.grey));
        }
        return v;


    }
}
