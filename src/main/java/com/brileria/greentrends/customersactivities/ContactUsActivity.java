/*
 * Shows the contact details and map location of the customer's saved branch. onCreate reads the
 * branch id from the "Login_greentrends" preferences, keeps the map reference, and, if the
 * connection check passes, starts GetAddressByBranchIdAsync. That task fetches a FranchiseResponse
 * in the background. Its onPostExecute then fills the name, address and timing views, geocodes the
 * last comma-separated parts of the address through LatLongProvider, and hands the point to
 * setMap. The map field must be set before the task finishes, because onPostExecute reads it. Two
 * click handlers open a fixed web page and the dialer.
 */
package com.brileria.greentrends.customersactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.LatLongProvider;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ContactUsActivity extends AppCompatActivity {

    Context context = this;
    ProgressBar pb;
    TextView tvBranch, tvAddress, tvTimings;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    /**
     * Both values come from preferences in onCreate, and a missing key gives an empty string;
     * branchid is passed to the task as it is, even when empty.
     */
    String branchid, appUniqueId = "";
    GoogleMap googleMap;
    /**
     * Holds the point geocoded from the shortened address in onPostExecute; setMap takes it as an
     * argument rather than reading this field.
     */
    LatLng latLng;
    AnimationManager animationManager;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView iv_blink_callnow,iv_blink_fb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));
        iv_blink_callnow=(ImageView)findViewById(R.id.iv_blink_callnow);
        iv_blink_fb=(ImageView)findViewById(R.id.iv_blink_fb);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Refresh starts a new instance without animation and finishes this one, so the whole
        // onCreate, including the fetch, runs again.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Intent i = new Intent(context,
                                ContactUsActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                }
        );
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid = sp.getString("branchid", "");
        appUniqueId = sp.getString("parlour7983", "");
        // The bar stays hidden until the task's onPreExecute shows it, and onPostExecute hides it
        // again.
        pb = ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
        tvBranch = (TextView) findViewById(R.id.tvBranch_wAdd);
        tvAddress = (TextView) findViewById(R.id.tvAddress_wAdd);
        tvTimings = (TextView) findViewById(R.id.tvTimings_wAdd);
        animationManager=new AnimationManager();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map reference stored here is the one onPostExecute later passes to setMap.
        googleMap = mapFragment.getMap();

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        boolean isInternetConnected = checkInternetActivity
                .isInternetConnected(context);
        // When offline nothing is fetched; the check shows "Please Check Internet". The fields keep
        // their layout defaults.
        if (isInternetConnected) {
           new GetAddressByBranchIdAsync().execute(branchid);
        }
        // The icons start blinking right away and do not wait for the background fetch to finish.
        animationManager.blinkText(iv_blink_callnow,context);
        animationManager.blinkText(iv_blink_fb,context);
    }



    /**
     * Has the public (View) signature used by layout onClick attributes; it bounces the tapped
     * view and then lets the system pick an app to view the fixed page.
     */
    public void fbAdmin(View view){
        animationManager.bounceView(view,context);
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.facebook.com/example.page"));
        startActivity(intent);
    }
    /**
     * ACTION_DIAL only puts the fixed number into the dialer and does not place the call, so the
     * user still has to confirm it.
     */
    public void callCustomer(View v) {
        animationManager.bounceView(v,context);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + "5550100123"));
        startActivity(intent);
    }

    /**
     * Adds a draggable marker with a custom icon, jumps the camera to the point, then animates to
     * zoom level 17 around the same point.
     */
    public void setMap(GoogleMap googleMap, LatLng latLng) {
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("Example Hair Salon")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pointer))
                .draggable(true)
        );
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    /**
     * Takes the branch id as its single parameter; actualAddress keeps the shortened address that
     * is geocoded.
     */
    private class GetAddressByBranchIdAsync extends AsyncTask<String, Void, FranchiseResponse> {
        String actualAddress;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected FranchiseResponse doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            FranchiseResponse franchiseResponse = consumption.getFranchiseDetailByFranchiseMobileNumber(params[0]);
            return franchiseResponse;
        }

        @Override
        protected void onPostExecute(FranchiseResponse fr) {
            super.onPostExecute(fr);
            pb.setVisibility(View.GONE);
            // A response without a franchise id counts as "no record", and the views keep their
            // layout text.
            if (fr.getFranchiseid() != null) {
                try {
                    // Only the last three comma parts are kept for geocoding, joined with ", ":
                    // "A,B,C,D" becomes "B, C, D", "A,B" becomes "A, B", and text without a comma
                    // is used whole. Parts are not trimmed.
                    String[] addArr = fr.getAddress().split(",");
                    if (addArr.length >= 3) {
                        actualAddress = addArr[addArr.length - 3] + ", " + addArr[addArr.length - 2] + ", " + addArr[addArr.length - 1];
                    } else if (addArr.length >= 2) {
                        actualAddress = addArr[addArr.length - 2] + ", " + addArr[addArr.length - 1];
                    } else if (addArr.length >= 1) {
                        actualAddress = addArr[addArr.length - 1];
                    }

                    tvBranch.setText(fr.getFranchisename());
                    // The view shows the full address, while only the shortened form is geocoded.
                    tvAddress.setText(fr.getAddress());
                    tvTimings.setText(fr.getFranchisetiming());
                    LatLongProvider latLongProvider = new LatLongProvider();
                    latLng = latLongProvider.getLocationFromAddress(context, actualAddress);
                    setMap(googleMap, latLng);

                } catch (Exception err) {
                    err.printStackTrace();
                    ConfigParlour.show_try_after_message(context);
                }
            } else {
                Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
