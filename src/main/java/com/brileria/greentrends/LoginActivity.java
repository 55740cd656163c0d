/*
 * Drives sign-in from one mobile-number field through three stages made by showing and hiding
 * layouts. The number is first sent to loginValidate. A Success status shows the password stage,
 * and submitting there posts an AdminLoginRequest that routes by the returned user type. Any other
 * non-null status starts the customer login, which sends an OTP and shows the OTP stage;
 * submitting the OTP verifies it, loads the customer and company config, stores points and
 * referral code, then moves on. Each network call runs in an AsyncTask that shows ivProgressLogin
 * while working and handles its result on the UI thread.
 */
package com.brileria.greentrends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brileria.greentrends.admin.AdminNavActivity;
import com.brileria.greentrends.admin.SelectAdminBranchActivity;
import com.brileria.greentrends.customersactivities.CustomerNavActivity;
import com.brileria.greentrends.customersactivities.SelectBranchActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.pojos.CompanyConfig;
import com.brileria.greentrends.pojo.pojos.Customers;
import com.brileria.greentrends.pojo.requestpojos.AdminLoginRequest;
import com.brileria.greentrends.pojo.requestpojos.OtpVerificationRequest;
import com.brileria.greentrends.pojo.responsepojos.AdminLoginResponse;
import com.brileria.greentrends.pojo.responsepojos.FranchiseResponse;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Login screen with three stages, shown by toggling layouts: mobile entry, customer OTP entry and
 * admin password entry. Values that later screens read live in the "Login_greentrends"
 * preferences: mobile, type, branchid, branchname, OtpSend, Enablee and GENDER. GENDER is kept in
 * the default preferences too.
 */
public class LoginActivity extends Activity {
    /**
     * The activity itself, kept as a field so the inner AsyncTask classes can build Toasts,
     * Intents and preference lookups with it.
     */
    Context context=this;
    RelativeLayout rel_but_password_submit,rel_butLogin,rel_otp,rel_et_password,rel_etMobile;
    LinearLayout rel_but_otpSubmit;
    EditText etEmailLogin,etOtp,etPasswordLogin;
    WebServiceResponse webServiceResponse;
    AnimationManager animationManager;
    /**
     * Reassigned by almost every method and task to whichever preferences file it is about to use,
     * so its value depends on which call ran last.
     */
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    String emails,passwords;
    int counter=0;
    ImageView ivProgressLogin;
    ScheduledExecutorService ses=null;
    /**
     * Request code sent with the RECEIVE_SMS runtime permission request in
     * getRecieveSmsPermission.
     */
    public static final int RECIEVE_SMS_MESS=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ivProgressLogin = (ImageView) findViewById(R.id.ivProgressLogin);
        ivProgressLogin.setVisibility(View.GONE);

        ses = Executors.newSingleThreadScheduledExecutor();
        rel_etMobile = (RelativeLayout) findViewById(R.id.rel_etMobile);
        rel_butLogin = (RelativeLayout) findViewById(R.id.rel_butLogin);
        rel_otp = (RelativeLayout) findViewById(R.id.rel_otp);
        rel_but_otpSubmit = (LinearLayout) findViewById(R.id.rel_but_otpSubmit);
        rel_et_password = (RelativeLayout) findViewById(R.id.rel_et_password);
        rel_but_password_submit = (RelativeLayout) findViewById(R.id.rel_but_password_submit);
        etEmailLogin = (EditText) findViewById(R.id.etEmailLogin);
        etOtp=(EditText)findViewById(R.id.etOtp);
        etPasswordLogin=(EditText)findViewById(R.id.etPasswordLogin);
        animationManager = new AnimationManager();
        // The same preferences file that every stage below reads the saved mobile number from.
        sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // A stored non-empty OtpMessage both pre-fills the OTP field and, further down, opens the
        // OTP stage directly instead of the mobile stage.
        String otp = sp.getString("OtpMessage","");

        etOtp.setText(otp);
        // Start with only the mobile-number stage visible. The OTP and password layouts stay
        // hidden until a login response reveals one of them.
        rel_otp.setVisibility(View.GONE);
        rel_but_otpSubmit.setVisibility(View.GONE);
        rel_et_password.setVisibility(View.GONE);
        rel_but_password_submit.setVisibility(View.GONE);
        // Runs on every creation, so the permission prompt returns each time the screen opens
        // while RECEIVE_SMS is still not granted.
        getRecieveSmsPermission();
        // For example, a stored OtpMessage such as a six-digit code hides both the mobile field
        // and the login button, leaving the OTP field and its submit button on screen.
        if (!otp.equals("")){
            rel_otp.setVisibility(View.VISIBLE);
            rel_but_otpSubmit.setVisibility(View.VISIBLE);
            rel_et_password.setVisibility(View.GONE);
            rel_but_password_submit.setVisibility(View.GONE);
            rel_etMobile.setVisibility(View.GONE);
            rel_butLogin.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for RECEIVE_SMS only on API 23 and above; on older versions the permission is granted
     * at install and nothing happens here.
     */
    void getRecieveSmsPermission(){
        //checking the permission
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) { // Marshmallow+
            if(checkSelfPermission(android.Manifest.permission.RECEIVE_SMS)!= PackageManager.PERMISSION_GRANTED) {
                // no permission granted.
                // explain the need for granting permission.
                if(shouldShowRequestPermissionRationale(android.Manifest.permission.RECEIVE_SMS)){
                    Toast.makeText(context,"permission needed to access fine location ",Toast.LENGTH_SHORT).show();
                }
                // The request is sent whether or not the rationale Toast was shown first.
                requestPermissions(new String[]{android.Manifest.permission.RECEIVE_SMS},RECIEVE_SMS_MESS);
            }
        }

    }

    /**
     * Click handler for the login button. If the connectivity check fails, this method does
     * nothing further; otherwise an empty field shakes the view and reports empty fields.
     */
    public void loginUser(View view) {
        animationManager.bounceView(view, context);
        CheckInternetActivity cia = new CheckInternetActivity();
        if (cia.isInternetConnected(context)) {
            emails = etEmailLogin.getText().toString();
            if (emails.equals("")) {
                animationManager.shakeText(view,context);
                ConfigParlour.checkEmptyFields(context);
            }
            else {
                animationManager.bounceView(view, context);
                {
                    // Only the length is checked. For example, "9876543210" passes, while
                    // "987654321" gets the ten-digit Toast; letters or spaces of the right length
                    // are not rejected here.
                    if (emails.length()==10) {
                        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                        spe = sp.edit();
                        // The number is saved before the request starts, because otp(), password()
                        // and resend() read it back from "mobile" instead of from the field.
                        spe.putString("mobile", emails);
                        spe.commit();
                        // The emails field keeps this number as well; LoginAsync.onPostExecute
                        // passes it on to LoginCustomerAsync.
                        new LoginAsync().execute(emails);
                    }
                    else {
                        Toast.makeText(context, "Mobile Number Must be of 10 digits", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LogRegActivity is opened without animation, so back
        // always leads there rather than to whatever screen came before.
        super.onBackPressed();
        Intent intentLogReg = new Intent(context, LogRegActivity.class);
        intentLogReg.addFlags(intentLogReg.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intentLogReg);
        finish();
    }

    /**
     * Click handler for the OTP submit button. It pairs the typed code with the mobile number
     * saved by loginUser.
     */
    public void otp(View view) {
        String otp_s = etOtp.getText().toString();
        if (!otp_s.equals("")) {
            sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
            String mobile = sp.getString("mobile", "");
            OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest();
            otpVerificationRequest.setCustomermobilenumber(mobile);
            // Integer.valueOf throws NumberFormatException for text that is not a decimal int,
            // such as "12a" or a code too long for an int, and no catch is present here.
            otpVerificationRequest.setOtp(Integer.valueOf(otp_s));
            otpVerificationRequest.setAppid("YOUR_APP_ID");
            new SubmitOtpAsync().execute(otpVerificationRequest);
        } else {
            ConfigParlour.checkEmptyFields(context);
        }
    }

    /**
     * Click handler for the password submit button. The username sent is the saved mobile number,
     * not a separate field, so this stage depends on loginUser having stored "mobile" first.
     */
    public void password(View view) {
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        String emailSaved = sp.getString("mobile", "");
        String passwordEntered = etPasswordLogin.getText().toString();
        if (passwordEntered.equals("")) {
            ConfigParlour.checkEmptyFields(context);
        }
        else {
            AdminLoginRequest adminLoginRequest = new AdminLoginRequest();
            adminLoginRequest.setUsername(emailSaved);
            adminLoginRequest.setPassword(passwordEntered);
            new LoginAdminAsync().execute(adminLoginRequest);
        }
    }

    /**
     * Click handler for resending the OTP. It only goes ahead when the connectivity check passes.
     */
    public void resend(View view) {
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        sp.getBoolean("Enablee", false);
        animationManager.bounceView(view, context);
        CheckInternetActivity cia = new CheckInternetActivity();
        if (cia.isInternetConnected(context)) {
            sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
            // If no number was ever saved, this falls back to the last number typed into the login
            // field.
            String mobile = sp.getString("mobile", emails);
            sp.getString("branchid", emails);
            Log.i("mobile",mobile);
            new ResendOtpAsync().execute(mobile);
        }}

    /**
     * Verifies the OTP and, only on Success, also fetches the customer record and the company
     * config in the same background call. The customer and companyConfig fields are therefore set
     * exactly when onPostExecute takes its success branch.
     */
    private class SubmitOtpAsync extends AsyncTask<OtpVerificationRequest, Void, WebServiceResponse> {
        Customers customer;
        CompanyConfig companyConfig;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);

        }
        @Override
        protected WebServiceResponse doInBackground(OtpVerificationRequest... params) {
            CustomerConsumption customerConsumption=new CustomerConsumption();
            WebServiceResponse srObj=customerConsumption.verifyOtp(params[0]);
            if(srObj.getStatus().equals("Success")){
                // The lookup uses the mobile number carried in the request, which is the one saved
                // in preferences rather than the current text of the field.
                customer=customerConsumption.getCustomerByMobileNumber(params[0].getCustomermobilenumber());
                companyConfig=customerConsumption.getCompanyConfig();
            }
            return srObj;
        }
        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            ivProgressLogin.setVisibility(View.GONE);
            super.onPostExecute(serviceResponse);

            if(serviceResponse.getStatus().equals("Success")){
                sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                // The resend-related Enablee flag is cleared once verification succeeds.
                spe.putBoolean("Enablee", false);
                // The points and the points-per-rupee rate that LoyaltyPointsActivity reads. Only
                // values that came back are stored.
                if (customer.getPoints() != null) {
                    spe.putString("points", String.valueOf(customer.getPoints()));
                }
                if (companyConfig.getPointsperrupee() != null) {
                    spe.putString("ppr", String.valueOf(companyConfig.getPointsperrupee()));
                }
                spe.commit();
                // The Share row of the drawer reads the referral code from "Login".
                if (customer.getReferalcode() != null) {
                    sp = getSharedPreferences(ConfigParlour.SP_LOGIN, Context.MODE_PRIVATE);
                    spe = sp.edit();
                    spe.putString("referalcode", customer.getReferalcode());
                    spe.commit();
                }
                // GENDER is in the default preferences, written by LoginCustomerAsync.
                sp = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                // Only the exact value "Ask Gender" sends the user to AskGenderActivity. Any other
                // value, including an empty string when nothing was stored, goes to
                // SelectBranchActivity. Both paths finish this activity.
                if (sp.getString("GENDER", "").equals("Ask Gender")) {
                    Intent iGenderActivity = new Intent(context, AskGenderActivity.class);
                    iGenderActivity.addFlags(iGenderActivity.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(iGenderActivity);
                    finish();
                } else {
                    Intent intent = new Intent(context, SelectBranchActivity.class);
                    intent.addFlags(intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

            }
            else {
                // A failed verification shows the server's own message and leaves the OTP stage
                // open for another try.
                Toast.makeText(context,serviceResponse.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up a franchise by its mobile number. A non-null franchise id is stored as the current
     * branch id and name, and CustomerNavActivity opens; a null id shows the try-again message.
     */
    private class GetFranchiseDetailBtFranchiseMobileAsync extends AsyncTask<String, Void, FranchiseResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);


        }
        @Override
        protected FranchiseResponse doInBackground(String... params) {
            CustomerConsumption customerConsumption=new CustomerConsumption();
            FranchiseResponse franchiseResponse=customerConsumption.getFranchiseDetailByFranchiseMobileNumber(params[0]);
            return franchiseResponse;
        }
        @Override
        protected void onPostExecute(FranchiseResponse franchiseResponse) {
            ivProgressLogin.setVisibility(View.INVISIBLE);
            super.onPostExecute(franchiseResponse);
                // Success is judged only by a non-null franchise id; the name is stored as
                // returned, even when it is null.
                if (franchiseResponse.getFranchiseid()!=null){
                    sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                    spe = sp.edit();
                    spe.putString("branchname", franchiseResponse.getFranchisename());
                    spe.putString("branchid", franchiseResponse.getFranchiseid());
                    spe.commit();
                    Log.i("branchid-",franchiseResponse.getFranchiseid());
                    Intent intentDash = new Intent(context, CustomerNavActivity.class);
                    intentDash.addFlags(intentDash.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentDash);
                    finish();
                }//success ends
                else {
                    ConfigParlour.show_try_after_message(context);
                }

        }
    }

    /**
     * Requests a fresh OTP for the given number. The result is also kept in the activity's
     * webServiceResponse field.
     */
    private class ResendOtpAsync extends AsyncTask<String, Void, WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);
        }
        @Override
        protected WebServiceResponse doInBackground(String... params) {
            CustomerConsumption customerConsumption=new CustomerConsumption();
            webServiceResponse=customerConsumption.resendOtp(params[0]);

            return webServiceResponse;
        }
        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            ivProgressLogin.setVisibility(View.INVISIBLE);
            super.onPostExecute(serviceResponse);
            // Success only shows a Toast; the OTP stage stays as it is, so the user types the new
            // code into the same field.
            if (serviceResponse.getStatus().equals("Success")) {
                Toast.makeText(context, "resend  Success", Toast.LENGTH_SHORT).show();
            }
            else {
                ConfigParlour.show_try_after_message(context);
                Log.i("getMessage",serviceResponse.getMessage());
            }
        }
    }

    /**
     * Posts the admin credentials and routes by the returned user type. The outcome is decided by
     * whether a login user id came back, not by any status field.
     */
    private class LoginAdminAsync extends AsyncTask<AdminLoginRequest, Void, AdminLoginResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);
        }
        @Override
        protected AdminLoginResponse doInBackground(AdminLoginRequest... params) {
            CustomerConsumption cc = new CustomerConsumption();
            AdminLoginResponse srObj= cc.loginAdmin(params[0]);
            return srObj;
        }
        @Override
        protected void onPostExecute(AdminLoginResponse adminLoginResponse) {
            ivProgressLogin.setVisibility(View.GONE);
            super.onPostExecute(adminLoginResponse);
            sp= getSharedPreferences("Login_greentrends",context.MODE_PRIVATE);
            spe=sp.edit();
            // The returned type is written before the user id is checked, so a failed attempt
            // still replaces any earlier "type" value.
            spe.putString("type",adminLoginResponse.getLoginusertype());
            spe.commit();
            if (adminLoginResponse.getLoginuserid()!=null){
                // A "Franchise Admin" is tied to one branch: its user id and name become branchid
                // and branchname. This branch starts AdminNavActivity without calling finish, so
                // LoginActivity remains on the back stack.
                if (adminLoginResponse.getLoginusertype().equals("Franchise Admin")){
                    sp= getSharedPreferences("Login_greentrends",context.MODE_PRIVATE);
                    spe=sp.edit();
                    spe.putString("branchid",adminLoginResponse.getLoginuserid());
                    spe.putString("branchname",adminLoginResponse.getLoginusername());
                    spe.commit();
                    Intent intentAdminDash = new Intent(context, AdminNavActivity.class);
                    intentAdminDash.addFlags(intentAdminDash.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentAdminDash);
                }else if (adminLoginResponse.getLoginusertype().equals("Admin")){
                    sp= getSharedPreferences("Login_greentrends",context.MODE_PRIVATE);
                    spe=sp.edit();
                    spe.putString("branchid","All");
                    spe.putString("branchname","All");
                    spe.commit();

                    Intent intentSelectBranch = new Intent(context, SelectAdminBranchActivity.class);
                    intentSelectBranch.addFlags(intentSelectBranch.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentSelectBranch);
                    finish();
                }
                spe.commit();
            }else{
                Toast.makeText(context,"Invalid Credentials",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First step after the mobile number is entered. It asks loginValidate about the number and
     * decides between the password stage and the customer OTP path.
     */
    private class LoginAsync extends AsyncTask<String, Void, WebServiceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);
        }
        @Override
        protected WebServiceResponse doInBackground(String... params) {
            CustomerConsumption customerConsumption=new CustomerConsumption();
            WebServiceResponse srObj=customerConsumption.loginValidate(params[0]);
            return srObj;
        }
        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            ivProgressLogin.setVisibility(View.GONE);
            super.onPostExecute(webServiceResponse);
            // A null status is the only case treated as an unknown number. Any non-null status
            // other than "Success" goes on to the customer login.
            if (webServiceResponse.getStatus() != null) {
                if (webServiceResponse.getStatus().equals("Success")) {
                    rel_et_password.setVisibility(View.VISIBLE);
                    rel_but_password_submit.setVisibility(View.VISIBLE);
                    rel_otp.setVisibility(View.GONE);
                    rel_but_otpSubmit.setVisibility(View.GONE);
                    // The mobile field stays visible above the password field while the login
                    // button is hidden, so the number cannot be resubmitted from this stage.
                    rel_etMobile.setVisibility(View.VISIBLE);
                    rel_butLogin.setVisibility(View.GONE);

                }
                else{
                    // emails still holds the number typed in loginUser, because this task was
                    // started from that same click.
                    new LoginCustomerAsync().execute(emails);
                }
            }
            else {
                Toast.makeText(context, "No Customer Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Customer login that sends the OTP. On Success it switches to the OTP stage and records the
     * user as a Customer.
     */
    private class LoginCustomerAsync extends AsyncTask<String, Void, WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressLogin.setVisibility(View.VISIBLE);
        }
        @Override
        protected WebServiceResponse doInBackground(String... params) {
            CustomerConsumption customerConsumption=new CustomerConsumption();
            WebServiceResponse srObj=customerConsumption.login(params[0]);
            return srObj;
        }
        @Override
        protected void onPostExecute(WebServiceResponse webServiceResponse) {
            ivProgressLogin.setVisibility(View.GONE);
            super.onPostExecute(webServiceResponse);
            // The server message is shown whether or not the login succeeded; the "Invalid
            // Credentials" Toast below follows it on failure.
            Toast.makeText(context,webServiceResponse.getMessage(),Toast.LENGTH_SHORT).show();
            sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            spe = sp.edit();
            // GENDER is written to the default preferences before the status is checked, so a
            // failed login also replaces it with whatever extravariable returned. apply saves in
            // the background, unlike the commit calls used elsewhere.
            spe.putString("GENDER", webServiceResponse.getExtravariable());
            spe.apply();
            if (webServiceResponse.getStatus().equals("Success")) {
                rel_otp.setVisibility(View.VISIBLE);
                rel_but_otpSubmit.setVisibility(View.VISIBLE);
                sp = context.getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                spe = sp.edit();
                // OtpSend marks that a code has been sent for the saved number.
                spe.putBoolean("OtpSend", true);
                spe.commit();
                rel_etMobile.setVisibility(View.GONE);
                rel_butLogin.setVisibility(View.GONE);
                rel_et_password.setVisibility(View.GONE);
                rel_but_password_submit.setVisibility(View.GONE);
                // spe is still the "Login_greentrends" editor created above, so the type and the
                // gender that ServicesActivity reads land in that file.
                spe.putString("type","Customer");
                spe.putString("GENDER", webServiceResponse.getExtravariable());
                spe.commit();
            } else {
                Toast.makeText(context,"Invalid Credentials",Toast.LENGTH_SHORT).show();
            }
        }
        }



}
