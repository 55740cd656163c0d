/*
 * Shows manual notifications in a list, one row per ManualNotificationResponse, with its title,
 * date and description each placed in its own TextView. Every getView call inflates a new row from
 * reslay and fills it from the item at that position.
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
import com.brileria.greentrends.pojo.responsepojos.ManualNotificationResponse;
import com.brileria.greentrends.utilities.AnimationManager;

import java.util.List;

public class CustomerManualNotificationsAdapter extends ArrayAdapter {

    Context context;
    int reslay;
    List<ManualNotificationResponse> notificationList;
    AnimationManager animationManager;

    public CustomerManualNotificationsAdapter(Context context, int reslay, List<ManualNotificationResponse> notificationList) {
        super(context, reslay, notificationList);
        this.context = context;
        this.reslay = reslay;
        this.notificationList = notificationList;
        animationManager = new AnimationManager();
    }

    /**
     * The layout passed as reslay must hold the three ids looked up below; the texts are set
     * exactly as received, so the date keeps whatever format the response gives it.
     */
    @Override
    public @NonNull
    View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the parent's layout params are applied but the list itself
        // adds the row.
        View v = li.inflate(reslay, parent, false);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title_customer_manual_notification);
        TextView tv_date = (TextView) v.findViewById(R.id.tv_date_customer_manual_notification);
        TextView tv_descp = (TextView) v.findViewById(R.id.tv_descp_customer_manual_notification);

        tv_title.setText(notificationList.get(position).getTitle());
        tv_date.setText(notificationList.get(position).getDate());
        tv_descp.setText(notificationList.get(position).getDescription());

        return v;
    }
}
