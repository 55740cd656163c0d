/*
 * Backs the admin navigation menu, with one row for each Nav_List_Item_Details entry. Each row
 * shows the entry's label, and an icon is picked by matching that label against fixed strings.
 * Tapping a row bounces it and then dispatches on the same label. Most labels start an activity.
 * "Notifications" only shows a message, and "Logout" first stops the admin notification service
 * and then opens the login screen. Matching is exact and case-sensitive, so a label outside the
 * switch gets no icon from this code and does nothing when tapped.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brileria.greentrends.LoginActivity;
import com.brileria.greentrends.PasswordActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.admin.BookingsActivity;
import com.brileria.greentrends.admin.CustomerActivity;
import com.brileria.greentrends.admin.ReportsActivity;
import com.brileria.greentrends.admin.ReviewsActivity;
import com.brileria.greentrends.admin.SendNotificationsActivity;
import com.brileria.greentrends.admin.StylerActivity;
import com.brileria.greentrends.customersactivities.GalleryActivity;
import com.brileria.greentrends.customersactivities.OffersActivity;
import com.brileria.greentrends.customersactivities.ServicesActivity;
import com.brileria.greentrends.staticpojos.Nav_List_Item_Details;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.NotificationToAdminManagerService;

import java.util.List;

public class Admin_lv_Navig_Adapter extends ArrayAdapter {

    /**
     * The context is used both to inflate rows and to start activities and stop the service, so it
     * must be able to do all three.
     */
    Context con;
    int res_lay;
    /**
     * This is the same list handed to super, so the positions ArrayAdapter reports index straight
     * into it.
     */
    List<Nav_List_Item_Details> al_nav_det;
    AnimationManager animationManager;


    /**
     * The list is passed to ArrayAdapter, so getCount and getItem follow it. A new
     * AnimationManager is made for each adapter instance.
     */
    public Admin_lv_Navig_Adapter(Context con, int res_lay, List<Nav_List_Item_Details> al_nav_det) {
        super(con,res_lay,al_nav_det);
        this.con=con;
        this.res_lay=res_lay;
        this.al_nav_det=al_nav_det;
        animationManager = new AnimationManager();

    }



    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A fresh row is inflated on every call. Passing false attaches nothing to parent, which
        // is only used for layout parameters.
        View v= LayoutInflater.from(con).inflate(res_lay,parent,false);
        TextView tv_main_lv_dash=(TextView) v.findViewById(R.id.tv_main_lv_dash);
        ImageView iv_child=(ImageView) v.findViewById(R.id.iv_child);
        LinearLayout ll_admin_nav=(LinearLayout) v.findViewById(R.id.ll_admin_nav);
        // The label is set first because the icon switch below reads it back from the TextView.
        tv_main_lv_dash.setText(al_nav_det.get(position).getLv_item());
        // The icon is chosen by the exact displayed text. For example, "Reports" maps to reportsfm
        // and "Stylers" maps to styler_nav. "Offers & Discount" and "Logout" match but set
        // nothing, so they keep whatever image the row layout defines.
        switch (tv_main_lv_dash.getText().toString()) {
            case "Offers & Discount":
                break;
            case "Services":
                iv_child.setImageResource(R.drawable.servicefm);
                break;
            case "Bookings":
                iv_child.setImageResource(R.drawable.bookings_lv);
                break;
            case "Reports":
                iv_child.setImageResource(R.drawable.reportsfm);
                break;
            case "Notify Customer":
                iv_child.setImageResource(R.drawable.notification);
                break;
            case "Notifications":
                iv_child.setImageResource(R.drawable.bookingfm);
                break;
            case "Reviews":
                iv_child.setImageResource(R.drawable.reviewfm);
                break;
            case "Gallery":
                iv_child.setImageResource(R.drawable.galleryfm);
                break;
            case "Customers":
                iv_child.setImageResource(R.drawable.customer2);
                break;
            case "Stylers":
                iv_child.setImageResource(R.drawable.styler_nav);
                break;
            case "Change Password":
                iv_child.setImageResource(R.drawable.password);
                break;
            case "Logout":
                break;
        }

        // The click is attached to the row's LinearLayout, so taps anywhere in that container
        // trigger it. position is final so the listener can capture it.
        ll_admin_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce starts before the dispatch, so it plays on every tap, including
                // "Notifications", which opens nothing.
                animationManager.bounceView(v,con);
                // The label is read from the list at click time rather than from the TextView. The
                // two agree unless the list is changed after the row is drawn.
                switch (al_nav_det.get(position).getLv_item()) {
                    case "Offers & Discount":
                        Intent io = new Intent(con, OffersActivity.class);
                        con.startActivity(io);
                        break;
                    case "Services":
                        Intent is = new Intent(con, ServicesActivity.class);
                        con.startActivity(is);
                        break;
                    case "Bookings":
                        Intent ipb = new Intent(con, BookingsActivity.class);
                        con.startActivity(ipb);
                        break;
                    case "Notify Customer":
                        Intent intentSendNotification = new Intent(con, SendNotificationsActivity.class);
                        con.startActivity(intentSendNotification);
                        break;

                    case "Reports":
                        Intent iReports = new Intent(con, ReportsActivity.class);
                        con.startActivity(iReports);
                        break;

                    case "Reviews":
                        Intent iReviews = new Intent(con, ReviewsActivity.class);
                        con.startActivity(iReviews);
                        break;
                    // No screen is started here; ConfigParlour shows its message using the same
                    // context.
                    case "Notifications":
                        ConfigParlour.show_try_after_message(con);
                        break;
                    case "Gallery":
                        Intent igal = new Intent(con, GalleryActivity.class);
                        con.startActivity(igal);
                        break;
                    case "Customers":
                        Intent cust = new Intent(con, CustomerActivity.class);
                        con.startActivity(cust);
                        break;


                    case "Stylers":
                        Intent icu = new Intent(con, StylerActivity.class);
                        con.startActivity(icu);
                        break;

                    case "Change Password":
                        Intent icdsu = new Intent(con, PasswordActivity.class);
                        con.startActivity(icdsu);
                        break;
                    // The service is stopped before the login screen starts. The intent only names
                    // NotificationToAdminManagerService so that stopService can find it.
                    case "Logout":
                        // CLOSE NOTIFICATION SERVICE
                        Intent intentNotifyAdmin = new Intent(con, NotificationToAdminManagerService.class);
                        con.stopService(intentNotifyAdmin);
                        Intent i = new Intent(con, LoginActivity.class);
                        con.startActivity(i);
                        break;
                }
            }
        });

        // The returned view carries both the icon and the click listener set above.
        return v;
    }

}
