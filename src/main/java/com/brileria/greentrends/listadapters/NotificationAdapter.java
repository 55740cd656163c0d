/*
 * Shows a list of plain strings, one per row, each placed in the tv_driverDetail TextView of the
 * row_notification layout.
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

import java.util.List;

public class NotificationAdapter extends ArrayAdapter<String> {

    Context context;
    int resLay;
    List<String> list_notifications;

    public NotificationAdapter(Context context, int resLay, List<String> list_notifications ) {
        super(context, resLay, list_notifications);
        this.context = context;
        this.resLay = resLay;
        this.list_notifications = list_notifications;
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
        TextView tv_driverDetail = (TextView) v.findViewById(R.id.tv_driverDetail);
        // ArrayAdapter keeps the list it was given, so getCount and this lookup both use the same
        // list, and position stays in range.
        tv_driverDetail.setText(list_notifications.get(position));
        return v;
    }

}
