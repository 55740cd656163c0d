/*
 * Shows one revenue report per row with its status, number of customers, number of services and
 * amount. Each getView call inflates a fresh row from the layout id given to the constructor and
 * reads the report at that position from the constructor's list. The amount gets a "/-" suffix,
 * and the other values are set as the report returns them.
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
import com.brileria.greentrends.pojo.pojos.RevenueReport;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends ArrayAdapter {
    TinyDB tinyDB=null;
    ArrayList<String> selectedServices = null;
    Context context;
    int reslay;
    List<RevenueReport> revenueReportList;
    AnimationManager animationManager;
    SharedPreferences sp;


    /**
     * The list is shared with ArrayAdapter, which sizes the list view from it; getView reads rows
     * from the same list by position.
     */
    public ReportListAdapter(Context context, int resource, List<RevenueReport> objects ) {
        super(context, resource, objects);
        this.context = context;
        reslay = resource;
        revenueReportList = objects;
        animationManager = new AnimationManager();
        tinyDB = new TinyDB(context);
        selectedServices = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li
                = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the list view adds the returned row itself; parent only
        // supplies the layout parameters.
        View v = li.inflate(reslay, parent, false);

        TextView tvstatus = (TextView) v.findViewById(R.id.tvstatus);
        TextView tv_nc=(TextView) v.findViewById(R.id.tv_nc);
        TextView tv_amount=(TextView) v.findViewById(R.id.tv_amount);
        TextView tv_services=(TextView) v.findViewById(R.id.tv_services);

        // The amount is joined to the suffix as text, so 1500 shows as "1500/-" and a null amount
        // shows as "null/-".
        tv_amount.setText(revenueReportList.get(position).getAmount()+"/-");
        tv_nc.setText(revenueReportList.get(position).getNoofcustomers());
        tvstatus.setText(revenueReportList.get(position).getStatus());
        tv_services.setText(revenueReportList.get(position).getNoofservices());

        return v;
    }
}
