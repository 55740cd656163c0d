/*
 * Shows one image full screen: on creation it loads the URL stored under key "selectedGallery" in
 * the private preferences file of the same name, and Picasso draws it.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.brileria.greentrends.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the gallery image tapped in GalleryGridAdapter, read from the "selectedGallery" preferences
 * file.
 */
public class SelectedServiceActivity extends Activity {

    ImageView iv_selected_service;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_service);

        iv_selected_service = (ImageView) findViewById(R.id.iv_selected_service);
        sp = getSharedPreferences("selectedGallery", Context.MODE_PRIVATE);
        // The value is read once, here in onCreate, so it must be written before the activity
        // starts; later writes to the preferences are not picked up.
        Picasso.with(this).load(sp.getString("selectedGallery", null)).into(iv_selected_service);
    }
}
