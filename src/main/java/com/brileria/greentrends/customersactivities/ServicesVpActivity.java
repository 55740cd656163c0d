/*
 * Shows the images saved under "image1", "image2" and "image3" in the "Login_greentrends"
 * preferences in a ViewPager through a ServiceVpAdapter. A missing key becomes a "" entry, so the
 * list always holds three items.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brileria.greentrends.R;
import com.brileria.greentrends.listadapters.ServiceVpAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServicesVpActivity extends Activity {

    //Widget Control declaration
    ViewPager vpMenService;

    //SharedPrefs and image list declaration
    SharedPreferences sp;
    List<String> imagesList;
    String i1,i2,i3;


    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_vp);

        vpMenService = (ViewPager)findViewById(R.id.vpMenService);
        imagesList=new ArrayList<>();

        //SharedPrefs determined
        sp=context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        i1=sp.getString("image1","");
        i2=sp.getString("image2","");
        i3=sp.getString("image3","");

        // List order follows the keys, and empty values are kept rather than removed.
        imagesList.add(i1);imagesList.add(i2);imagesList.add(i3);

        ServiceVpAdapter servicesMenVpAdapter = new ServiceVpAdapter(context,R.layout.row_vp_mens_service,imagesList);
        vpMenService.setAdapter(servicesMenVpAdapter);
    }
}
