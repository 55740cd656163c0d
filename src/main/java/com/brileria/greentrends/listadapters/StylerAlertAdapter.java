/*
 * Lists stylers with their name, mobile number, branch and photo, and lets a tap assign the
 * current booking to that styler. The booking id is read once from the "Login_greentrends"
 * preferences when the adapter is built. If the device is online, a tap starts a background task
 * that sends the booking id and the styler's mobile number to AdminConsumtion. On a "Success"
 * status it shows a toast, opens BookingsActivity and finishes the host activity; on any other
 * status it shows the server's message.
 */
package com.brileria.greentrends.listadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.admin.BookingsActivity;
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.pojo.responsepojos.StylerResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StylerAlertAdapter extends ArrayAdapter {
    Context context;
    int reslay;
    List<StylerResponse> styerList;
    AnimationManager animationManager;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    String bookingId;
    public StylerAlertAdapter(Context context, int resource, List<StylerResponse> styerList) {
        super(context, resource, styerList);
        this.context = context;
        this.reslay = resource;
        this.styerList = styerList;
        animationManager = new AnimationManager();
        // bookingId is read only here, so a value saved after construction is not picked up until
        // a new adapter is created; if the key is absent it is the empty string.
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        bookingId = sp.getString("bookingId","");

    }
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(reslay, parent, false);
        TextView stlername = (TextView) v.findViewById(R.id.stlername);
        TextView stylermobile = (TextView) v.findViewById(R.id.stylermobile);
        TextView stylerbranch = (TextView) v.findViewById(R.id.stylerbranch);
        ImageView stylerimg = (ImageView) v.findViewById(R.id.stylerimg);
        stlername.setText(styerList.get(position).getStylername());
        stylermobile.setText(styerList.get(position).getMobilenumber());
        stylerbranch.setText(styerList.get(position).getFranchisename());
        // Any exception thrown by the Picasso call is swallowed, so the row is still returned and
        // the image keeps whatever the layout gives it.
        try{
            Picasso.with(context).load(styerList.get(position).getStylerimage()).into(stylerimg);}
        catch(Exception e){

        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
                // With no connection nothing is sent; the check shows "Please Check Internet".
                if (checkInternetActivity.isInternetConnected(context)) {
                    // The single parameter joins both values with a comma: bookingId "42" and
                    // mobile "98765" are sent as "42,98765".
                    new UpdateBookingCompletedsdStatusAsync().execute(bookingId+","+styerList.get(position).getMobilenumber());
                }
            }
        });
        return v;
    }


    /**
     * The service call runs in doInBackground, off the UI thread. onPostExecute runs back on the
     * UI thread, which is why it can show toasts and start activities.
     */
    private class UpdateBookingCompletedsdStatusAsync extends AsyncTask<String, Void, WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected WebServiceResponse doInBackground(String... params) {
            AdminConsumtion consumption = new AdminConsumtion();
            WebServiceResponse webServiceResponse = consumption.updateBookingCtatusByCompleted(params[0]);
            return webServiceResponse;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            super.onPostExecute(serviceResponse);
            // The status must equal "Success" exactly, including case. A null response or null
            // status throws here.
            if (serviceResponse.getStatus().equals("Success")) {
                Toast.makeText(context, "Served  Successfully", Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, BookingsActivity.class));
                // The adapter's context must be an Activity, or this cast throws. Finishing it
                // after the start call means back does not return to the styler list.
                Activity a = (Activity) context;
                a.finish();
            }else {
                Toast.makeText(context, serviceResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
