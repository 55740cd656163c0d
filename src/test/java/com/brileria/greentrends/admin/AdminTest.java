/*
 * Tests the admin screens against the in-process web service, with the stub's clock fixed so that
 * booking slots are open. Bookings, status changes and feedback are posted straight to the
 * service's HTTP endpoints by book and post; the screens then load them as a franchise admin would
 * see them. The tests check list rows built through the adapters, what each button or drawer entry
 * starts, the session keys written at sign-in, and the records the stub keeps. The session is set
 * by signIn instead of the login screen, except in the tests that drive the password stage.
 */
package com.brileria.greentrends.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;

import com.brileria.greentrends.AppTestBase;
import com.brileria.greentrends.LoginActivity;
import com.brileria.greentrends.PasswordActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.customersactivities.GalleryActivity;
import com.brileria.greentrends.customersactivities.OffersActivity;
import com.brileria.greentrends.customersactivities.ServicesActivity;
import com.brileria.greentrends.utilities.NotificationToAdminManagerService;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The admin side: sign-in, branch choice, home and drawer, bookings and their handling, lists, reports, notifications. */
public class AdminTest extends AppTestBase {
    /**
     * FA is a franchise admin of branch F1 with password anna123, and ADMIN is the all-branches
     * admin with admin123; CU1 is a customer of F1 and CU2 one of F2.
     */
    static final String FA = "9999900002", ADMIN = "9999900001", CU1 = "9876500001", CU2 = "9876500002";

    /** Sunday 1 March 2026, 08:00: every slot of the following days is open. */
    @Before
    public void fixClock() {
        // The wall time and the clock use the same system zone, so the stub reads the fixed time
        // of day as written.
        stub.clock = Clock.fixed(LocalDateTime.of(2026, 3, 1, 8, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    // ---------------------------------------------------------------- sign-in, branch choice, home

    @Test
    public void franchiseAdminSignsInWithPassword() throws Exception {
        // passwordStage leaves the screen on the password stage with nothing queued as started.
        LoginActivity a = passwordStage(FA);
        type(a, R.id.etPasswordLogin, "anna123");
        press(a, "Submit Password");
        // branchid is awaited because it is written once the franchise lookup has returned,
        // together with type and branch name.
        waitFor(() -> "F1".equals(session().getString("branchid", "")));
        assertEquals("Franchise Admin", session().getString("type", ""));
        assertEquals("Green Trends Anna Nagar", session().getString("branchname", ""));
        assertEquals(AdminNavActivity.class, started());
    }

    @Test
    public void adminChoosesAllBranchesOrOne() throws Exception {
        session().edit().putString("type", "Admin").commit();
        SelectAdminBranchActivity all = open(SelectAdminBranchActivity.class);
        // Choosing all branches stores branchid All without a lookup, and Continue opens the admin
        // home at once.
        click(all, R.id.rb_all);
        press(all, "Continue");
        assertEquals("All", session().getString("branchid", ""));
        assertEquals(AdminNavActivity.class, started());

        SelectAdminBranchActivity one = open(SelectAdminBranchActivity.class);
        // Moving from all to one branch drops the All choice, so Continue without a branch only
        // toasts.
        click(one, R.id.rb_all);
        click(one, R.id.rb_one);
        press(one, "Continue");                                // "All" went with the switch
        assertEquals("Check All Empty Fields", toast());
        assertNull(started());
        // The city list is loaded after the switch; four entries, of which 1 is Chennai.
        waitFor(() -> one.sp_women_city.getCount() == 4);
        select(one.sp_women_city, 1); // Chennai
        waitFor(() -> one.sp_women_branches.getCount() == 3);
        select(one.sp_women_branches, 2); // T Nagar
        // The choice is held in the screen's branchid field, which Continue then writes to the
        // session.
        waitFor(() -> "F2".equals(one.branchid));
        press(one, "Continue");
        assertEquals("F2", session().getString("branchid", ""));
        assertEquals("Green Trends T Nagar", session().getString("branchname", ""));
        assertEquals(AdminNavActivity.class, started());
    }

    @Test
    public void homeScreenByRoleDrawerAndLogout() throws Exception {
        // signIn stores ADMIN's mobile for type Admin and FA's mobile for any other type.
        signIn("Admin", "All", "All");
        AdminNavActivity admin = open(AdminNavActivity.class);
        assertEquals(View.GONE, admin.ll_booking_fa_visible.getVisibility());
        assertEquals(View.VISIBLE, admin.ll_changeBranch_visibility.getVisibility());
        // The admin's drawer has 10 entries, while the franchise admin's has the 12 in opens
        // below.
        assertEquals(10, admin.lv_admin_nav.getAdapter().getCount());
        press(admin, "Change Branch");
        assertEquals(SelectAdminBranchActivity.class, started());

        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        AdminNavActivity fa = open(AdminNavActivity.class);
        // Opening the home as a franchise admin starts the new-booking notification service.
        assertEquals(NotificationToAdminManagerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, fa.ll_booking_fa_visible.getVisibility());
        assertEquals(View.VISIBLE, fa.llreport_fa_visible.getVisibility());
        assertEquals(View.GONE, fa.ll_changeBranch_visibility.getVisibility());
        press(fa, "Stylers");
        assertEquals(StylerActivity.class, started());
        // One entry per drawer row in order; null marks the row that only toasts, and the last row
        // logs out to the login screen.
        Class<?>[] opens = {BookingsActivity.class, null, ServicesActivity.class, OffersActivity.class, GalleryActivity.class,
                StylerActivity.class, CustomerActivity.class, ReviewsActivity.class, ReportsActivity.class,
                SendNotificationsActivity.class, PasswordActivity.class, LoginActivity.class};
        ListView lv = fa.lv_admin_nav;
        assertEquals(opens.length, lv.getAdapter().getCount());
        for (int i = 0; i < opens.length; i++) {
            // getView with no convertView builds a fresh row, and the click goes to its
            // ll_admin_nav, which carries the listener; the item's text names the row in a
            // failure.
            lv.getAdapter().getView(i, null, lv).findViewById(R.id.ll_admin_nav).performClick();
            // started() pops one start, so each row is checked on its own, and the null row must
            // leave the queue empty.
            assertEquals(lv.getAdapter().getItem(i).toString(), opens[i], started());
        }
        assertEquals("Try after some time", toast()); // "Notifications" opens nothing
        // The logout row also stops the notification service that the home started.
        assertEquals(NotificationToAdminManagerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- bookings

    @Test
    public void bookingsListOfTheBranchAndItsSearch() throws Exception {
        // Bookings go straight to the service, so the list reflects exactly these records;
        // confirming the first gives the search a second status.
        String first = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        post("updatebookingstatusbyconfirmed", '"' + first + '"');
        String second = book(CU1, "F1", "S2", "02-Mar-2026", "11:00 AM");
        // A booking of branch F2, which the F1 admin's list leaves out, so 2 rows show.
        book(CU2, "F2", "S4", "04-Mar-2026", "10:00 AM");
        BookingsActivity a = bookings();
        ListView lv = a.lv_pending_bookings;
        assertEquals(2, lv.getAdapter().getCount());
        View top = row(lv, 0);
        assertEquals(second, text(top, R.id.tvBookingNum_transac_m)); // newest first
        assertEquals("Women's Haircut", text(top, R.id.tvservicesname_transac_w));
        assertEquals("02-Mar-2026 11:00 AM", text(top, R.id.tvSlotTime_transac_w));
        // The amount is the service's price followed by the rupee sign.
        assertEquals("600 \u20B9", text(top, R.id.tv_tot_amount_bookings));
        assertEquals(CU1, text(top, R.id.tvCustomerMobile_transac_m));

        // setText runs the search's text watcher at once; confirm matches the status Confirmed in
        // part and in any case.
        a.et_bookings_search.setText("confirm");
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(first, text(row(lv, 0), R.id.tvBookingNum_transac_m));
    }

    @Test
    public void confirmPendingBooking() throws Exception {
        String number = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        BookingsActivity a = bookings();
        // The row's own confirm button sends the status change for that booking.
        row(a.lv_pending_bookings, 0).findViewById(R.id.but_confirm).performClick();
        waitFor(() -> "Booking Confirmed".equals(toast()));
        assertEquals("Confirmed", booking(number).get("status").asText());
        // The screen reloads by starting itself again and finishing.
        assertEquals(BookingsActivity.class, started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rejectBookingWithReason() throws Exception {
        String number = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        BookingsActivity a = bookings();
        row(a.lv_pending_bookings, 0).findViewById(R.id.but_reject).performClick();
        // Reject opens a confirm screen; building it from the popped intent carries the booking to
        // it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RejectByAdminConfirmActivity.class.getName(), next.getComponent().getClassName());
        RejectByAdminConfirmActivity reject = Robolectric.buildActivity(RejectByAdminConfirmActivity.class, next).setup().get();
        type(reject, R.id.et_rejection_reason, "Stylist on leave");
        press(reject, "Reject");
        waitFor(() -> "Rejected  Successfully".equals(toast()));
        assertEquals("Rejected", booking(number).get("status").asText());
        // The reason typed on the confirm screen is stored with the booking.
        assertEquals("Stylist on leave", booking(number).get("reason").asText());
        assertEquals(BookingsActivity.class, started());
    }

    @Test
    public void markBookingServedByStyler() throws Exception {
        String number = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        post("updatebookingstatusbyconfirmed", '"' + number + '"');
        BookingsActivity a = bookings();
        row(a.lv_pending_bookings, 0).findViewById(R.id.but_served).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The styler picker is started from the Served button and is built from that intent.
        StylerListAlertActivity stylers = Robolectric.buildActivity(StylerListAlertActivity.class, next).setup().get();
        waitFor(() -> stylers.lv_styler_alert.getAdapter() != null);
        ListView lv = stylers.lv_styler_alert;
        // The branch has two stylers, and row 1 is the one with id ST2.
        assertEquals(2, lv.getAdapter().getCount());
        View priya = row(lv, 1);
        assertEquals("Priya Raman", text(priya, R.id.stlername));
        // Tapping a styler row marks the booking Completed and records that styler on it.
        priya.performClick();
        waitFor(() -> "Served  Successfully".equals(toast()));
        assertEquals("Completed", booking(number).get("status").asText());
        assertEquals("ST2", booking(number).get("stylerid").asText());
        assertEquals(BookingsActivity.class, started());
    }

    // ---------------------------------------------------------------- customers, stylers, reports, reviews

    @Test
    public void customersOfTheBranch() throws Exception {
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        CustomerActivity a = open(CustomerActivity.class);
        // The list is set once the lookup returns; the stub links one customer, CU1, to F1.
        waitFor(() -> a.lvCustomer.getAdapter() != null);
        assertEquals(1, a.lvCustomer.getAdapter().getCount());
        View r = row(a.lvCustomer, 0);
        assertEquals(CU1, text(r, R.id.tvcustomermobile));
        assertEquals("Men", text(r, R.id.tvgendercustomer));
    }

    @Test
    public void stylersOfTheBranch() throws Exception {
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        StylerActivity a = open(StylerActivity.class);
        waitFor(() -> a.lvStyler.getAdapter() != null);
        // Both of F1's stylers, with the branch name shown on each row.
        assertEquals(2, a.lvStyler.getAdapter().getCount());
        View r = row(a.lvStyler, 0);
        assertEquals("Ravi Kumar", text(r, R.id.stlername));
        assertEquals("9100000001", text(r, R.id.stylermobile));
        assertEquals("Green Trends Anna Nagar", text(r, R.id.stylerbranch));
    }

    @Test
    public void reportForDateRange() throws Exception {
        // Two S1 bookings stay Pending, one S2 booking is Confirmed, one lies after the range, and
        // one belongs to F2; only the first three count.
        book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        book(CU1, "F1", "S1", "02-Mar-2026", "11:00 AM");
        post("updatebookingstatusbyconfirmed", '"' + book(CU1, "F1", "S2", "04-Mar-2026", "10:00 AM") + '"');
        book(CU1, "F1", "S1", "06-Apr-2026", "10:00 AM"); // after the range
        book(CU2, "F2", "S4", "04-Mar-2026", "10:00 AM"); // another branch
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        ReportsActivity a = open(ReportsActivity.class);
        click(a, R.id.butFrom);
        // DatePicker months count from 0, so month 2 is the third month, shown as 03 on the
        // button.
        pickDate(2026, 2, 1);
        click(a, R.id.butTo);
        pickDate(2026, 2, 31);
        assertEquals("01-03-2026", a.butFrom.getText().toString());
        assertEquals("31-03-2026", a.butTo.getText().toString());
        press(a, "Show report");
        waitFor(() -> a.lv_reports.getAdapter() != null);
        // One row per status in the range: Pending and Confirmed.
        assertEquals(2, a.lv_reports.getAdapter().getCount());
        View pending = row(a.lv_reports, 0), confirmed = row(a.lv_reports, 1);
        assertEquals("Pending", text(pending, R.id.tvstatus));
        // Pending holds 2 services of 1 customer, and the two S1 bookings sum to 500; the single
        // S2 booking gives Confirmed 600.
        assertEquals("2", text(pending, R.id.tv_services));
        assertEquals("1", text(pending, R.id.tv_nc));
        assertEquals("500/-", text(pending, R.id.tv_amount));
        assertEquals("Confirmed", text(confirmed, R.id.tvstatus));
        assertEquals("600/-", text(confirmed, R.id.tv_amount));
    }

    @Test
    public void reviewsOfTheBranch() throws Exception {
        String number = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        post("updatebookingstatusbyconfirmed", '"' + number + '"');
        // A review needs a completed booking: confirmed first, then completed with the styler's
        // mobile after a comma, then the feedback.
        post("updatebookingstatusbycompleted", '"' + number + ",9100000001\"");
        post("submitfeedback", "{\"bookingid\":\"" + number + "\",\"rating\":4,\"description\":\"Neat cut\"}");
        // The F2 review is left out of F1's list, so one row shows.
        String other = book(CU2, "F2", "S4", "04-Mar-2026", "10:00 AM");
        post("updatebookingstatusbyconfirmed", '"' + other + '"');
        post("updatebookingstatusbycompleted", '"' + other + ",9100000003\"");
        post("submitfeedback", "{\"bookingid\":\"" + other + "\",\"rating\":2,\"description\":\"Too slow\"}");
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        ReviewsActivity a = open(ReviewsActivity.class);
        waitFor(() -> a.lv_reviews.getAdapter() != null);
        assertEquals(1, a.lv_reviews.getAdapter().getCount());
        View r = row(a.lv_reviews, 0);
        assertEquals(CU1, text(r, R.id.tv_customer_mobile_reviews));
        assertEquals(number, text(r, R.id.tv_bookingno_reviews));
        assertEquals("Men's Haircut", text(r, R.id.tv_service_reviews));
        assertEquals("Neat cut", text(r, R.id.tv_comment_reviews));
        // Rating compared with zero delta, since 4 is exact as a float.
        assertEquals(4f, ((RatingBar) r.findViewById(R.id.rb_rating_reviews)).getRating(), 0f);
    }

    // ---------------------------------------------------------------- notifications

    @Test
    public void sendNotificationToCustomers() throws Exception {
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        SendNotificationsActivity a = open(SendNotificationsActivity.class);
        type(a, R.id.et_title, "Monsoon offer");
        type(a, R.id.et_description, "Hair spa at half price");
        // The gender radio button picks the audience; the branch comes from the session's
        // branchid.
        click(a, R.id.rbMen);
        press(a, "Send");
        waitFor(() -> "Notification send Susseccfully".equals(toast()));
        assertEquals(AdminNavActivity.class, started());
        // The stub keeps each sent notification in order, so index 0 is this one.
        ObjectNode n = stub.manualNotifications.get(0);
        assertEquals("Men", n.get("gender").asText());
        assertEquals("F1", n.get("franchiseid").asText());
    }

    @Test
    public void newBookingNotifiesFranchiseAdmin() throws Exception {
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        // The booking exists before the service starts, so its first check finds one new booking.
        String number = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ServiceController<NotificationToAdminManagerService> service =
                Robolectric.buildService(NotificationToAdminManagerService.class, new Intent(app, NotificationToAdminManagerService.class));
        try {
            service.create().startCommand(0, 1);
            // Destroyed in finally so that the service's work stops even when the wait times out.
            waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        } finally {
            service.destroy();
        }
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New Booking", shadowOf(posted).getContentTitle().toString());
        // The saved intent of the notification's PendingIntent is what a tap would open.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        NotificationAdminActivity list = Robolectric.buildActivity(NotificationAdminActivity.class, tap).setup().get();
        assertEquals(1, list.lvNotify.getAdapter().getCount());
        // The row's text begins with the booking number and the service name.
        assertTrue(text(row(list.lvNotify, 0), R.id.tv_driverDetail).startsWith("New booking " + number + ": Men's Haircut"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void rowButtonsFollowBookingStatus() throws Exception {
        // One booking per end state, plus a fifth left Pending and placed last.
        String confirmed = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        String completed = book(CU1, "F1", "S1", "02-Mar-2026", "11:00 AM");
        String rejected = book(CU1, "F1", "S1", "02-Mar-2026", "12:00 PM");
        String cancelled = book(CU1, "F1", "S1", "02-Mar-2026", "01:00 PM");
        book(CU1, "F1", "S1", "02-Mar-2026", "02:00 PM");
        post("updatebookingstatusbyconfirmed", '"' + confirmed + '"');
        post("updatebookingstatusbyconfirmed", '"' + completed + '"');
        post("updatebookingstatusbycompleted", '"' + completed + ",9100000001\"");
        // The rejected endpoint takes the internal bookingid, not the booking number, followed by
        // @# and the reason.
        post("updatebookingstatusbyrejected", '"' + booking(rejected).get("bookingid").asText() + "@#No stylist\"");
        // Cancelling takes a JSON body with the number and a remark, which shows as the reason.
        post("cancelbooking", "{\"bookingnumber\":\"" + cancelled + "\",\"remark\":\"Travelling\"}");
        BookingsActivity a = bookings();
        ListView lv = a.lv_pending_bookings;
        // Each row adds its status, the buttons it shows and any reason, ending with a bar.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View r = row(lv, i);
            seen.append(text(r, R.id.tvBookingStatus)).append(':')
                    .append(shown(r, R.id.but_confirm) ? "confirm " : "").append(shown(r, R.id.but_served) ? "served " : "")
                    .append(shown(r, R.id.but_reject) ? "reject " : "")
                    .append(shown(r, R.id.ll_reason_bookingsAdmin) ? "reason=" + text(r, R.id.tv_reason_transac_w) : "").append('|');
        }
        // Rows come newest first, so the Pending booking placed last leads and the first one,
        // Confirmed, ends the list; only Pending shows confirm and reject, only Confirmed shows
        // served, and Cancelled and Rejected show their reasons.
        assertEquals("Pending:confirm reject |Cancelled:reason=Travelling|Rejected:reason=No stylist|Completed:|Confirmed:served |",
                seen.toString());
    }

    @Test
    public void searchComparesStatusOnly() throws Exception {
        String first = book(CU1, "F1", "S1", "02-Mar-2026", "10:00 AM");
        post("updatebookingstatusbyconfirmed", '"' + first + '"');
        book(CU1, "F1", "S2", "02-Mar-2026", "11:00 AM");
        BookingsActivity a = bookings();
        ListView lv = a.lv_pending_bookings;
        // PEND matches Pending in part and regardless of case.
        a.et_bookings_search.setText("PEND"); // any case
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Pending", text(row(lv, 0), R.id.tvBookingStatus));
        a.et_bookings_search.setText(first); // a booking number is not compared
        assertEquals(0, lv.getAdapter().getCount());
        a.et_bookings_search.setText(CU1); // nor the customer's mobile
        assertEquals(0, lv.getAdapter().getCount());
        // An empty search shows every row again.
        a.et_bookings_search.setText("");
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void wrongAdminPasswordOpensNothingRightOneOpensBranchChoice() throws Exception {
        LoginActivity a = passwordStage(ADMIN);
        // A wrong password toasts nothing here, so the test waits for the progress indicator to
        // hide.
        type(a, R.id.etPasswordLogin, "admin124");
        press(a, "Submit Password");
        waitFor(() -> a.findViewById(R.id.ivProgressLogin).getVisibility() == View.GONE);
        assertNull(started());
        // Nothing is stored in the session, and the password stage stays up for another try.
        assertNull(session().getString("type", null));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_et_password).getVisibility());

        type(a, R.id.etPasswordLogin, "admin123");
        press(a, "Submit Password");
        // The right admin password stores type Admin with All as branch id and name, and opens
        // branch choice.
        waitFor(() -> "Admin".equals(session().getString("type", "")));
        assertEquals("All", session().getString("branchid", ""));
        assertEquals("All", session().getString("branchname", ""));
        assertEquals(SelectAdminBranchActivity.class, started());
    }

    // ---------------------------------------------------------------- helpers

    /** The login screen after an admin's mobile number was accepted. */
    private LoginActivity passwordStage(String mobile) throws Exception {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.etEmailLogin, mobile);
        press(a, "Login");
        waitFor(() -> a.findViewById(R.id.rel_et_password).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rel_otp).getVisibility());
        // No SMS permission is granted in this class, so the login screen queues a request; it is
        // cleared here so that started() sees only the screen under test.
        shadowOf(app).clearNextStartedActivities(); // the RECEIVE_SMS permission request
        return a;
    }

    private void signIn(String type, String branchId, String branchName) {
        session().edit().putString("mobile", type.equals("Admin") ? ADMIN : FA).putString("type", type)
                .putString("branchid", branchId).putString("branchname", branchName).commit();
    }

    /** The bookings screen of the Anna Nagar franchise admin, loaded. */
    private BookingsActivity bookings() throws Exception {
        // The session comes from signIn, and the list is awaited because it loads in the
        // background.
        signIn("Franchise Admin", "F1", "Green Trends Anna Nagar");
        BookingsActivity a = open(BookingsActivity.class);
        waitFor(() -> a.lv_pending_bookings.getAdapter() != null);
        return a;
    }

    private View row(ListView lv, int position) {
        // A null convertView makes the adapter build a new row each time, so the row shows the
        // adapter's current data.
        return lv.getAdapter().getView(position, null, lv);
    }

    private boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button runs the dialog's date listener, which sets the button text; idle
        // runs anything it posts.
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ObjectNode booking(String number) {
        // Searches by booking number, and fails the test when no booking matches.
        for (ObjectNode k : stub.bookings) if (k.get("bookingnumber").asText().equals(number)) return k;
        throw new AssertionError("no booking " + number);
    }

    /** A booking placed through the stand-in's bookService; returns its number. */
    private String book(String mobile, String branch, String service, String day, String time) throws Exception {
        // The body is built by hand; the day and slot are chosen within the days the fixed clock
        // leaves open.
        String answer = post("bookservice", "{\"customermbno\":\"" + mobile + "\",\"franchiseid\":\"" + branch + "\",\"servicesid\":\""
                + service + "\",\"date\":\"" + day + "\",\"slottime\":\"" + time + "\"}");
        assertTrue(answer, answer.contains("Success"));
        // The extravariable field of the answer holds the new booking's number; for an answer with
        // "extravariable":"X", this returns X.
        return answer.replaceAll(".*\"extravariable\":\"([^\"]*)\".*", "$1");
    }

    private String post(String endpoint, String json) throws Exception {
        // The URL is the service address from greentrends.ws, then the salonws/services path and
        // the endpoint name.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("greentrends.ws") + "/salonws/services/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request after the body is written, and returns the
        // answer body as text.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
