/*
 * Fills a calendar grid with one cell per CalenderDataResponse, showing the item's day in black
 * when it is enabled and in gray otherwise. Tapping an enabled cell bounces it and stores that
 * day's date and service id in the "slotsTimingsgreentrends" preferences. It then opens
 * BookingActivity and finishes the hosting activity, so the chosen day reaches the next screen
 * only through those preferences, since the intent carries no extras. Tapping a disabled cell
 * shakes it instead and stays on the calendar.
 */
package com.brileria.greentrends.listadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.BookingActivity;
import com.brileria.greentrends.pojo.requestpojos.SlotRequest;
import com.brileria.greentrends.pojo.responsepojos.CalenderDataResponse;
import com.brileria.greentrends.utilities.AnimationManager;

import java.util.List;

public class CalenderGridAdapter extends ArrayAdapter {
    Context context;
    int resLay;
    List<CalenderDataResponse> calenderDataResponseList;
    AnimationManager animationManager;

    public CalenderGridAdapter(Context context, int resLay, List<CalenderDataResponse> calenderDataResponseList) {
        super(context, resLay, calenderDataResponseList);

        this.context = context;
        this.resLay = resLay;
        this.calenderDataResponseList = calenderDataResponseList;
        animationManager = new AnimationManager();
    }


    /**
     * position is final so the click listener made here reads the same list slot later, and it
     * looks the item up again at click time instead of keeping a copy of it.
     */
    @Override
    public @NonNull
    View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(resLay, parent, false);
        TextView tvGvCalender = (TextView) v.findViewById(R.id.tvGvCalender);
        tvGvCalender.setText(calenderDataResponseList.get(position).getDay());
        // getEnable() returns an object compared with equals(true), so only a Boolean true gives
        // black text; false gives gray.
        if (calenderDataResponseList.get(position).getEnable().equals(true)) {
            tvGvCalender.setTextColor(Color.BLACK);
        } else {
            tvGvCalender.setTextColor(Color.GRAY);
        }


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same enabled test is repeated here, so a gray cell never starts a booking.
                if (calenderDataResponseList.get(position).getEnable().equals(true)) {
                    animationManager.bounceView(v, context);
                    SlotRequest slotRequest = new SlotRequest();
                    slotRequest.setDate(calenderDataResponseList.get(position).getDate());
                    slotRequest.setServiceid(calenderDataResponseList.get(position).getServiceid());

                    SharedPreferences sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spe = sp.edit();
                    spe.putString("date", calenderDataResponseList.get(position).getDate());
                    spe.putString("serviceId", calenderDataResponseList.get(position).getServiceid());
                    // commit() writes synchronously, so the date and serviceId keys are saved
                    // before BookingActivity is started a few lines below and reads them.
                    spe.commit();

                    Intent i = new Intent(context, BookingActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(i);

                    // The cast needs the adapter to be built with an Activity context. Finishing
                    // it removes the calendar from the back stack, so pressing back in
                    // BookingActivity does not return here.
                    Activity a = (Activity) context;
                    a.finish();
                } else {
                    // A disabled day gives only this shake as feedback; nothing is stored and no
                    // screen opens.
                    animationManager.shakeText(v, context);
                }
            }
        });
        return v;
    }
}
