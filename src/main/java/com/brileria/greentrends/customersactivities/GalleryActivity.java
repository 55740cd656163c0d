/*
 * Shows the gallery images of the branch saved at login in a grid. onCreate reads the branch id,
 * sets up the toolbar and pull-to-refresh, and starts GetAllGalleryImagesByFranchiseIdAsync when
 * the device is online. The task fetches the list off the UI thread, then either binds it to the
 * grid through GalleryGridAdapter or shows a toast. Refreshing restarts the activity, which
 * repeats the whole load.
 */
package com.brileria.greentrends.customersactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.listadapters.GalleryGridAdapter;
import com.brileria.greentrends.pojo.responsepojos.GalleryResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.List;

public class GalleryActivity extends AppCompatActivity {

    Context context = GalleryActivity.this;
    GridView gv_gallery_womens;
    ProgressBar pb;
    SwipeRefreshLayout swipeRefreshLayout;

    SharedPreferences sp;
    /**
     * Taken from the "branchid" preference and used as the franchise id for the request; empty
     * when not stored.
     */
    String franchiseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        franchiseId = sp.getString("branchid","");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent i=new Intent(context,GalleryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        // Refresh closes this screen and starts a new instance without animation, so onCreate runs
        // again and fetches the images anew.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent i=new Intent(context,GalleryActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(i);

            }
        });

        gv_gallery_womens = (GridView) findViewById(R.id.gv_gallery_womens);
        // Starts hidden and is shown only while the fetch runs.
        pb=ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);

        CheckInternetActivity checkInternetActivity=new CheckInternetActivity();
        // When offline, the grid stays empty; the check shows "Please Check Internet".
        if(checkInternetActivity.isInternetConnected(context))
        {
            new GetAllGalleryImagesByFranchiseIdAsync().execute(franchiseId);
        }

    }
    /**
     * Loads the images for the one franchise id passed as its single parameter.
     */
    private class GetAllGalleryImagesByFranchiseIdAsync extends AsyncTask<String, Void, List<GalleryResponse>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<GalleryResponse> doInBackground(String... params) {
            CustomerConsumption consumption = new CustomerConsumption();
            List<GalleryResponse> galleryResponseList = consumption.getAllGalleryImagesByFranchiseId(params[0]);
            return galleryResponseList;
        }

        @Override
        protected void onPostExecute(List<GalleryResponse> galleryResponseList) {
            super.onPostExecute(galleryResponseList);
            pb.setVisibility(View.GONE);
            // Only the first item's image is checked. A non-empty list whose first image is null
            // shows the same toast as an empty one.
            if (galleryResponseList.size()>0) {
                if(galleryResponseList.get(0).getImage()!=null)
                {
                    // Each grid cell uses the row_gallery_gv_customer layout.
                    GalleryGridAdapter galleryGridAdapter = new GalleryGridAdapter(context, R.layout.row_gallery_gv_customer, galleryResponseList);
                    gv_gallery_womens.setAdapter(galleryGridAdapter);
                }
                else {
                    Toast.makeText(context, "No Gallery Images Available", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(context, "No Gallery Images Available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
