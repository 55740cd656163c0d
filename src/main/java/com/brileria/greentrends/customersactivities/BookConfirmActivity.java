/*
 * Final booking screen for a customer. onCreate collects state left by earlier screens: the
 * service, branch and mobile from "Login_greentrends", the date and time from
 * "slotsTimingsgreentrends", any chosen offer from "selOfferW_greentrends", and the parallel
 * TinyDB lists of selected services. It then shows the date, time and single-service details.
 * bookNowW builds a BookingRequest that BookAsync posts. On "Success" the screen moves to
 * MyTransactionsActivity and wipes the slot, offer, selection and timing stores so the next
 * booking starts empty. Pausing or pressing back clears the stored offer.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.BookingRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.staticpojos.ServiceNPrice;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.TinyDB;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BookConfirmActivity extends Activity {


    String dateSelected;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    String servicename,mobile,franchiseid,branchname;
    AnimationManager animationManager;
    Context context = this;
    String timeSelected,selTime="";
    ProgressBar pb;
    TextView tvServiceNameW , tvDateSlelected;
    TextView tvServicePriceW, tvTimeSlelected;
    ImageView ivService;
    /**
     * Offer fields come from "selOfferW_greentrends". Only oid is sent, as the booking's offer id.
     */
    String titleSel,branchSel,ldSel,edSel,ogSel,oid;
    LinearLayout llLpVis;

    List<ServiceNPrice> serviceNPriceList;
    List<String> sName,sPrice,sImages;

    TinyDB tinyDB;
    String serviceId = "";
    String concatServicesIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_confirm);
        tvDateSlelected = (TextView) findViewById(R.id.tvDateSlelected);
        tvServiceNameW=(TextView)findViewById(R.id.tvServiceNameW);
        tvServicePriceW=(TextView)findViewById(R.id.tvServicePriceW);
        pb=ConfigParlour.getWomenProgressBarInstance(this);
        pb.setVisibility(View.GONE);
        ivService=(ImageView) findViewById(R.id.selServiceImage);

        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // This serviceid from the login preferences is what bookNowW sends as the services id.
        serviceId = sp.getString("serviceid","");

        // sp is reassigned between three preference files, so each getString reads whichever file
        // was opened last before it.
        sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
        String selDate = sp.getString("date", "");
        // "time" is both displayed and sent. The separate "slotTime" key read later only fills
        // timeSelected.
        selTime = sp.getString("time", "");
        tvDateSlelected.setText(selDate);

        dateSelected = sp.getString("date","");

        sp= getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);

        franchiseid = sp.getString("branchid","");
        branchname = sp.getString("branchname","");
        mobile = sp.getString("mobile","");

        servicename = sp.getString("servicename","");
        String serviceImage = sp.getString("serviceImage","");
        String servicePrice = sp.getString("servicePrice","");
        Log.i("servicename - ",servicename);

        // Name, price and image appear only when a single service name was stored. Picasso loads
        // the image asynchronously into ivService.
        if(!(servicename.equals("")))
        {
            tvServiceNameW.setText(servicename);
            tvServicePriceW.setText(servicePrice);
            Picasso.with(context).load(serviceImage).into(ivService);
        }

        serviceNPriceList = new ArrayList<>();
        tinyDB = new TinyDB(context);
        List<String> selectedServices = tinyDB.getListString("selectedServices");
        sName  = tinyDB.getListString("selectedNames");
        sPrice  = tinyDB.getListString("selectedPrices");
        sImages  = tinyDB.getListString("selectedImages");

        // The loop is bounded by selectedServices, but it indexes the name, price and image lists.
        // Each of those must hold at least as many entries, or get(index) throws
        // IndexOutOfBoundsException.
        for (int index = 0;index < selectedServices.size();index++)
        {
            ServiceNPrice s = new ServiceNPrice();
            s.setService(sName.get(index));
            s.setPrice(sPrice.get(index));
            s.setServiceImage(sImages.get(index));

            serviceNPriceList.add(s);
        }
        Float tot=0f;
        float priceI;
        String pr="";

        // Sums the selected prices, so "250" and "99.5" give 349.5. A price that is not a number,
        // including "", makes Float.parseFloat throw NumberFormatException and crash onCreate.
        for (int index = 0;index < serviceNPriceList.size();index++)
        {
             pr = serviceNPriceList.get(index).getPrice();
            priceI=Float.parseFloat(pr);
            tot=tot+priceI;
        }
        if(servicename.equals("")) {
            Log.i("servicePrice Tot = > ", servicePrice);
        } else {
            Log.i("servicePrice Single = >", servicePrice);
        }

        sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
        timeSelected = sp.getString("slotTime","");


        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        mobile = sp.getString("mobile","");
        sp = context.getSharedPreferences("selOfferW_greentrends", Context.MODE_PRIVATE);
        titleSel= sp.getString("title","");
        branchSel= sp.getString("branch","");
        ldSel= sp.getString("ld","");
        edSel= sp.getString("ed","");
        ogSel= sp.getString("og","");
        oid= sp.getString("oid","");
        animationManager = new AnimationManager();

        tvTimeSlelected = (TextView) findViewById(R.id.tvTimeSlelected);

        tvTimeSlelected.setText(selTime);
        if(titleSel.equals(""))
        {
        }
    }

    /**
     * Clears the stored offer whenever the screen pauses, including when it leaves for the offers
     * list. The oid already read into the field in onCreate survives, so this instance can still
     * send it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        serviceNPriceList.clear();
        sp = context.getSharedPreferences("selOfferW_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.clear();
        spe.commit();
    }

    /**
     * Sends the stored service id, branch, date and slot time with 0 points and the chosen offer id
     * (empty when none was chosen).
     * When offline nothing is sent; the check shows "Please Check Internet".
     */
    public void bookNowW(View view) {
        animationManager.bounceView(view, context);
        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        if (checkInternetActivity.isInternetConnected(context))
        {
            BookingRequest bookingRequest = new BookingRequest();
            bookingRequest.setCustomermbno(mobile);
            bookingRequest.setServicesid(serviceId);
            bookingRequest.setFranchiseid(franchiseid);
            // Points are always sent as 0 from this screen.
            bookingRequest.setPoints(0);
            bookingRequest.setDate(dateSelected);
            bookingRequest.setSlottime(selTime);
            // oid is "" when no offer was stored before onCreate ran.
            bookingRequest.setOfferid(oid);

            BookAsync bookAsync  = new BookAsync();
            bookAsync.execute(bookingRequest);
        }
    }

    /**
     * Opens the offers list and finishes, so an offer picked there only takes effect if this
     * screen is created again and re-reads "selOfferW_greentrends".
     */
    public void havePromoCodeW(View view) {
        animationManager.bounceView(view, context);

         startActivity(new Intent(context, OffersListAlertActivity.class));
        finish();

    }
    @Override
    public void onBackPressed() {
        // Back returns to BookingPopActivity. The clearing below still runs after finish(),
        // because finish only schedules teardown.
        Intent i = new Intent(context,BookingPopActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();

        TinyDB tdb = new TinyDB(context);
        // Only the services list is emptied here. Names, prices and images keep their old entries.
        tdb.putListString("selectedServices",new ArrayList<String>());

        sp = context.getSharedPreferences("selOfferW_greentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        spe.clear();
        spe.commit();

        sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
        spe = sp.edit();
        // Only the date is blanked. The stored time is kept.
        spe.putString("date", "");
        spe.commit();
    }
    /**
     * Posts the booking on a worker thread. The progress bar and result handling run on the UI
     * thread.
     */
    private class BookAsync extends AsyncTask<BookingRequest,Void, WebServiceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(BookingRequest... params) {
            CustomerConsumption customerConsumption = new CustomerConsumption();
            WebServiceResponse webServiceResponse = customerConsumption.bookService(params[0]);
            return webServiceResponse;
        }

        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            super.onPostExecute(webServiceResponse);
            pb.setVisibility(View.GONE);
            // Exact, case-sensitive match. Any other status keeps the customer here and shows the
            // server's message.
            if (webServiceResponse.getStatus().equals("Success")) {
                //Booking Confirmed
                Intent i = new Intent(context, MyTransactionsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();


                // "slot_greentrends" is a different file from "slotsTimingsgreentrends", which is
                // cleared further down.
                sp = context.getSharedPreferences("slot_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.clear();
                spe.commit();

                sp = context.getSharedPreferences("selOfferW_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.clear();
                spe.commit();

                // All four parallel lists are emptied together, so the index loop in onCreate sees
                // matching empty lists on the next booking.
                TinyDB tdb = new TinyDB(context);
                tdb.putListString("selectedServices",new ArrayList<String>());
                tdb.putListString("selectedNames",new ArrayList<String>());
                tdb.putListString("selectedPrices",new ArrayList<String>());
                tdb.putListString("selectedImages",new ArrayList<String>());

                ConfigParlour.thanksForBooking(context);

                sp = context.getSharedPreferences("slotsTimingsgreentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.clear();
                spe.commit();



                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                // Resets this flag to "" after every successful booking.
                spe.putString("bookingConfirmBackPressed", "");
                spe.commit();



            } else {
                //Booking Not Confirmed
                Toast.makeText(context, webServiceResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
