/*
 * Acts as the customer home screen with a navigation drawer. onCreate resets the saved "status"
 * preference to "--", starts three notification and status services, stores "Women" under "nav",
 * wires the drawer toggle to the toolbar, fills the drawer header, and builds the drawer list from
 * a string array. The other public (View) methods are click handlers that start another activity
 * or an external app, some after bouncing the tapped view. Back closes an open drawer first and
 * otherwise asks before finishing the task.
 */
package com.brileria.greentrends.customersactivities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.brileria.greentrends.listadapters.CustomerNavigAdapter;
import com.brileria.greentrends.staticpojos.Nav_List_Item_Details;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CustomerCheckStatusService;
import com.brileria.greentrends.utilities.CustomerManualNotificationService;
import com.brileria.greentrends.utilities.NotificationToCustomerManagerService;

import java.util.ArrayList;
import java.util.List;

public class CustomerNavActivity extends AppCompatActivity {

    Context context = this;
    SwipeRefreshLayout swipeRefreshLayout;
    ListView lv_women_nav;
    AnimationManager animationManager;
    List<Nav_List_Item_Details> al_lv_items;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    String mobilenumber, gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);

        // The status reset and the commit run on every create, including each restart through
        // pull-to-refresh; commit writes synchronously before the services below start.
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.putString("status", "--");
        spe.commit();
        animationManager = new AnimationManager();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.hamwomen);

        // The three services are started on every create; startService on a service that is
        // already running sends it a new start command instead of creating a second instance.
        Intent intentCustomerNotification = new Intent(context, NotificationToCustomerManagerService.class);
        startService(intentCustomerNotification);

        Intent i = new Intent(context, CustomerManualNotificationService.class);
        startService(i);

        Intent istatus = new Intent(context, CustomerCheckStatusService.class);
        startService(istatus);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Reuses the restart-on-refresh pattern, so the preference writes and service starts above
        // repeat on each refresh.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh replaces this screen with a new instance.
                        Intent i = new Intent(context, CustomerNavActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }
        );
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        mobilenumber = sp.getString("mobile", "");
        gender = sp.getString("gender", "");
        if (mobilenumber.length() > 0) {

        }
        // "nav" is rewritten as "Women" each time this screen is created.
        spe = sp.edit();
        spe.putString("nav", "Women");
        spe.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        sp.getString("name", "");
        sp.getString("email", "");
        // Only the mobile number is shown, in the header's second text row; it is empty if never
        // saved.
        String cus_mobile = sp.getString("mobile", "");
        sp.getString("points", "");
        sp.getString("ppr", "");


        // sp now points at the default preferences rather than "Login_greentrends", so any later
        // read through sp uses that other file.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // This value becomes the header name and is empty when the key "GENDERRRR" was never
        // written.
        String lbl = sp.getString("GENDERRRR", "");


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // The header views are reached by child position. Child 0 holds a layout whose first child
        // wraps the image, and children 1 and 2 each wrap one text view. Reordering the header
        // layout breaks these casts.
        LinearLayout ll_nav0 = (LinearLayout) navigationView.getHeaderView(0);
        LinearLayout ll_nav00 = (LinearLayout) ll_nav0.getChildAt(0);
        RelativeLayout rel_nav000 = (RelativeLayout) ll_nav00.getChildAt(0);
        ImageView ivNavUserImage = (ImageView) rel_nav000.getChildAt(0);
        RelativeLayout rel_nav001 = (RelativeLayout) ll_nav0.getChildAt(1);
        TextView tvNavUserName = (TextView) rel_nav001.getChildAt(0);


        tvNavUserName.setText(lbl);

        RelativeLayout rel_nav002 = (RelativeLayout) ll_nav0.getChildAt(2);
        TextView tvNavUserEmail = (TextView) rel_nav002.getChildAt(0);

        tvNavUserEmail.setText(cus_mobile);


        // The list must exist before prepare_lv_nav, which only appends to it.
        al_lv_items = new ArrayList<>();
        lv_women_nav = (ListView) findViewById(R.id.lv_women_nav);
        prepare_lv_nav();
    }

    /**
     * Adds one Nav_List_Item_Details per entry of the lv_customer_nav array, in array order, then
     * binds them through CustomerNavigAdapter. The list is not cleared first, so a second call
     * would duplicate every row.
     */
    void prepare_lv_nav() {
        String[] lv_nav_arr = getResources().getStringArray(R.array.lv_customer_nav);
        for (int i = 0; i < lv_nav_arr.length; i++) {
            al_lv_items.add(new Nav_List_Item_Details(lv_nav_arr[i]));
        }

        CustomerNavigAdapter customerNavigAdapter = new CustomerNavigAdapter(context, R.layout.row_lv_nav, al_lv_items);
        lv_women_nav.setAdapter(customerNavigAdapter);
        lv_women_nav.setBackgroundResource(R.drawable.m7);

    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press; only with the drawer closed does the exit
        // dialog appear.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            ab.setTitle("Exit").setIcon(R.drawable.exitm);
            ab.setMessage("Are you sure to exit ?").create();
            ab.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                // finishAffinity needs API level 16, which this annotation records; it finishes
                // this activity and those below it in the task that share its affinity.
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CustomerNavActivity.this.finishAffinity();
                }
            });
            ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            ab.show();
        }
    }

    /**
     * This and the following three handlers bounce the tapped view before opening their screen.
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

    public void contact(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, ContactUsActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the store link as plain text in both body and subject, and the chooser makes the user
     * pick a target every time.
     */
    public void shareAppLink(View view){
        Intent i_share = new Intent();
        i_share.setAction(Intent.ACTION_SEND);
        i_share.setType("text/plain");
        i_share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.brileria.greentrends");
        i_share.putExtra(Intent.EXTRA_SUBJECT,"https://play.google.com/store/apps/details?id=com.brileria.greentrends");
        startActivity(Intent.createChooser(i_share,"share via"));
    }
    public void changeBranchMenFromHome(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, SelectBranchActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the app's store page with ACTION_VIEW, so the user leaves feedback outside this app.
     */
    public void feedback(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brileria.greentrends"));
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(i);
    }

    public void loyaltyPoints(View view) {
        animationManager.bounceView(view, context);
        Intent intent = new Intent(context, LoyaltyPointsActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the same ServicesActivity as services, but without the bounce animation.
     */
    public void bookMultipleServices(View view) {
        Intent ib = new Intent(context, ServicesActivity.class);
        context.startActivity(ib);
    }

    /**
     * This and the next two handlers start their screen directly, with no bounce.
     */
    public void transactions(View view) {
        Intent itransac = new Intent(context, MyTransactionsActivity.class);
        context.startActivity(itransac);
    }

    public void review(View view) {
        Intent itransac = new Intent(context, ReviewsCustomerActivity.class);
        context.startActivity(itransac);
    }

    public void notification(View view) {
        Intent itransac = new Intent(context, CustomerNotificationsActivity.class);
        context.startActivity(itransac);
    }
}
