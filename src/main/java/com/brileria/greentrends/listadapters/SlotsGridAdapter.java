/*
 * Fills a grid with one cell per time slot, showing the slot time, in the mens2 colour when the
 * slot is enabled and grey otherwise. Tapping an enabled cell saves that slot's date and time to
 * the "slotsTimingsgreentrends" preferences file and opens BookConfirmActivity. Tapping a disabled
 * cell only shakes it and shows a toast.
 */
package com.brileria.greentrends.listadapters;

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
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.BookConfirmActivity;
import com.brileria.greentrends.pojo.responsepojos.DateWiseSlotsResponse;
import com.brileria.greentrends.utilities.AnimationManager;

import java.util.List;

public class SlotsGridAdapter extends ArrayAdapter {
    Context context;
    int resLay;
    List<DateWiseSlotsResponse> dateWiseSlotsResponseList;
    AnimationManager animationManager;
    public SlotsGridAdapter(Context context, int resource, List<DateWiseSlotsResponse> dateWiseSlotsResponseList) {
        super(context, resource, dateWiseSlotsResponseList);
        this.context = context;
        this.resLay = resource;
        this.dateWiseSlotsResponseList = dateWiseSlotsResponseList;
        animationManager = new AnimationManager();
    }
    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored, so each call inflates a new cell from the layout given to the
        // constructor.
        View v = LayoutInflater.from(context).inflate(resLay, parent, false);
        final TextView tvGvCalender = (TextView) v.findViewById(R.id.tvGvCalender);
        tvGvCalender.setText(dateWiseSlotsResponseList.get(position).getTime());
        // getEnable() is compared with equals(true), so only an enabled slot gets the mens2
        // colour. false draws it grey; a null value throws.
        if (dateWiseSlotsResponseList.get(position).getEnable().equals(true)) {
            tvGvCalender.setTextColor(context.getResources().getColor(R.color.mens2));
        } else {
            tvGvCalender.setTextColor(Color.GRAY);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler checks the same enabled flag again, so it takes the same
                // branch that chose the cell's colour.
                if(dateWiseSlotsResponseList.get(position).getEnable().equals(true)) {
                    animationManager.bounceView(v, context);
                    // The slot's date and time are stored under the keys "date" and "time",
                    // replacing whatever an earlier tap saved.
                    SharedPreferences sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spe = sp.edit();
                    spe.putString("date", dateWiseSlotsResponseList.get(position).getDate());
                    spe.putString("time", dateWiseSlotsResponseList.get(position).getTime());

                    spe.putString("time", dateWiseSlotsResponseList.get(position).getTime());

                    // commit writes synchronously, so both values are saved before the confirm
                    // screen is started on the next line.
                    spe.commit();

                    Intent intent = new Intent(context, BookConfirmActivity.class);
                    // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition when the confirm
                    // screen opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                }else {
                    // For a disabled slot nothing is stored or opened; for a slot with time
                    // "10:30" the toast reads "No Slot Available at 10:30".
                    animationManager.shakeText(v, context);
                    Toast.makeText(context,"No Slot Available at "+dateWiseSlotsResponseList.get(position).getTime(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }
}
