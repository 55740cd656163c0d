/*
 * Serves as the home screen for admin users. It reads the saved login values from the
 * "Login_greentrends" preferences and shows or hides the booking, report and change-branch
 * sections according to the saved type. It then fills the drawer header and the drawer list. The
 * type value drives both onCreate's visibility choices and prepare_lv_nav's choice of string
 * array, so both depend on the same two strings, "Admin" and "Franchise Admin". The remaining
 * public methods take the clicked View and open other screens, most of them after a bounce
 * animation. Back closes the drawer first and otherwise asks before finishing this activity and
 * those below it with the same affinity.
 */
package com.brileria.greentrends.admin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.GalleryActivity;
import com.brileria.greentrends.customersactivities.LoyaltyPointsActivity;
import com.brileria.greentrends.customersactivities.OffersActivity;
import com.brileria.greentrends.customersactivities.ServicesActivity;
import com.brileria.greentrends.listadapters.Admin_lv_Navig_Adapter;
import com.brileria.greentrends.staticpojos.Nav_List_Item_Details;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.NotificationToAdminManagerService;

import java.util.ArrayList;
import java.util.List;

public class AdminNavActivity extends AppCompatActivity {

    /**
     * Holds this activity so that listeners, intents and helpers below can use it as their
     * Context.
     */
    Context context = this;
    AnimationManager animationManager;

    ListView lv_admin_nav;
    String[] lv_nav_arr;
    List<Nav_List_Item_Details> al_lv_items;
    LinearLayout ll_booking_fa_visible, llreport_fa_visible, ll_changeBranch_visibility;

    SharedPreferences sp;
    SharedPreferences.Editor spe;

    String mobilenumber = "", branchid = "", branchname = "", type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_nav);

        ll_booking_fa_visible = (LinearLayout) findViewById(R.id.ll_booking_fa_visible);
        // Booking and report sections start hidden and are shown again below only for the types
        // that use them; for any other type they stay hidden.
        ll_booking_fa_visible.setVisibility(View.GONE);
        llreport_fa_visible = (LinearLayout) findViewById(R.id.llreport_fa_visible);
        llreport_fa_visible.setVisibility(View.GONE);
        animationManager = new AnimationManager();
        ll_changeBranch_visibility = (LinearLayout) findViewById(R.id.ll_changeBranch_visibility);

//        tool bar start
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.hamwomen);
//         tool bar end

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        mobilenumber = sp.getString("mobile", "");
        branchid = sp.getString("branchid", "");
        branchname = sp.getString("branchname", "");
        type = sp.getString("type", "");
        // For "Admin" the change-branch and report sections show while bookings stay hidden. For
        // "Franchise Admin" change-branch hides, bookings and reports show, and the notification
        // service is started on every creation of this screen. Any other type leaves change-branch
        // at its layout default.
        if (type.equals("Admin")) {
            ll_changeBranch_visibility.setVisibility(View.VISIBLE);
            llreport_fa_visible.setVisibility(View.VISIBLE);

        } else if (type.equals("Franchise Admin")) {
            ll_changeBranch_visibility.setVisibility(View.GONE);
            ll_booking_fa_visible.setVisibility(View.VISIBLE);
            llreport_fa_visible.setVisibility(View.VISIBLE);
            Intent intentNotifyAdmin = new Intent(context, NotificationToAdminManagerService.class);
            startService(intentNotifyAdmin);
        }
        if (mobilenumber.length() > 0) {
        }


        // Records "Admin" under "nav" in the same preferences; commit writes synchronously before
        // onCreate goes on.
        spe = sp.edit();
        spe.putString("nav", "Admin");
        spe.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState lines up the toggle's icon with the drawer's current open or closed state.
        toggle.syncState();

//         top  start
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        String name = sp.getString("name", "");
        String email = sp.getString("email", "");
        String mobile = sp.getString("mobile", "");
        String points = sp.getString("points", "");
        String ppr = sp.getString("ppr", "");

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The header views are reached by child position, not by id, so reordering the header
        // layout changes what each cast receives and can throw ClassCastException.
        LinearLayout ll_nav0 = (LinearLayout) navigationView.getHeaderView(0);

        LinearLayout llImg = (LinearLayout) ll_nav0.getChildAt(0);
        RelativeLayout rel_nav000 = (RelativeLayout) llImg.getChildAt(0);
        ImageView iv_logo = (ImageView) rel_nav000.getChildAt(0); // 0 means logo

        RelativeLayout relName = (RelativeLayout) ll_nav0.getChildAt(1);
        TextView tvName = (TextView) relName.getChildAt(0); // 0 means  Name

        // A saved branch name of "All" reads as "All Branches"; any other name, including an empty
        // one, is shown as saved.
        if (branchname.equals("All")) {
            tvName.setText(branchname + " Branches");
        } else {
            tvName.setText(branchname);
        }

        RelativeLayout relEmail = (RelativeLayout) ll_nav0.getChildAt(2);
        TextView tvEmail = (TextView) relEmail.getChildAt(0); //0 means Email
        // The second header line shows the saved mobile number, not an email.
        tvEmail.setText(mobilenumber);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        // Stores "women" under "gender" each time this screen is created.
        spe.putString("gender", "women");
        spe.commit();

//         top  end

//         lv nav start
        al_lv_items = new ArrayList<>();
        lv_admin_nav = (ListView) findViewById(R.id.lv_admin_nav);
        prepare_lv_nav();
//         lv nav end
    }

    /**
     * Picks the string array for the saved type and wraps each string in a Nav_List_Item_Details,
     * in array order. It then binds them through Admin_lv_Navig_Adapter with the row layout. Items
     * are appended, so a second call on the same list would show every entry twice.
     */
    void prepare_lv_nav() {
        if (type.equals("Admin")) {
            lv_nav_arr = getResources().getStringArray(R.array.lv_admin_nav);
        } else if (type.equals("Franchise Admin")) {
            lv_nav_arr = getResources().getStringArray(R.array.lv_franchise_admin_nav);
        }
        for (int i = 0; i < lv_nav_arr.length; i++)
            al_lv_items.add(new Nav_List_Item_Details(lv_nav_arr[i]));
        Admin_lv_Navig_Adapter admin_lv_navig_adapter = new Admin_lv_Navig_Adapter(context, R.layout.row_lv_admin_nav, al_lv_items);
        lv_admin_nav.setAdapter(admin_lv_navig_adapter);
        lv_admin_nav.setBackgroundResource(R.drawable.m7);

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed and nothing else happens; the exit dialog appears only when the
        // drawer is already closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {
            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            ab.setTitle("Exit").setIcon(R.drawable.exitm);
            ab.setMessage("Are you sure to exit ?").create();
            ab.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) //requires 16 api level
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity ends this activity and every activity below it in the task
                    // with the same affinity, which is why the method is marked for API 16.
                    finishAffinity();
                }
            });
            ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing No just closes the dialog and leaves this screen as it was.
                    dialog.dismiss();
                }
            });
            ab.show();
        }
    }

    /**
     * Bounces the tapped view, then opens the services screen. Offers, gallery, change-branch,
     * loyalty points and reports below follow the same pattern.
     */
    public void services(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, ServicesActivity.class);
        startActivity(intent);
    }

    public void offers(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, OffersActivity.class);
        startActivity(intent);
    }

    public void gallery(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, GalleryActivity.class);
        startActivity(intent);
    }

    public void changeBranchMenFromHome(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, SelectAdminBranchActivity.class);
        startActivity(intent);
    }

    public void loyaltyPoints(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, LoyaltyPointsActivity.class);
        startActivity(intent);
    }

    public void notification(View view) {
        // Shows ConfigParlour's try-after message instead of opening a screen.
        ConfigParlour.show_try_after_message(context);
    }

    public void stylerClick(View view) {
        Intent intentStylers = new Intent(context, StylerActivity.class);
        // Stylers and bookings open without a transition animation and without the bounce used by
        // the other shortcuts.
        intentStylers.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intentStylers);
    }

    public void customer(View view) {
        startActivity(new Intent(context, CustomerActivity.class));
    }

    public void changeBranchWomen(View view) {

    }

    public void reports(View view) {
        animationManager.bounceView(view, context);
        startActivity(new Intent(context, ReportsActivity.class));
    }

    public void bookings(View view) {
        Intent intentPendingBookings = new Intent(context, BookingsActivity.class);
        intentPendingBookings.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intentPendingBookings);
    }
}
