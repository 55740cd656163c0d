/*
 * Shows a splash layout and, after LAUNCHER_DELAY milliseconds, picks the next screen from values
 * in the "Login_greentrends" preferences. A nav of "Admin" goes to the admin screen first.
 * Otherwise the customer, password and gender checks run only when status is not "out", and a
 * missing status counts as "out". The delayed task is posted on a Handler created in onCreate and
 * is removed in onDestroy. If the splash is destroyed before the delay ends, the task never runs.
 */
package com.brileria.greentrends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.brileria.greentrends.admin.AdminNavActivity;
import com.brileria.greentrends.customersactivities.CustomerNavActivity;
import com.brileria.greentrends.customersactivities.SavePasswordActivity;

public class LauncherActivity extends Activity {
    Context context=this;
    /*** Duration of wait **/
    public static final int LAUNCHER_DELAY = 4000;

    ImageView ivLoading;

    SharedPreferences sp;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        handler=new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Preferences are read when the delay ends rather than at creation, so values
                // saved during the wait are seen.
                sp=getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
                String branchVW=sp.getString("branchVW","");
                String branchVM=sp.getString("branchVM","");
                String isLogged=sp.getString("islogged","");
                String gender = sp.getString("gender","");
                String nav=sp.getString("nav","");
                // Defaults to "out", so a device that never saved a status goes to LogRegActivity.
                String status=sp.getString("status","out");
                String otp=sp.getString("otp","");
                String sp0=sp.getString("sp","");

                Log.i("branchVW=>",branchVW);
                Log.i("islogged=>",isLogged);


                String lrV = sp.getString("lrV","");
                sp.getString("lrV","");



                // Admin is checked before status, so an admin nav skips the login state entirely.
                if(nav.equals("Admin")){
                    startActivity(new Intent(context,AdminNavActivity.class));
                    finish();
                }else{


                    if(status.equals("out")){
                        startActivity(new Intent(context,LogRegActivity.class));
                        finish();
                    }else {
                        if(nav.equals("Admin")){
                            startActivity(new Intent(context,AdminNavActivity.class));
                            finish();
                        }else if(nav.equals("Women")){
                            startActivity(new Intent(context,CustomerNavActivity.class));
                            finish();
                        }
                        else{
                            if(otp.equals("otp")){

                            }else{
                                // An sp value of "sp" sends the user to SavePasswordActivity
                                // before any gender routing.
                                if(sp0.equals("sp")){
                                    startActivity(new Intent(context,SavePasswordActivity.class));
                                    finish();
                                }
                                else{
                                    if(branchVW.equals("bvw")){

                                    }else if(branchVM.equals("bvm")){

                                    }else{
                                        // Male, Female, Women and Men each open
                                        // CustomerNavActivity, and Admin opens the admin screen.
                                        // Any other non-empty value starts no screen.
                                        if(!gender.equals("")){
                                            switch (gender){
                                                case "Male":
                                                    startActivity(new Intent(context,CustomerNavActivity.class));
                                                    finish();
                                                    break;

                                                case "Female":
                                                    startActivity(new Intent(context,CustomerNavActivity.class));
                                                    finish();
                                                    break;
                                                case "Women":
                                                    startActivity(new Intent(context,CustomerNavActivity.class));
                                                    finish();
                                                    break;
                                                case "Men":
                                                    startActivity(new Intent(context,CustomerNavActivity.class));
                                                    finish();
                                                    break;
                                                case "":
                                                    startActivity(new Intent(context,LogRegActivity.class));
                                                    finish();
                                                    break;
                                                case "Admin":
                                                    startActivity(new Intent(context,AdminNavActivity.class));
                                                    finish();
                                                    break;


                                            }
                                        }else{
                                            // With no gender saved, each branch here opens
                                            // LogRegActivity, whatever lrV and islogged hold.
                                            if(lrV.equals("lrV")){
                                                startActivity(new Intent(context,LogRegActivity.class));
                                                finish();
                                            }else if(isLogged.equals("")){
                                                startActivity(new Intent(context,LogRegActivity.class));
                                                finish();
                                            }else{
                                                startActivity(new Intent(context,LogRegActivity.class));
                                                finish();
                                            }

                                        }

                                    }

                                }
                            }


                        }
                    }

                }




            }
        }, LAUNCHER_DELAY);


    }

    /** A splash left before its delay ends starts no screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }



}
