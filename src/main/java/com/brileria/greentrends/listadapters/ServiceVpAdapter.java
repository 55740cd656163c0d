/*
 * Feeds a ViewPager one page per URL in imagesList; each page is inflated from resLay, and Picasso
 * loads its image into iv_vp_service. The page view itself serves as the key object:
 * instantiateItem adds it and returns it, isViewFromObject compares by identity, and destroyItem
 * removes that same view. The layout must therefore contain iv_vp_service.
 */
package com.brileria.greentrends.listadapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brileria.greentrends.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager of service images, one page per image URL.
 */
public class ServiceVpAdapter extends PagerAdapter {

    Context context;
    int resLay;
    List<String> imagesList;

    public ServiceVpAdapter(Context context, int resLay, List<String> imagesList) {
        this.context = context;
        this.resLay = resLay;
        this.imagesList = imagesList;
    }

    @Override
    public int getCount() {
        // The size is read on every call, so the pager sees changes to the list only after
        // notifyDataSetChanged.
        return imagesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(resLay, container, false);
        ImageView iv_vp_service = (ImageView) v.findViewById(R.id.iv_vp_service);
        Picasso.with(context).load(imagesList.get(position)).into(iv_vp_service);
        // PagerAdapter does not add the page for you, so it has to be added here before being
        // returned.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
