/*
 * Lets an admin compose a notification with a title, a description and a target gender, then sends
 * it to the server through AdminConsumtion on a background task. onCreate reads the mobile number
 * and branch id from the "Login_greentrends" preferences. Radio-button clicks routed to selGender
 * update the shared gender field. sendNotificationdetails checks connectivity and that both fields
 * are filled, then starts SendManualNotificationAdminAsync, which shows the progress image, calls
 * the service off the main thread and on "Success" returns to AdminNavActivity.
 */
package com.brileria.greentrends.admin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.pojo.requestpojos.ManualNotificationRequest;
import com.brileria.greentrends.pojo.responsepojos.WebServiceResponse;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

public class SendNotificationsActivity extends AppCompatActivity {

    AnimationManager animationManager;
    EditText et_title, et_description;
    String title_s, description_s, mobile_session;
    SharedPreferences sp;
    SharedPreferences.Editor spe;
    ImageView ivProgressReg;
    Context context = this;
    /**
     * gender starts as "Both" and changes only through selGender. branchId is sent as the
     * franchise id, so it is "" when no branch was stored at login.
     */
    String gender="Both", branchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notifications);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        et_title= (EditText) findViewById(R.id.et_title);
        et_description= (EditText) findViewById(R.id.et_description);

        ivProgressReg= (ImageView) findViewById(R.id.ivProgressReg);
        // The progress image stays hidden until a send starts in onPreExecute.
        ivProgressReg.setVisibility(View.GONE);
        animationManager=new AnimationManager();
        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        mobile_session=sp.getString("mobile","");
        branchId=sp.getString("branchid","");


        Log.i("mobile", mobile_session);

    }

    /**
     * onClick target for the three gender radio buttons. Any other view id leaves the previous
     * gender unchanged.
     */
    public void selGender(View view)
    {
        switch(view.getId())
        {
            case R.id.rbBoth:
                gender="Both";
                break;

            case R.id.rbMen:
                gender="Men";
                break;
            case R.id.rbWomen:
                gender="Women";
                break;

        }
    }


    /**
     * onClick handler for the send button. The fields are not trimmed, so a title of only spaces
     * counts as filled. If either field is exactly "", the button shakes and ConfigParlour shows
     * its empty-field message instead of sending.
     */
    public void sendNotificationdetails(View view) {
        animationManager.bounceView(view, context);
        CheckInternetActivity cia = new CheckInternetActivity();
        // When offline the tap only bounces the button; the check shows "Please Check Internet".
        if (cia.isInternetConnected(context)) {

            title_s = et_title.getText().toString();
            description_s = et_description.getText().toString();
            if (!title_s.equals("") && !description_s.equals(""))
           {

               animationManager.bounceView(view, context);


               // The request carries the text as typed plus the current gender and branch id, read
               // at the moment of the tap.
               ManualNotificationRequest manualNotificationRequest = new ManualNotificationRequest();

               manualNotificationRequest.setTitle(title_s);
               manualNotificationRequest.setDescription(description_s);
               manualNotificationRequest.setGender(gender);
               manualNotificationRequest.setFranchiseid(branchId);

               CheckInternetActivity checkInternetActivity=new CheckInternetActivity();
               if(checkInternetActivity.isInternetConnected(context)) {
                   SendManualNotificationAdminAsync smn= new SendManualNotificationAdminAsync();
                   smn.execute(manualNotificationRequest);
               }
            }
            else
            {
                animationManager.shakeText(view, context);
                ConfigParlour.checkEmptyFields(context);
            }
        }
    }


    /**
     * Runs the network call on a worker thread. onPreExecute and onPostExecute run on the UI
     * thread, so they are the only parts that touch views.
     */
    private class SendManualNotificationAdminAsync extends AsyncTask<ManualNotificationRequest,Void, WebServiceResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivProgressReg.setVisibility(View.VISIBLE);
        }

        @Override
        protected WebServiceResponse doInBackground(ManualNotificationRequest... params) {
            AdminConsumtion consumption = new AdminConsumtion();
            // params[0] is the single request passed to execute.
            WebServiceResponse srObj = consumption.sendManualNotification(params[0]);
            return srObj;
        }

        @Override
        protected void onPostExecute(WebServiceResponse serviceResponse) {
            // INVISIBLE keeps the image's layout space, unlike the GONE used in onCreate.
            ivProgressReg.setVisibility(View.INVISIBLE);
            super.onPostExecute(serviceResponse);

            // The status match is exact and case-sensitive. Any other value keeps the admin on the
            // form with a try-again message and logs the server's message and status. finish()
            // removes the form, so pressing back from AdminNavActivity does not return to it.
            if (serviceResponse.getStatus().equals("Success")) {
                Toast.makeText(context, "Notification send Susseccfully", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context,AdminNavActivity.class);
                startActivity(intent);
                finish();
            } else {
                ConfigParlour.show_try_after_message(context);
                Log.i("Message -> ", serviceResponse.getMessage());
                Log.i("Status -> ", serviceResponse.getStatus());

            }
        }
    }

}
