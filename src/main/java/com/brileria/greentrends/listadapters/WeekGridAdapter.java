/*
 * Fills a grid with one cell per calendar entry, showing that entry's day text. Cells have no
 * click handling and no state, and their content depends only on the list passed to the
 * constructor.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.pojo.responsepojos.CalenderDataResponse;

import java.util.List;

public class WeekGridAdapter extends ArrayAdapter {
    Context context;
    int resLay;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    List<CalenderDataResponse> calenderDataResponseList;

    public WeekGridAdapter(Context context, int resource, List<CalenderDataResponse> calenderDataResponseList) {
        super(context, resource, calenderDataResponseList);
        this.context = context;
        this.resLay = resource;
        this.calenderDataResponseList = calenderDataResponseList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is not reused: each call inflates a new cell from the constructor's layout
        // and fills its single TextView with the day string for that position.
        View v = LayoutInflater.from(context).inflate(resLay, parent, false);
        TextView tvGvCalender = (TextView) v.findViewById(R.id.tvGvCalender);
        tvGvCalender.setText(calenderDataResponseList.get(position).getDay());
        return v;
    }
}
