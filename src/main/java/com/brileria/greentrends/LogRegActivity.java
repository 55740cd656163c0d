/*
 * Entry screen for login or registration. It asks for SMS read permission on start and records a
 * gender choice from radio buttons. It moves to LoginActivity only when the choice is "f", which
 * is also the default. An int extra "kill" equal to 1 finishes the screen right after creation,
 * and pressing back closes the whole task.
 */
package com.brileria.greentrends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brileria.greentrends.utilities.AnimationManager;

public class LogRegActivity extends Activity {
    Context context = this;
    String gender = "f";
    AnimationManager animationManager;
    /**
     * Request code passed with the SMS permission request.
     */
    public static final int READ_SMS=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_reg);
        animationManager=new AnimationManager();
        getReadSmsPermission();

        Bundle bun = getIntent().getExtras();
        if(bun!=null)
        {
            // getInt returns 0 when the key is missing, so only an explicit 1 closes the screen.
            int k=bun.getInt("kill");

            if(k==1)
            {
                finish();
            }
        }
    }
    void getReadSmsPermission() {
        //** check if permission is available or not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                // provide an additional rationale to the user if the permission was not granted
                // and the user would benefit from additional context for the use of the permission
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_SMS)) {
                    Toast.makeText(context, "permission needed to access fine location ", Toast.LENGTH_SHORT).show();
                }
                requestPermissions(new String[]{android.Manifest.permission.READ_SMS}, READ_SMS);
            }
        }

    }

    public void goToLoginPage(View v) {
        animationManager.bounceView(v, context);
        // The bounce runs once before the switch and again inside the matching case; "m" only
        // bounces and stays on this screen.
        switch (gender) {

            case "m":
                animationManager.bounceView(v, context);
                break;

            case "f":

                animationManager.bounceView(v, context);
                Intent goToLoginPageIntent = new Intent(context, LoginActivity.class);
                startActivity(goToLoginPageIntent);
                finish();
                break;

        }
    }

    public void selGender(View v) {
        int selRbId = v.getId();
        switch (selRbId) {
            case R.id.rbWomen:
                gender = "f";
                break;

            case R.id.rbMen:
                gender = "m";
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // finishAffinity needs API 16; it finishes this activity and every activity below it
            // in the same task.
            this.finishAffinity();
        }
    }
}
