/*
 * Collects app-wide constants and one-line helpers. The static methods each show a fixed short
 * toast in the given context, and getWomenProgressBarInstance looks up a progress bar in an
 * activity's layout. The string constants serve as SharedPreferences file names and keys, as
 * status values compared with server replies, and as fixed display texts. The services and the SMS
 * receiver read and write the same login preferences through LOGIN_SESSION, MOBILE, BRANCHID,
 * STATUS, OTP_SEND and OTP_MESSAGE, so renaming any of those values strands data already saved
 * under the old name.
 */
package com.brileria.greentrends.utilities;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brileria.greentrends.R;

public class ConfigParlour
{
   /**
    * Built once when the class loads: it takes the greentrends.ws system property, or a fixed
    * default host when that is unset, and appends the services path, so the base must not end in a
    * slash or the result gets a doubled one.
    */
   public static final String URL_WS =System.getProperty("greentrends.ws", "http://203.0.113.10:8080") + "/salonws/services/";
    public static final String IMAGE_NOT_FOUND = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTz-_3M-pHdWyfIr__MPZOSsKPq1hBAUhdwl4MMkSKmtcEJRk0g";
    public static final String OWNER_CONTACT="5550100100";
    
/**
 * Each toast helper uses LENGTH_SHORT and must run on a thread with a Looper, such as the main
 * thread.
 */
public static final void checkEmptyFields(Context contex)
{
    Toast.makeText(contex,"Check All Empty Fields",Toast.LENGTH_SHORT).show();
}
public static final void selectOne(Context contex)
{
    Toast.makeText(contex,"Please Select One Option",Toast.LENGTH_SHORT).show();
}
public static final void show_try_after_message(Context context)
{
    Toast.makeText(context,"Try after some time",Toast.LENGTH_SHORT).show();
}
public static final void detailsSaved(Context context)
{
    Toast.makeText(context,"Details Saved",Toast.LENGTH_SHORT).show();
}
public static final void otpVerified(Context context)
{
    Toast.makeText(context,"Otp Verified",Toast.LENGTH_SHORT).show();
}
public static final void selectTimeSlots(Context context)
{
    Toast.makeText(context,"Please Select any one Time Slot",Toast.LENGTH_SHORT).show();
}
public static final void offerApplied(Context context)
{
    Toast.makeText(context,"Congrates , Offer applied sucessfully",Toast.LENGTH_SHORT).show();
}
public static final void noSlots(Context context)
{
    Toast.makeText(context,"No Slots Available",Toast.LENGTH_SHORT).show();
}
public static final void thanksForBooking(Context context)
{
    Toast.makeText(context,"Thanks for booking this Service",Toast.LENGTH_SHORT).show();
}
public static final void underIntegration(Context context)
{
    Toast.makeText(context,"Under Integration",Toast.LENGTH_SHORT).show();
}
public static final void invalidLogin(Context context)
{
    Toast.makeText(context,"Invalid Login",Toast.LENGTH_SHORT).show();
}
public static final void bookingCancelled(Context context)
{
    Toast.makeText(context,"Booking is cancelled successfully",Toast.LENGTH_SHORT).show();
}
public static final void checkReferralCode(Context context)
{
    Toast.makeText(context,"Please Enter Valid Referral code",Toast.LENGTH_SHORT).show();
}
/**
 * findViewById searches only the activity's current content view, so this returns null before
 * setContentView or when the layout has no progressBar_w.
 */
public static final ProgressBar getWomenProgressBarInstance(Activity activity)
{
    ProgressBar pb= (ProgressBar) activity.findViewById(R.id.progressBar_w);
return pb;
}
public static final void reviewSuccessfully(Context context)
{
    Toast.makeText(context,"Reviewed successfully",Toast.LENGTH_SHORT).show();
}
public static final void changeBranch(Context context)
{
    Toast.makeText(context,"Branch changed successfully",Toast.LENGTH_SHORT).show();
}






    /**
     * Name of the SharedPreferences file that the three services and the SMS receiver all open for
     * login data.
     */
    public static final String LOGIN_SESSION = "Login_greentrends";

    public static final String EMAIL = "email";

    public static final String MOBILE = "mobile";

    public static final String CHANGES_14OCT_12_19_PM___FranchiseId = "change";

    /**
     * Key under which CustomerCheckStatusService writes OUT_OF_APP when the server reports the
     * session as failed.
     */
    public static final String STATUS = "status";

    public static final String OUT_OF_APP = "out";

    public static final String BOTH = "Both";

    public static final String MEN = "Men";

    public static final String WOMEN = "Women";

    public static final String CUSTOMERS = "Customers";

    public static final String SUCCESS = "Success";

    /**
     * Compared with WebServiceResponse.getStatus(), and only an exact, case-sensitive match
     * triggers the sign-out.
     */
    public static final String FAILURE = "Failure";

    public static final String SELOFFERW = "selOfferW_greentrends";

    public static final String SP_LOGIN = "Login";

    public static final String SLOT = "slot_greentrends";

    /**
     * Key for the last OTP taken from an SMS, and also the Intent extra name that carries it to
     * LoginActivity.
     */
    public static final String OTP_MESSAGE = "OtpMessage";

    /**
     * Boolean key: IncomingSms reads OTP messages only while it is true, and sets it back to false
     * once one is accepted.
     */
    public static final String OTP_SEND = "OtpSend";

    public static final String NO_GALLERY = "No Gallery Images Available";

    public static final String NO_OFFERS = "No Offers Available";

    public static final String NO_SERVICE = "No Service Available";

    public static final String NO_Styler = "No Styler Available";

    public static final String NO_BRANCHES = "No Branches Available for This City";

    public static final String SELECT_ONE = "Select One";

    public static final String NO_CITY = "No Cities Available";

    public static final String NO_CUSTOMER = "No Customer Available";

    public static final String NO_TRANSACTIONS = "No Transactions Present";

    public static final String NO_RECORD = "No Record Found";

    public static final String SLOTS = "slotsTimingsgreentrends";

    /**
     * TinyDB key that both notification services overwrite with their latest fetched lines, so the
     * customer and admin lists share one slot.
     */
    public static final String BOOKING_LIST = "bookingList";

    public static final String BOOKING_ID = "bookingId";

    public static final String BOOKING_CANCELLED = "Booking cancelled successfully";

    public static final String NOTIFY_CUSTOMER = "Notify Customer";

    public static final String ALL = "All";

    public static final String BOOKING_CANCELATION_REASON = "No Reason";

    public static final String MONDAY = "Mon";

   public static final String TUESDAY = "Tue";

    public static final String WEDNESSDAY = "Wed";

    public static final String THURSDAY = "Thu";

    public static final String FRIDAY = "Fri";

    public static final String SATURDAY = "Sat";

   public static final String SUNDAY = "Sun";

    public static final String PASSWORD_MISMATCH = "Password confirmation Mismatched";

    public static final String CANCELLED_STATUS = "Cancelled";

    public static final String CONFIRMED_STATUS = "Confirmed";

    public static final String REJECTED_STATUS = "Rejected";

    public static final String COMPLETED_STATUS = "Completed";

    public static final String PENDING_STATUS = "Pending";

    public static final String FRANCHISE_ADMIN = "Franchise Admin";

    public static final String NOTIFICATION_SEND = "Notification send Susseccfully";

    public static final String RESEND_IS_ENABLE = "Enablee";

    public static final String REVIEWS = "Reviews";

    public static final String REPORTS = "Reports";

    public static final String STYLERS = "Stylers";

    public static final String ADMIN = "Admin";

    public static final String APP_LINK= "https://play.google.com/store/apps/details?id=com.brileria.greentrends";

    public static final String APP_NAME="https://play.google.com/store/apps/details?id=com.brileria.greentrends";


    /**
     * Key of the saved branch id that both notification services send to the server.
     */
    public static final String BRANCHID = "branchid";

    public static final String APP = "greentrends Hair Salon";

    /**
     * Only written to the log by the customer notification poll, not sent in its request.
     */
    public static final String APP_UNIQUE_ID = "parlour7983";

    /**
     * Sender address that IncomingSms must match exactly before it takes an OTP from a message.
     */
    public static final String SENDER = "RM-BIZPAR";
}
