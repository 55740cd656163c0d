/*
 * Lets a customer pick a gender, stores it in the "Login_greentrends" preferences and sends it to
 * the server with the stored mobile number and branch id. selGender only records the choice from
 * the tapped radio button, and gender submits it through CustomerGenderAsync. When that returns
 * "Success", it starts two franchise lookups, opens SelectBranchActivity and finishes this screen.
 * Each lookup writes the franchise name and id back into the same preferences when it completes.
 * Each task shows the progress image before its work and hides it when it ends.
 */
package com.brileria.greentrends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brileria.greentrends.customersactivities.SelectBranchActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.UpdateGenderRequest;
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.ConfigParlour;

public class AskGenderActivity extends Activity {

    String mobile;
    String branchid;
    AnimationManager animationManager;
    ImageView ivProgressLogin;
    /**
     * Stays null until a radio button is tapped; gender() relies on that null to refuse to submit.
     */
    String gender;
    Context context=this;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_gender);
        ivProgressLogin=(ImageView)findViewById(R.id.ivProgressLogin);
        ivProgressLogin.setVisibility(View.GONE);
        animationManager=new AnimationManager();
        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // mobile and branchid are read once here and default to empty strings, so a later request
        // carries empty values if they were never saved.
        mobile=sp.getString("mobile","");
        branchid = sp.getString("branchid","");

    }
    public void selGender(View v){
        int selid=v.getId();
        // Any other view id leaves the earlier choice in place.
        switch (selid){
            case  R.id.rbMen:
                gender="Men";
                break;
            case  R.id.rbWomen:
                gender="Women";
                break;
        }

    }
    /**
     * Preferences are written before the request is sent, so the stored gender stays even when the
     * server does not return "Success". commit() writes synchronously on the UI thread. Without a
     * chosen gender nothing is stored or sent.
     */
    public void gender(View v){
        if(gender==null){
            ConfigParlour.selectOne(context);
            return;
        }

        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe=sp.edit();
        spe.putString("GENDER",gender);
        spe.putString("GENDER_CHECK",gender);
        spe.commit();

        UpdateGenderRequest ugr=new UpdateGenderRequest();
        ugr.setGender(gender);
        ugr.setMobilenumber(mobile);
        // The branch id read at creation is sent as the app id.
        ugr.setAppid(branchid);
        new CustomerGenderAsync().execute(ugr);
        Log.i("gender",gender);
    }
    private class CustomerGenderAsync extends AsyncTask<UpdateGenderRequest,Void,WebServiceResponse>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(UpdateGenderRequest... ugr) {
            CustomerConsumption consumption=new CustomerConsumption();
            WebServiceResponse srObj= consumption.updateCustomerGender(ugr[0]);
            return srObj;
        }

        @Override
        protected void onPostExecute(WebServiceResponse wsor) {
            ivProgressLogin.setVisibility(View.GONE);
            super.onPostExecute(wsor);
            // Only an exact "Success" status moves on; any other status keeps the user on this
            // screen with a toast.
            if(wsor.getStatus().equals("Success")){
                // Two lookups start, one for a fixed key and one for the customer's mobile. Each
                // one writes branchname and branchid when it returns a franchise id, so
                // preferences keep the values from whichever finishes last.
                new GetFranchiseDetailBtFranchiseMobileAsync().execute("parlour7983");
                new GetFranchiseDetailBtFranchiseMobileAsync().execute(mobile);
                Intent intentSelectBranch = new Intent(context,SelectBranchActivity.class);
                intentSelectBranch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intentSelectBranch);
                // The screen finishes right after starting the lookups; their onPostExecute still
                // runs afterwards and writes preferences.
                finish();
            }else{
                Toast.makeText(context,"Invalid Credentials",Toast.LENGTH_SHORT).show();
            }


        }

    }
    private class GetFranchiseDetailBtFranchiseMobileAsync extends AsyncTask<String,Void,FranchiseResponse>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);
        }

        @Override
        protected FranchiseResponse doInBackground(String... Mobile) {
            CustomerConsumption consumption=new CustomerConsumption();
            FranchiseResponse fr = consumption.getFranchiseDetailByFranchiseMobileNumber(Mobile[0]);

            return fr;
        }

        @Override
        protected void onPostExecute(FranchiseResponse fr) {
            // INVISIBLE rather than GONE, so the image keeps its layout space.
            ivProgressLogin.setVisibility(View.INVISIBLE);
            super.onPostExecute(fr);
            // A null franchise id counts as a failed lookup: nothing is stored and a retry message
            // is shown.
            if(fr.getFranchiseid()!=null)
            {
                sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe=sp.edit();
                // GENDER is written again with the current choice, together with the franchise
                // details.
                spe.putString("GENDER",gender);
                spe.putString("branchname",fr.getFranchisename());
                spe.putString("branchid",fr.getFranchiseid());
                spe.commit();
            }
            else
            {
                ConfigParlour.show_try_after_message(context);
            }

        }

    }
}
