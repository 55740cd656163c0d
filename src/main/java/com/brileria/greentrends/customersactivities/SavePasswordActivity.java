/*
 * Lets a customer set a password for the mobile number saved at login. On entry, onCreate stores
 * the value "sp" under the key "sp" in "Login_greentrends", reads the mobile number and wires a
 * checkbox that shows or hides both password fields. submitPassword checks the connection and that
 * the two fields match and are not empty. It then runs SavePaswordAsync with a
 * SavePasswordRequest. If the response status is "Success", the flag is reset to "" and
 * LoginActivity opens; otherwise the server's message is shown and the user stays on this screen.
 */
package com.brileria.greentrends.customersactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brileria.greentrends.LoginActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.SavePasswordRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;

public class SavePasswordActivity extends Activity {
    EditText etpass,etConfPass;
    String password,mobile;
    Context context=this;
    CheckBox cb_showpass;
    SharedPreferences sp;
    SharedPreferences.Editor  spe;
    ImageView ivProgSp;

    AnimationManager animationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_password);
        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        spe=sp.edit();
        // The key stays "sp" until a save succeeds. Leaving the screen or a failed save leaves it
        // set.
        spe.putString("sp","sp");
        spe.commit();
        sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // A missing number becomes "", and that value is sent in the request unchanged.
        mobile= sp.getString("mobile","");
        animationManager=new AnimationManager();
        etpass= (EditText) findViewById(R.id.etpasswordSp);
        etConfPass= (EditText) findViewById(R.id.etconfirmPasswordSp);
        ivProgSp= (ImageView) findViewById(R.id.ivProgSp);
        ivProgSp.setVisibility(View.GONE);
        cb_showpass= (CheckBox) findViewById(R.id.cb_showpass);
        cb_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked switches both fields to visible text and changes the checkbox's icon and
                // label to "Hide Password". Unchecked goes back to masked entry, using the text
                // class with the password variation. Either way the checkbox bounces.
                if(isChecked){
                    animationManager.bounceView(cb_showpass, context);
                    cb_showpass.setButtonDrawable(R.drawable.openeye);
                    cb_showpass.setText("Hide Password");
                    etpass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etConfPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else{

                    animationManager.bounceView(cb_showpass, context);
                    cb_showpass.setButtonDrawable(R.drawable.closeey);
                    cb_showpass.setText("Show Password");
                    etpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etConfPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * Takes the tapped view and bounces it before any check runs, so the animation plays even when
     * offline or when the fields do not match.
     */
    public void submitPassword(View view)
    {
        animationManager.bounceView(view, context);
        CheckInternetActivity cia=new CheckInternetActivity();
        // Without a connection nothing is sent; the check shows "Please Check Internet".
        if(cia.isInternetConnected(context)) {
            password = etpass.getText().toString();
            String confirmPassword = etConfPass.getText().toString();
            // Two empty fields do not match, so no empty password is sent.
            if (!password.equals("") && password.equals(confirmPassword)) {
                Log.i("mobile", mobile);
                SavePasswordRequest sav_pas_req = new SavePasswordRequest();
                sav_pas_req.setCustomermobilenumber(mobile);
                sav_pas_req.setPassword(password);
                new SavePaswordAsync().execute(sav_pas_req);

            } else {


                // The same toast covers both an empty password and two different entries.
                Toast.makeText(context, "Password confirmation Mismatched", Toast.LENGTH_SHORT).show();
            }
        }

    }
//<Parameters, Progress, Return>
    private class SavePaswordAsync extends AsyncTask<SavePasswordRequest, Void, WebServiceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress image is hidden with GONE in onCreate but with INVISIBLE after the
            // request. After the first save it therefore keeps its space in the layout.
            ivProgSp.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(SavePasswordRequest... params) {


            CustomerConsumption consumption = new CustomerConsumption();
            // params[0] is the single request built in submitPassword from the saved mobile number
            // and the typed password.
            WebServiceResponse srObj = consumption.savePassword(params[0]);
            return   srObj;

            }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            ivProgSp.setVisibility(View.INVISIBLE);

            super.onPostExecute(serviceResponse);
            // The status must equal "Success" exactly, including case. Any other status shows
            // getMessage() and leaves both fields as they are, so the user can try again.
            if (serviceResponse.getStatus().equals("Success")) {
                Toast.makeText(context, "Password saved successfully", Toast.LENGTH_SHORT).show();

                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                // Clear the flag set in onCreate
                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                spe.putString("sp", "");
                spe.commit();

                // By this point the flag has been reset. finish removes this screen, so Back from
                // LoginActivity does not return here.
                Intent intentf = new Intent(context, LoginActivity.class);
                startActivity(intentf);
                finish();
            } else {
                Toast.makeText(context,serviceResponse.getMessage(),Toast.LENGTH_SHORT).show();
            }



        }
    }
}
