/*
 * Shows the customer's loyalty points, the points-per-rupee rate and the rupee value the points
 * are worth, all read from the login preferences; the rupee value is the points divided by the
 * rate.
 */
package com.brileria.greentrends.customersactivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.brileria.greentrends.R;

public class LoyaltyPointsActivity extends AppCompatActivity {
    Context context = LoyaltyPointsActivity.this;
    /**
     * Stays 0.0 unless both stored values are present.
     */
    float totAmount;
    TextView tv_av_pts_rp,tv_ppr,tv_final_amount;
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_points);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        String points = sp.getString("points","");
        String ppr = sp.getString("ppr","");

        tv_av_pts_rp = (TextView)findViewById(R.id.tv_av_pts_rp);
        tv_ppr = (TextView)findViewById(R.id.tv_ppr);
        tv_final_amount = (TextView)findViewById(R.id.tv_final_amount);

        // The stored strings are shown as they are, empty when missing.
        tv_av_pts_rp.setText(points);
        tv_ppr.setText(ppr);

        // Both values are needed to compute the amount
        if(!points.equals("") && !ppr.equals(""))
        {
            float pointsAvail = Float.parseFloat(points);
            float pointsPerRupee = Float.parseFloat(ppr);
            // Example: points "250" with ppr "10" gives 25.0.
            totAmount = pointsAvail/pointsPerRupee;
        }

        // Concatenating the float gives text such as "25.0", or "0.0" when no amount was computed.
        tv_final_amount.setText(""+totAmount);
    }
}
