/*
 * Lists salon services with name, price in rupees, duration in minutes, description, and a pager
 * of three images that turns by itself. The row layout depends on the signed-in user's type, which
 * the constructor reads once from the login preferences. Admins see the service's gender with an
 * icon and no booking button; everyone else sees the booking button. Rows are recycled through a
 * ViewHolder stored as the view's tag. Tapping the images stores their three URLs and opens
 * ServicesVpActivity. Tapping book stores the service details in two preference files and opens
 * BookingPopActivity.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.BookingPopActivity;
import com.brileria.greentrends.customersactivities.ServicesVpActivity;
import com.brileria.greentrends.pojo.responsepojos.ServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class ServicesListAdapter extends ArrayAdapter {
    /**
     * The loop condition of every image-turning thread this adapter starts. The threads test it
     * before each two-second wait and keep running while it stays true.
     */
    public boolean check=true;
    TinyDB tinyDB=null;
    ArrayList<String> selectedServices = null;
    Context context;
    int reslay;
    List<ServiceResponse> servicesList;
    AnimationManager animationManager;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    Thread thread;
    String type;
    Handler handler;

    public ServicesListAdapter(Context context, int resource, List<ServiceResponse> objects) {
        super(context, resource, objects);
        this.context = context;
        reslay = resource;
        servicesList = objects;
        animationManager = new AnimationManager();
        tinyDB = new TinyDB(context);
        selectedServices = new ArrayList<>();

        // The type is read once here, so a login change after the adapter is built does not change
        // the rows. An unset type reads as "" and takes the non-admin branch.
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        type = sp.getString("type","");
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a newly inflated row starts an image-turning thread. A recycled row keeps its own.
        boolean newRow = convertView == null;

        // Only when there is no view to recycle is the layout inflated and its child views looked
        // up. They are kept in a ViewHolder tagged on the row, so later calls with this view skip
        // findViewById.
        if (convertView == null) {
            LayoutInflater li
                    = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(reslay, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.vp_serviceimages = (ViewPager) convertView.findViewById(R.id.vp_serviceimages_w);
            viewHolder.ll_with_vp_w = (LinearLayout) convertView.findViewById(R.id.ll_with_vp_w);
            viewHolder.ll_gender_services= (LinearLayout) convertView.findViewById(R.id.ll_gender_services);
            viewHolder.tvServiceName = (TextView) convertView.findViewById(R.id.tvServiceName);
            viewHolder.tvServiceDetail = (TextView) convertView.findViewById(R.id.tvServiceDetail);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
            viewHolder.tv_gender_services =(TextView) convertView.findViewById(R.id.tv_gender_services);
            viewHolder.ivBookNow = (Button) convertView.findViewById(R.id.ivBookNow);
            viewHolder.iv_gender= (ImageView) convertView.findViewById(R.id.iv_gender);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The gender and the booking button are bound on every call, so a recycled row shows its
        // current service.
        viewHolder.tv_gender_services.setText(servicesList.get(position).getGender());

        // Matches "Franchise Admin" or "Admin" exactly, case included; any other value takes the
        // customer branch.
        if(type.equals("Franchise Admin") || type.equals("Admin")){
            viewHolder.ivBookNow.setVisibility(View.INVISIBLE);
            viewHolder.ll_gender_services.setVisibility(View.VISIBLE);


            // The gender must be non-null here. Any value other than exactly "Men" or "Women"
            // shows the both icon.
            if (servicesList.get(position).getGender().equals("Men")){
                viewHolder.iv_gender.setImageResource(R.drawable.men);
            }else if(servicesList.get(position).getGender().equals("Women")){
                viewHolder.iv_gender.setImageResource(R.drawable.women);
            }else {
                viewHolder.iv_gender.setImageResource(R.drawable.both);
            }

        }else {
            // GONE takes the gender row out of the layout, while INVISIBLE in the admin branch
            // keeps the button's space.
            viewHolder.ivBookNow.setVisibility(View.VISIBLE);
            viewHolder.ll_gender_services.setVisibility(View.GONE);
        }

        // The pager always gets three pages, one per image field, even when a URL is empty or
        // null. The turning loop below relies on the last index being 2.
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add(servicesList.get(position).getImageone());
        imageUrls.add(servicesList.get(position).getImagetwo());
        imageUrls.add(servicesList.get(position).getImagethree());

        // A new pager adapter is set on every call, so a recycled row's pager shows this
        // position's images.
        ServiceVpAdapter servicesMenVpAdapter = new ServiceVpAdapter(context, R.layout.row_vp_mens_service, imageUrls);
        viewHolder.vp_serviceimages.setAdapter(servicesMenVpAdapter);

        // The listeners are set on every call, replacing the recycled row's earlier ones, and
        // capture this call's position.
        viewHolder.ll_with_vp_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v, context);
                // ServicesVpActivity pages through the images stored under image1 to image3.
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("image1", servicesList.get(position).getImageone());
                spe.putString("image2", servicesList.get(position).getImagetwo());
                spe.putString("image3", servicesList.get(position).getImagethree());
                spe.commit();
                Intent i = new Intent(context, ServicesVpActivity.class);
                context.startActivity(i);
            }
        });

        viewHolder.ivBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animationManager.bounceView(v, context);
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("servicename", servicesList.get(position).getServicename());
                spe.putString("serviceid", servicesList.get(position).getServiceid());
                spe.putString("serviceImage", servicesList.get(position).getImageone());
                spe.putString("servicePrice", servicesList.get(position).getPrice());
                spe.putString("fromServiceActivity","fromServiceActivity");
                spe.commit();

                // The service id is also written to a separate slot-timings file under serviceId.
                // Both commits finish before BookingPopActivity starts.
                sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("serviceId", servicesList.get(position).getServiceid());
                spe.putString("serviceId", servicesList.get(position).getServiceid());
                spe.commit();

                Intent intent = new Intent(context, BookingPopActivity.class);
                context.startActivity(intent);
            }
        });

        viewHolder.tvServiceName.setText(servicesList.get(position).getServicename());
        // The units are joined as text, so a price of 500 and a duration of 45 show as "500 ₹" and
        // "45 Min".
        viewHolder.tvPrice.setText(servicesList.get(position).getPrice() + " ₹");
        viewHolder.tvDuration.setText(servicesList.get(position).getDuration() + " Min");
        viewHolder.tvServiceDetail.setText(servicesList.get(position).getDescription());


        // The handler posts to the main looper because only the UI thread may change the pager.
        // The worker thread only sleeps and posts.
        handler = new Handler(context.getMainLooper());
        final Handler finalHandler = handler;
        // These final copies let the anonymous runnables capture this call's handler and holder.
        final ViewHolder finalViewHolder = viewHolder;
        // Cycles through the three service images every two seconds
         thread = new Thread(new Runnable() {
            @Override
            public void run() {

                while(check) {
                    try {
                        // An interrupt does not end the loop: it is printed, and the page change
                        // is still posted.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Each pass posts one page change: from page 2 it wraps to 0, and otherwise it
                    // moves forward one, so the pages run 0, 1, 2, 0.
                    finalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                           if(finalViewHolder.vp_serviceimages.getCurrentItem()==2){
                               finalViewHolder.vp_serviceimages.setCurrentItem(0);
                           }else{
                               finalViewHolder.vp_serviceimages.setCurrentItem(finalViewHolder.vp_serviceimages.getCurrentItem()+1);
                           }
                        }
                    });
                }
            }
        });

        // A started thread stays tied to the holder it captured, so it keeps turning that row's
        // pager after the row is recycled for another position.
        if (newRow) {
            thread.start();
        }

        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row can be rebound without looking them up again.
     */
    static class ViewHolder {
        ViewPager vp_serviceimages;
        LinearLayout ll_with_vp_w,ll_gender_services;
        TextView tvServiceName, tvServiceDetail, tvPrice, tvDuration,tv_gender_services;
        ImageView iv_gender;
        Button ivBookNow, butAddToCart;
    }

}
