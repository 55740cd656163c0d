/*
 * Reports whether the device has a connected active network, and shows a toast when it does not.
 */
package com.brileria.greentrends.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CheckInternetActivity
{
    public boolean isInternetConnected(Context con)
    {
        boolean con_b = false;
        ConnectivityManager cm = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, and the null check treats
        // that as offline, so false is returned only after the toast is shown.
        NetworkInfo n_Info = cm.getActiveNetworkInfo();

        if (n_Info != null && n_Info.isConnected())
        {
            con_b = true;

        }
        else
        {
            Toast.makeText(con, "Please Check Internet", Toast.LENGTH_SHORT).show();

        }

    return con_b;

    }


}
