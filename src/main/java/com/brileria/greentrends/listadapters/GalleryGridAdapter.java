/*
 * Shows gallery images in a grid, loading each GalleryResponse image with Picasso and its title
 * below it. Tapping an image stores that item's image value under the "selectedGallery" key in the
 * "selectedGallery" preferences. It then opens SelectedServiceActivity with no transition
 * animation, and because the intent carries no extras, the choice reaches that screen only through
 * those preferences.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.SelectedServiceActivity;
import com.brileria.greentrends.pojo.responsepojos.GalleryResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryGridAdapter extends ArrayAdapter {

    Context context;
    int resLay;
    List<GalleryResponse> galleryList;
    /**
     * sp and spe are reassigned on every image tap rather than set up once in the constructor.
     */
    SharedPreferences sp;
    SharedPreferences.Editor spe;

    public GalleryGridAdapter(Context context, int resLay, List<GalleryResponse> galleryList) {
        super(context, resLay, galleryList);

        this.context = context;
        this.resLay = resLay;
        this.galleryList = galleryList;
    }

    @Override
    public @NonNull
    View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(resLay, parent, false);

        ImageView iv_galleryWomen = (ImageView) v.findViewById(R.id.iv_image_galleryWomen);


        // Picasso loads the image asynchronously and sets it into the ImageView when it is ready,
        // so the row is returned before the picture appears.
        Picasso.with(context).load(galleryList.get(position).getImage()).into(iv_galleryWomen);
        TextView tv_title_galleryWomen = (TextView) v.findViewById(R.id.tv_title_galleryWomen);

        tv_title_galleryWomen.setText(galleryList.get(position).getTitle());

        // Only the image handles clicks; tapping the title does nothing.
        iv_galleryWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SelectedServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                sp = context.getSharedPreferences("selectedGallery", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("selectedGallery", galleryList.get(position).getImage());
                // commit() writes synchronously, so the chosen image is saved before startActivity
                // runs on the next line.
                spe.commit();
                context.startActivity(intent);

            }
        });

        return v;
    }
}
