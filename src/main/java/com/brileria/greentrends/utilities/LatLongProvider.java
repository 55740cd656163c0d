package com.brileria.greentrends.utilities;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Turns an address into a map position through the device's Geocoder.
 */
public class LatLongProvider {

    /**
     * The first match, or null when the Geocoder finds none or fails.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {
        Geocoder coder = new Geocoder(context);
        try {
            List<Address> address = coder.getFromLocationName(strAddress, 1);
            if (address == null || address.isEmpty()) {
                return null;
            }
            Address location = address.get(0);
            return new LatLng(location.getLatitude(), location.getLongitude());
        } catch (IOException ex) {
            return null;
        }
    }
}
