/*
 * Lets a user set a password for the mobile number saved under "mobile" in the Login_greentrends
 * preferences. A watcher on both fields keeps a status label and sendPassword in step. The button
 * submits only while that label reads "Password Matched", and passwordAsync then posts a
 * PasswordUpdateReq; Success opens CustomerNavActivity and finishes, while failure shows a Toast
 * and stays on the screen.
 */
package com.brileria.greentrends;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brileria.greentrends.customersactivities.CustomerNavActivity;
import com.brileria.greentrends.dao.CustomerConsumption;
import com.brileria.greentrends.pojo.requestpojos.PasswordUpdateReq;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;

public class PasswordActivity extends AppCompatActivity {

    EditText password,conformPassword;
    Context context = this;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    String mobileno;
    String gender;
    String strpassword,strcPassword;
    String sendPassword;
    TextView error;
    Button cpassbtn;
    TextView textpasswordWatcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        sp =getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        // An empty string is used when no number was saved, and the request is still built with
        // it.
        mobileno = sp.getString("mobile","");
        gender = sp.getString("gender","");
        password = (EditText)findViewById(R.id.etPassword);
        conformPassword = (EditText)findViewById(R.id.etPasswordconf);
        cpassbtn = (Button)findViewById(R.id.passchange);
        textpasswordWatcher = (TextView)findViewById(R.id.textpasswordWatcher);
        passwordWatcher();



        cpassbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The request is built before the match check, using sendPassword, which the
                // watcher sets only while the two fields match.
                PasswordUpdateReq passreq = new PasswordUpdateReq();
                passreq.setPassword(sendPassword);
                passreq.setMobileno(mobileno);

                // The label, not a fresh comparison, guards the submit. Example: "abc" and "abc"
                // set sendPassword to "abc"; changing the confirmation to "abd" flips the label,
                // so the click shows the Toast instead of sending.
                if (textpasswordWatcher.getText().equals("Password Matched")){
                    new passwordAsync().execute(passreq);
                }
                else {
                    Toast.makeText(context,"Please check your password",Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    /**
     * The match is re-checked whenever either field changes. Two empty fields do not count as
     * matched.
     */
    public void passwordWatcher(){
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read again rather than using s, because s is only the field that
                // was just edited.
                strpassword = password.getText().toString();
                strcPassword = conformPassword.getText().toString();
                if (!strpassword.equals("") && strpassword.equals(strcPassword)){
                    textpasswordWatcher.setText("Password Matched");
                    sendPassword = strpassword;

                }else {
                    // sendPassword keeps its last matched value here, but the label change alone
                    // is enough to block submission.
                    textpasswordWatcher.setText("Password is not Matching");
                }
            }
        };
        // The same watcher is attached to both fields, so typing in either one re-runs the
        // comparison.
        conformPassword.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);
    }


    /**
     * Sends the password update on a background thread and reacts on the UI thread.
     */
    public class passwordAsync extends AsyncTask<PasswordUpdateReq,Void,WebServiceResponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected WebServiceResponse doInBackground(PasswordUpdateReq... params) {
            CustomerConsumption customerConsumption = new CustomerConsumption();
            WebServiceResponse savePasswordObj = customerConsumption.updatePasswordByMobileNo(params[0]);
            return savePasswordObj;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            super.onPostExecute(serviceResponse);
            if (serviceResponse.getStatus().equals("Success")){
                Toast.makeText(context,"Password Saved Successfully",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context,CustomerNavActivity.class);
                startActivity(intent);
                finish();
            }
            else {
                // On failure the user stays on this screen with both fields intact and can submit
                // again.
                Toast.makeText(context,"Failed to Register",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
