/*
 * Builds the customer navigation drawer, turning each Nav_List_Item_Details into a row whose label
 * picks both an icon and a click action. Both switch statements match the exact label strings, so
 * a label that matches no case keeps the layout's default image and does nothing on click except
 * bounce. Share sends a text holding the referral code read from the "Login" preferences. Logout
 * stops three services, clears the ConfigParlour.LOGIN_SESSION preferences, opens LogRegActivity
 * and finishes the host activity. Only the row at position 1 shows the ivCallw icon.
 */
package com.brileria.greentrends.listadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brileria.greentrends.LogRegActivity;
import com.brileria.greentrends.PasswordActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.ContactUsActivity;
import com.brileria.greentrends.customersactivities.GalleryActivity;
import com.brileria.greentrends.customersactivities.LoyaltyPointsActivity;
import com.brileria.greentrends.customersactivities.MyTransactionsActivity;
import com.brileria.greentrends.customersactivities.OffersActivity;
import com.brileria.greentrends.customersactivities.ReviewsCustomerActivity;
import com.brileria.greentrends.customersactivities.SelectBranchActivity;
import com.brileria.greentrends.customersactivities.ServicesActivity;
import com.brileria.greentrends.staticpojos.Nav_List_Item_Details;
import com.brileria.greentrends.utilities.AnimationManager;
import com.brileria.greentrends.utilities.ConfigParlour;
import com.brileria.greentrends.utilities.CustomerCheckStatusService;
import com.brileria.greentrends.utilities.CustomerManualNotificationService;
import com.brileria.greentrends.utilities.NotificationToCustomerManagerService;

import java.util.List;

public class CustomerNavigAdapter extends ArrayAdapter {

    Context con;
    int res_lay;
    List<Nav_List_Item_Details> al_nav_det;
    AnimationManager animationManager;
    /**
     * sp and spe are reassigned inside the click handler on each Share or Logout tap, and the same
     * fields serve different preference files.
     */
    SharedPreferences sp;
    SharedPreferences.Editor spe;

    public CustomerNavigAdapter(Context con, int res_lay, List<Nav_List_Item_Details> al_nav_det) {
        super(con, res_lay, al_nav_det);
        this.con = con;
        this.res_lay = res_lay;
        this.al_nav_det = al_nav_det;
        animationManager = new AnimationManager();
    }

    @Override
    public @NonNull
    View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = LayoutInflater.from(con).inflate(res_lay, parent, false);

        TextView tv_main_lv_dash = (TextView) v.findViewById(R.id.tv_main_lv_dash);
        ImageView ivCallw = (ImageView) v.findViewById(R.id.ivCallw);
        ImageView iv_child = (ImageView) v.findViewById(R.id.iv_child);
        // The call icon starts hidden; only position 1 turns it back on at the end of getView.
        ivCallw.setVisibility(View.GONE);
        LinearLayout ll_women_nav = (LinearLayout) v.findViewById(R.id.ll_women_nav);

        tv_main_lv_dash.setText(al_nav_det.get(position).getLv_item());

        // The switch uses the text just set on the TextView, which equals getLv_item(). "Offers &
        // Discount", "Loyalty Points" and "Change Password" have no case here and keep the
        // layout's default image, and "Logout" deliberately sets none.
        switch (tv_main_lv_dash.getText().toString()) {
            case "Our Services":
                iv_child.setImageResource(R.drawable.servicefm);
                break;

            case "Book Appointment":
                iv_child.setImageResource(R.drawable.bookingfm);
                break;
            case "Contact Us":
                iv_child.setImageResource(R.drawable.callusfm);
                break;

            case "Preferred Branch":
                iv_child.setImageResource(R.drawable.branch_change_img);
                break;


            case "Gallery":
                iv_child.setImageResource(R.drawable.galleryfm);
                break;

            case "Share":
                iv_child.setImageResource(R.drawable.sharefm);
                break;

            case "Reviews":
                iv_child.setImageResource(R.drawable.reviewfm);
                break;

            case "Feedback":
                iv_child.setImageResource(R.drawable.fbfm);
                break;


            case "Preferred Franchise":

                iv_child.setImageResource(R.drawable.branchesfm);
                break;
            case "My Bookings":
                iv_child.setImageResource(R.drawable.bookingfw);
                break;

            case "My Transactions":
                iv_child.setImageResource(R.drawable.transactionfm);
                break;

            case "Logout":

                break;

        }


        // The listener is attached to ll_women_nav, and at click time it reads the label from the
        // list item rather than from the TextView.
        ll_women_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounce runs for every label, including ones with no matching case below.
                animationManager.bounceView(v, con);

                switch (al_nav_det.get(position).getLv_item()) {

                    case "Our Services":
                        Intent is = new Intent(con, ServicesActivity.class);

                        con.startActivity(is);
                        break;

                    // "Book Appointment" opens ServicesActivity, just like "Our Services", so a
                    // booking begins from picking a service.
                    case "Book Appointment":

                        Intent intentBook = new Intent(con, ServicesActivity.class);
                        con.startActivity(intentBook);

                        break;

                    case "Contact Us":
                        Intent icu = new Intent(con, ContactUsActivity.class);
                        con.startActivity(icu);
                        break;


                    case "Gallery":

                        Intent igal = new Intent(con, GalleryActivity.class);
                        con.startActivity(igal);

                        break;


                    // This case and "Loyalty Points" and "Change Password" act on click even
                    // though the icon switch above has no case for them.
                    case "Offers & Discount":

                        Intent io = new Intent(con, OffersActivity.class);
                        con.startActivity(io);
                        break;

                    case "Loyalty Points":

                        Intent il = new Intent(con, LoyaltyPointsActivity.class);
                        con.startActivity(il);
                        break;


                    case "Share":

                        // The referral code comes from the "Login" preferences.
                        sp = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
                        // A missing key gives "", so the message still goes out but with a blank
                        // code. Example: with the code "AB12" the text reads " Get Discounts by
                        // using the referral code AB12", followed by a newline and the store link.
                        String referalcode = sp.getString("referalcode", "");

                        Intent i_share = new Intent();
                        i_share.setAction(Intent.ACTION_SEND);
                        i_share.setType("text/plain");
                        i_share.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=com.brileria.greentrends");
                        i_share.putExtra(Intent.EXTRA_TEXT, " Get Discounts by using the referral code " + referalcode + "\n" + "https://play.google.com/store/apps/details?id=com.brileria.greentrends");
                        // createChooser makes the user pick the target app each time, even if a
                        // default handler is set.
                        con.startActivity(Intent.createChooser(i_share, "share via"));

                        break;

                    case "Reviews":
                        Intent itransac = new Intent(con, ReviewsCustomerActivity.class);
                        con.startActivity(itransac);
                        break;

                    case "My Transactions":
                        Intent itransa = new Intent(con, MyTransactionsActivity.class);
                        con.startActivity(itransa);
                        break;


                    case "Preferred Branch":
                        Intent pre_branch = new Intent(con, SelectBranchActivity.class);

                        con.startActivity(pre_branch);
                        break;

                    case "Change Password":

                        Intent passw = new Intent(con, PasswordActivity.class);

                        con.startActivity(passw);

                        break;


                    case "My Bookings":
                        break;


                    case "Logout":

                        // stopService stops each named service if it is running and does nothing
                        // if it is not, so Logout works whichever of the three are active.
                        Intent intentCustomerNotification = new Intent(con, NotificationToCustomerManagerService.class);
                        con.stopService(intentCustomerNotification);
                        Intent ic = new Intent(con, CustomerManualNotificationService.class);
                        con.stopService(ic);
                        Intent isout = new Intent(con, CustomerCheckStatusService.class);
                        con.stopService(isout);


                        // clear() removes every key of the session in "Login_greentrends".
                        // commit() finishes the write before LogRegActivity starts.
                        sp = con.getSharedPreferences(ConfigParlour.LOGIN_SESSION, Context.MODE_PRIVATE);
                        spe = sp.edit();
                        spe.clear();
                        spe.commit();

                        Intent intent = new Intent(con, LogRegActivity.class);
                        con.startActivity(intent);
                        // The cast needs an Activity context. Finishing it removes the signed-in
                        // screen, so pressing back from LogRegActivity does not return to the
                        // drawer.
                        Activity a = (Activity) con;
                        a.finish();

                        break;


                }
            }
        });


        // Position 1 is the second row; every other row keeps ivCallw GONE as set above.
        if (position == 1) {
            ivCallw.setVisibility(View.VISIBLE);
        }


        return v;

    }

}
