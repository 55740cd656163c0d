/*
 * Drives the customer screens under Robolectric against the `stub` service's lists and queues.
 * Each test seeds that data, signs a customer in, opens a screen and polls with waitFor until its
 * data has arrived, then asserts on views, started intents, posted notifications or TinyDB lists.
 * Started intents are read one at a time through opened(), which pops each one, so every click is
 * checked right after it. The two service tests start a background service and destroy it in a
 * finally block, so it stops whatever the outcome.
 */
package com.brileria.greentrends.customersactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brileria.greentrends.AppTestBase;
import com.brileria.greentrends.LauncherActivity;
import com.brileria.greentrends.LogRegActivity;
import com.brileria.greentrends.LoginActivity;
import com.brileria.greentrends.PasswordActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.utilities.CustomerManualNotificationService;
import com.brileria.greentrends.utilities.NotificationToCustomerManagerService;
import com.brileria.greentrends.utilities.TinyDB;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The customer's home screen and drawer, and the screens and services that hang off it. */
public class CustomerHomeTest extends AppTestBase {

    static final String MOBILE = "9876500001"; // CU1: Men, branch F1 in the seed

    /** The device geocoder under Robolectric: answers every lookup with one fixed point and keeps the query. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static so the test can read it after the screen's lookup; it holds the last query across
         * tests in the same JVM and means something only after a lookup made under this shadow.
         */
        static String asked;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            asked = locationName;
            Address a = new Address(Locale.ENGLISH);
            a.setLatitude(13.0850);
            a.setLongitude(80.2101);
            return Collections.singletonList(a);
        }
    }

    @Test
    public void homeTilesAndDrawerRowsOpenTheirScreensShareAndLogout() throws Exception {
        signInCustomer(MOBILE, "Men", "F1");
        CustomerNavActivity home = open(CustomerNavActivity.class);

        // A LinkedHashMap keeps the press order. Each expected value has one of the three shapes
        // opened() returns: a target activity class, the bare action of an implicit intent
        // (Feedback), or "share ACTION" for a chooser.
        Map<String, Object> tiles = new LinkedHashMap<>();
        tiles.put("Our Services", ServicesActivity.class);
        tiles.put("Book Appointment", ServicesActivity.class);
        tiles.put("Offers", OffersActivity.class);
        tiles.put("Gallery", GalleryActivity.class);
        tiles.put("Contact Us", ContactUsActivity.class);
        tiles.put("My Transactions", MyTransactionsActivity.class);
        tiles.put("Loyalty Points", LoyaltyPointsActivity.class);
        tiles.put("Reviews", ReviewsCustomerActivity.class);
        tiles.put("Notifications", CustomerNotificationsActivity.class);
        tiles.put("Feedback", Intent.ACTION_VIEW);
        tiles.put("Share App", "share " + Intent.ACTION_SEND);
        tiles.put("Change Branch", SelectBranchActivity.class);
        for (Map.Entry<String, Object> tile : tiles.entrySet()) {
            // opened() pops the intent this press started, so a tile that starts nothing fails at
            // once instead of the next tile's intent being blamed on it.
            press(home, tile.getKey());
            assertEquals(tile.getKey(), tile.getValue(), opened());
        }

        // Logout must stay the last row, because it finishes the home screen and empties the
        // session. The asserts after the loop rely on that, and any row placed after it would run
        // on a finishing activity.
        Map<String, Object> rows = new LinkedHashMap<>();
        rows.put("Our Services", ServicesActivity.class);
        rows.put("Contact Us", ContactUsActivity.class);
        rows.put("Book Appointment", ServicesActivity.class);
        rows.put("Offers & Discount", OffersActivity.class);
        rows.put("Gallery", GalleryActivity.class);
        rows.put("My Transactions", MyTransactionsActivity.class);
        rows.put("Loyalty Points", LoyaltyPointsActivity.class);
        rows.put("Reviews", ReviewsCustomerActivity.class);
        rows.put("Preferred Branch", SelectBranchActivity.class);
        rows.put("Share", "share " + Intent.ACTION_SEND);
        rows.put("Change Password", PasswordActivity.class);
        rows.put("Logout", LogRegActivity.class);
        // Rows are clicked through drawerRow, which builds them from the adapter, so the drawer is
        // never opened.
        ListView drawer = (ListView) home.findViewById(R.id.lv_women_nav);
        for (Map.Entry<String, Object> row : rows.entrySet()) {
            drawerRow(drawer, row.getKey()).performClick();
            assertEquals(row.getKey(), row.getValue(), opened());
        }

        assertTrue(home.isFinishing());
        // Logout leaves no key at all in the session, not just a cleared flag.
        assertTrue(session().getAll().isEmpty());
        Activity splash = open(LauncherActivity.class);
        // With the session empty, the launcher's delayed start must go to LogRegActivity. idleFor
        // advances the main looper by LAUNCHER_DELAY so that delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherActivity.LAUNCHER_DELAY));
        assertEquals(LogRegActivity.class, Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void offersListsTheBranchOffers() throws Exception {
        signInCustomer(MOBILE, "Men", "F1");
        final ListView list = (ListView) open(OffersActivity.class).findViewById(R.id.lvOffers);
        // The list has no adapter until the screen sets one, so asserting earlier would find
        // nothing.
        waitFor(() -> list.getAdapter() != null);

        // Both F1 offers are expected. Position 1, the second, has its four fields checked, with
        // the end date in dd-MM-yyyy form.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Free head massage", text(row, R.id.tvTitleOw));
        assertEquals("With any colour service", text(row, R.id.tv_service_shortDescp));
        assertEquals("A free head massage with every colour service.", text(row, R.id.tvdescpOw));
        assertEquals("31-12-2030", text(row, R.id.tvEndDateOw));
    }

    @Test
    public void galleryImageTappedOpensInTheSelectedScreen() throws Exception {
        signInCustomer(MOBILE, "Men", "F1");
        final AdapterView<?> grid = (AdapterView<?>) open(GalleryActivity.class).findViewById(R.id.gv_gallery_womens);
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(2, grid.getAdapter().getCount());
        // getView with a null convertView inflates a fresh cell for position 1, the second gallery
        // entry.
        View cell = grid.getAdapter().getView(1, null, (ViewGroup) grid);
        assertEquals("Styling chairs", text(cell, R.id.tv_title_galleryWomen));
        // The click goes to the cell's image, not the cell. The started intent is read from the
        // application shadow, and the detail activity is built from it so it gets the same extras.
        cell.findViewById(R.id.iv_image_galleryWomen).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectedServiceActivity.class.getName(), next.getComponent().getClassName());
        final ImageView shown = (ImageView) Robolectric.buildActivity(SelectedServiceActivity.class, next).setup().get()
                .findViewById(R.id.iv_selected_service);
        // The image arrives after the screen is created, so the test polls until a BitmapDrawable
        // is set.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The service paints each served PNG in one colour chosen from its name's hash. Reading
        // pixel (0,0) of gallery-g2.png from the base URL in greentrends.ws and matching it shows
        // the screen holds that file's colour.
        int served = ImageIO.read(new URL(System.getProperty("greentrends.ws") + "/images/gallery-g2.png")).getRGB(0, 0);
        assertEquals(served, bitmap.getPixel(0, 0));
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void contactUsShowsTheBranchAndMarksItOnTheMap() throws Exception {
        signInCustomer(MOBILE, "Men", "F1");
        ContactUsActivity contact = open(ContactUsActivity.class);
        // The map records added markers and the last camera update, which the asserts below read.
        final GoogleMap map = ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // The marker comes after the screen's creation, so the test waits for the first one.
        waitFor(() -> !map.getMarkers().isEmpty());

        assertEquals("Green Trends Anna Nagar", text(contact.getWindow().getDecorView(), R.id.tvBranch_wAdd));
        assertEquals("12, 2nd Avenue, Anna Nagar, Chennai, Tamil Nadu", text(contact.getWindow().getDecorView(), R.id.tvAddress_wAdd));
        // The timing text uses the hh:mm a form for the opening and closing hours plus the
        // week-off day. For example, closing hour 20 prints as 08:00 PM.
        assertEquals("10:00 AM - 08:00 PM, closed on Tue", text(contact.getWindow().getDecorView(), R.id.tvTimings_wAdd));
        // Pins the query exactly as the screen joins it, with a space before each part.
        assertEquals(" Anna Nagar,  Chennai,  Tamil Nadu", FixedGeocoder.asked);
        assertEquals(1, map.getMarkers().size());
        LatLng marker = map.getMarkers().get(0).getPosition();
        // The marker and the camera must both sit on the geocoder's point; a tolerance of 1e-9
        // allows only floating-point noise.
        assertEquals(13.0850, marker.latitude, 1e-9);
        assertEquals(80.2101, marker.longitude, 1e-9);
        CameraUpdate camera = map.getCameraUpdate();
        assertEquals(13.0850, camera.getTarget().latitude, 1e-9);
        assertEquals(80.2101, camera.getTarget().longitude, 1e-9);
        // getZoom returns a Float and is unboxed here. A 17 means newLatLngZoom was used, since
        // newLatLng leaves the zoom null and unboxing null would throw.
        assertEquals(17f, camera.getZoom(), 0f);
    }

    /** Signed in through the OTP screen, the customer sees the points the service holds and shares the referral code. */
    @Test
    public void loyaltyPointsAndReferralCodeComeWithTheSignIn() throws Exception {
        final LoginActivity login = open(LoginActivity.class);
        toOtpStage(login, MOBILE);
        // The OTP is the last word of the latest SMS logged for MOBILE. The test signs in through
        // the screen this way instead of calling signInCustomer.
        type(login, R.id.etOtp, lastWord(stub.lastSms(MOBILE)));
        press(login, "Submit OTP");
        // The login screen finishing marks a successful verification.
        waitFor(login::isFinishing);
        Activity points = open(LoyaltyPointsActivity.class);

        assertEquals("40", text(points.getWindow().getDecorView(), R.id.tv_av_pts_rp));
        assertEquals("10", text(points.getWindow().getDecorView(), R.id.tv_ppr));
        // The final amount 4.0 equals the 40 points divided by the 10 in tv_ppr.
        assertEquals("4.0", text(points.getWindow().getDecorView(), R.id.tv_final_amount));
        // Clears intents started so far, so the next read returns the share chooser and nothing
        // left over from sign-in or the points screen.
        shadowOf(app).clearNextStartedActivities();
        drawerRow((ListView) open(CustomerNavActivity.class).findViewById(R.id.lv_women_nav), "Share").performClick();
        // Share starts a chooser, and the text is on the wrapped ACTION_SEND intent, not on the
        // chooser.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The trailing newline checks that the code ends its line rather than being the start of a
        // longer code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referral code GTCU1\n"));
    }

    @Test
    public void reviewSummaryCountsTheBranchReviewsPerStar() throws Exception {
        // Four F1 reviews (5, 5, 4, 1) and one F2 review (3). Only F1's reviews count, so 3 stars
        // must read 0 even though a 3-star review exists.
        for (int stars : new int[] {5, 5, 4, 1}) stub.reviews.add(review("F1", stars));
        stub.reviews.add(review("F2", 3));
        signInCustomer(MOBILE, "Men", "F1");
        final View screen = open(ReviewsCustomerActivity.class).getWindow().getDecorView();
        // Waiting for the 5-star count to reach 2 also makes sure the summary has arrived before
        // the other counts are read.
        waitFor(() -> text(screen, R.id.tv_5star).equals("2"));

        assertEquals("1", text(screen, R.id.tv_4star));
        assertEquals("0", text(screen, R.id.tv_3star));
        assertEquals("0", text(screen, R.id.tv_2star));
        assertEquals("1", text(screen, R.id.tv_1star));
    }

    @Test
    public void notificationsListTheCustomersManualOnesAndTheStoredBookingMessages() throws Exception {
        // A Men customer at F1 matches Monsoon offer (Men, F1) and New branch (Both, All). Ladies
        // day is for Women and is left out, which gives the count of 2.
        stub.manualNotifications.add(manual("Monsoon offer", "Men", "F1"));
        stub.manualNotifications.add(manual("Ladies day", "Women", "F1"));
        stub.manualNotifications.add(manual("New branch", "Both", "All"));
        signInCustomer(MOBILE, "Men", "F1");
        final ListView manual = (ListView) open(CustomerNotificationsActivity.class).findViewById(R.id.lv_customer_notifications);
        waitFor(() -> manual.getAdapter() != null);

        assertEquals(2, manual.getAdapter().getCount());
        // Position 1 is New branch, so the rows keep the order in which the notifications were
        // added.
        View row = manual.getAdapter().getView(1, null, manual);
        assertEquals("New branch", text(row, R.id.tv_title_customer_manual_notification));
        assertEquals("About New branch", text(row, R.id.tv_descp_customer_manual_notification));
        assertEquals("01-03-2026 10:00 AM", text(row, R.id.tv_date_customer_manual_notification));

        // Writing the two messages under bookingList directly tests the list screen without
        // running the service.
        new TinyDB(app).putListString("bookingList", new ArrayList<>(Arrays.asList("Your booking GT1001 is Confirmed",
                "Your booking GT1002 is Rejected")));
        AllNotificationsActivity all = open(AllNotificationsActivity.class);
        assertEquals(Arrays.asList("Your booking GT1001 is Confirmed", "Your booking GT1002 is Rejected"), rows(all));
        // Back on this screen empties the stored list and returns to home; both are checked next.
        all.onBackPressed();
        assertTrue(new TinyDB(app).getListString("bookingList").isEmpty());
        assertEquals(CustomerNavActivity.class, opened());
    }

    @Test
    public void bookingStatusServicePostsAndStoresTheQueuedMessage() throws Exception {
        String message = "Your booking GT1001 for Men's Haircut on 05-Mar-2026 11:00 AM is Confirmed";
        // Same wording as the service's setStatus queues under a customer's mobile when a booking
        // changes status.
        stub.customerQueue.put(MOBILE, new ArrayList<>(Arrays.asList(message)));
        signInCustomer(MOBILE, "Men", "F1");
        // startCommand(0, 1) delivers one start with id 1. The result comes later, hence the wait.
        ServiceController<NotificationToCustomerManagerService> service =
                Robolectric.buildService(NotificationToCustomerManagerService.class).create().startCommand(0, 1);
        try {
            waitFor(() -> !notifications().isEmpty());
        } finally {
            // Destroyed in finally so the service stops even when the wait fails.
            service.destroy();
        }

        // The entry is gone because the service removes a mobile's whole queue when it answers the
        // fetch.
        assertNull(stub.customerQueue.get(MOBILE));
        Notification posted = notifications().get(0);
        assertEquals("Booking status", shadowOf(posted).getContentTitle().toString());
        // The tap intent must open AllNotificationsActivity. Building that activity from it shows
        // the message the service stored under bookingList.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AllNotificationsActivity.class.getName(), tap.getComponent().getClassName());
        Activity all = Robolectric.buildActivity(AllNotificationsActivity.class, tap).setup().get();
        assertEquals(Arrays.asList(message), rows(all));
    }

    @Test
    public void manualNotificationServicePostsEachMatchingNotificationOnce() throws Exception {
        stub.manualNotifications.add(manual("Monsoon offer", "Men", "F1"));
        stub.manualNotifications.add(manual("Ladies day", "Women", "F1"));
        stub.manualNotifications.add(manual("Spa week", "Both", "F2"));
        signInCustomer(MOBILE, "Men", "F1");
        ServiceController<CustomerManualNotificationService> service =
                Robolectric.buildService(CustomerManualNotificationService.class).create().startCommand(0, 1);
        try {
            waitFor(() -> !notifications().isEmpty());
            // Only Monsoon offer matches a Men customer at F1: Ladies day is for Women and Spa
            // week is for F2. Title and description are stored joined by a newline.
            assertEquals(Arrays.asList("Monsoon offer\nAbout Monsoon offer"), new TinyDB(app).getListString("bookingList"));

            // A later poll (another start runs one at once) hands over only what is new.
            notificationManager().cancelAll();
            stub.manualNotifications.add(manual("Holiday hours", "Both", "All"));
            // Start id 2 is a second start of the same service instance.
            service.startCommand(0, 2);
            waitFor(() -> !notifications().isEmpty());
            // Monsoon offer is absent because the service recorded MOBILE in its deliveredto array
            // on the first poll.
            assertEquals(Arrays.asList("Holiday hours\nAbout Holiday hours"), new TinyDB(app).getListString("bookingList"));
        } finally {
            service.destroy();
        }
        // Checked after destroy, since the posted notification stays with the manager. A manual
        // notification carries the same title as a booking message.
        assertEquals("Booking status", shadowOf(notifications().get(0)).getContentTitle().toString());
    }

    /** A screen whose list comes back empty says so. */
    @Test
    public void emptyListsShowTheirMessages() throws Exception {
        // 9876500009 at F9 is expected to have no offers, images or notifications, so each screen
        // takes its empty path.
        signInCustomer("9876500009", "Men", "F9");
        Map<Class<? extends Activity>, String> screens = new LinkedHashMap<>();
        screens.put(OffersActivity.class, "No Offers Available");
        screens.put(GalleryActivity.class, "No Gallery Images Available");
        screens.put(CustomerNotificationsActivity.class, "No Notifications Available");
        for (final Map.Entry<Class<? extends Activity>, String> screen : screens.entrySet()) {
            open(screen.getKey());
            // The lambda needs the loop variable final. Each screen's message is awaited before
            // the next screen opens, so one screen's toast is not taken for another's.
            waitFor(() -> screen.getValue().equals(toast()));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** What the last click started: the activity class, "share ACTION" for a chooser, else the action. */
    private Object opened() throws Exception {
        // Each call pops one intent, so a second call after a single click fails with "nothing
        // started".
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
            // For a chooser, the wrapped intent's action is reported, since the chooser's own
            // action is the same for every share.
            return "share " + ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction();
        }
        // Class.forName makes the result equal the class literals the tests expect. Implicit
        // intents have no component and give their action instead.
        return i.getComponent() != null ? Class.forName(i.getComponent().getClassName()) : i.getAction();
    }

    /**
     * Inflates each row with a null convertView and matches its tv_main_lv_dash text. It returns
     * ll_women_nav, the view the tests click, and fails the test when no row has the label.
     */
    private View drawerRow(ListView drawer, String label) {
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (text(row, R.id.tv_main_lv_dash).equals(label)) return row.findViewById(R.id.ll_women_nav);
        }
        throw new AssertionError("no drawer row " + label);
    }

    /**
     * Texts of tv_driverDetail in adapter order, from the lvNotify list of a notifications screen.
     */
    private List<String> rows(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.lvNotify);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.tv_driverDetail));
        }
        return out;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Every notification posted and not yet cancelled, as recorded by Robolectric's
     * NotificationManager shadow.
     */
    private List<Notification> notifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }

    /**
     * The mobile is built from branch and stars: review("F1", 5) gives 98765F15. The two 5-star F1
     * reviews therefore share one mobile and count as one user in the service's summary.
     */
    private static ObjectNode review(String branch, int stars) {
        return JsonNodeFactory.instance.objectNode().put("franchiseid", branch).put("rating", stars)
                .put("customermbno", "98765" + branch + stars).put("servicename", "Head Massage").put("comment", "ok");
    }

    /**
     * deliveredto must exist and start empty, because the service casts it to an ArrayNode and
     * adds each mobile it hands the notification to. The fixed date is the one the notifications
     * test expects.
     */
    private static ObjectNode manual(String title, String gender, String branch) {
        ObjectNode n = JsonNodeFactory.instance.objectNode().put("title", title).put("description", "About " + title)
                .put("gender", gender).put("franchiseid", branch).put("date", "01-03-2026 10:00 AM");
        n.putArray("deliveredto");
        return n;
    }
}
