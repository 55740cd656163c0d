/*
 * Drives the customer's booking screens under Robolectric against a stub whose bookings and
 * reviews lists the tests seed and later inspect. Each test signs in or writes session
 * preferences, opens a screen, and passes each Intent the app starts to follow(), which builds the
 * next activity from it so a flow runs screen by screen. Services screens are built through
 * services() and recorded in shownServices, so the @After method can destroy them and join the
 * image threads they start. Dates are worked out from today: openDay() skips the Tuesday week-off,
 * and blanks() gives the offset of day 1 in the calendar grid.
 */
package com.brileria.greentrends.customersactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brileria.greentrends.AppTestBase;
import com.brileria.greentrends.CalenderActivity;
import com.brileria.greentrends.R;
import com.brileria.greentrends.listadapters.ServicesListAdapter;
import com.brileria.greentrends.pojo.responsepojos.CalenderDataResponse;
import com.brileria.greentrends.pojo.responsepojos.DateWiseSlotsResponse;
import com.brileria.greentrends.pojo.responsepojos.ServiceResponse;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The customer's bookings: services, booking by day slots or by calendar, offers, transactions, cancel, review. */
public class BookingTest extends AppTestBase {
    /**
     * Both customers' mobile numbers; bookings seeded for WOMEN fill a slot or must stay out of
     * MEN's transaction list.
     */
    static final String MEN = "9876500001", WOMEN = "9876500002"; // seed: CU1 (branch F1, week-off Tue), CU2
    /**
     * Two-digit day, English short month, four-digit year; Locale.ENGLISH keeps the month text the
     * same whatever the machine's default locale is.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    /**
     * Holds every ServicesActivity controller built by services(); a test that destroys one early
     * removes it first so it is not destroyed twice.
     */
    private final List<ActivityController<ServicesActivity>> shownServices = new ArrayList<>();

    /**
     * Each services row turns its images every 2 s on a thread of its own until its screen is
     * destroyed. Destroy the screens and let the threads end, so that none posts into a later
     * test's main looper.
     */
    @After
    public void stopImageThreads() throws Exception {
        // Lifecycle order matters: pause and stop come before destroy, as on a device.
        for (ActivityController<ServicesActivity> c : shownServices) c.pause().stop().destroy();
        // The 3 s timeout is longer than the 2 s turn, so a thread asleep between turns can wake
        // and see its screen gone; a thread still alive does not hang the run.
        for (Thread t : imageThreads()) t.join(3000);
    }

    /**
     * Signing in again with another gender and building a fresh screen checks that the list
     * follows the gender in the session.
     */
    @Test
    public void servicesOfTheBranchByGenderWithImagePager() throws Exception {
        signInCustomer(MEN, "Women", "F1");
        assertEquals(List.of("Women's Haircut", "Head Massage"), names(services()));
        signInCustomer(MEN, "Men", "F1");
        ListView lv = services();
        assertEquals(List.of("Men's Haircut", "Head Massage"), names(lv));

        // A null convertView makes the adapter inflate a new row; row 0 is Men's Haircut.
        View row = lv.getAdapter().getView(0, null, lv);
        ViewPager vp = row.findViewById(R.id.vp_serviceimages_w);
        assertEquals(3, vp.getAdapter().getCount());
        List<ImageView> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The row from getView is attached to no window, so pages are instantiated by hand to
            // reach each page's ImageView.
            pages.add(((View) vp.getAdapter().instantiateItem(vp, i)).findViewById(R.id.iv_vp_service));
        }
        // Images load off the main thread, so this polls until all three pages have a drawable.
        waitFor(() -> pages.stream().allMatch(p -> p.getDrawable() != null));

        row.findViewById(R.id.ll_with_vp_w).performClick();
        ViewPager big = follow(ServicesVpActivity.class).findViewById(R.id.vpMenService);
        assertEquals(3, big.getAdapter().getCount());
        // This pager sits in an activity that setup() made visible, so it creates its own
        // children, and the first one is an ImageView.
        waitFor(() -> big.getChildCount() > 0 && ((ImageView) big.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void recycledServiceRowsShowTheirOwnGenderAndKeepTheirImageThread() throws Exception {
        // An Admin session on branch F1 instead of a customer sign-in, so services of both genders
        // are listed.
        session().edit().putString("type", "Admin").putString("branchid", "F1").commit();
        ListView lv = services();
        assertEquals(List.of("Men's Haircut", "Women's Haircut", "Head Massage"), names(lv));
        View row = lv.getAdapter().getView(0, null, lv);
        // The thread count before recycling, to show that reuse starts no new thread.
        int threads = imageThreads().size();
        // Handing the row back as convertView must reuse it rather than inflate another.
        assertSame(row, lv.getAdapter().getView(1, row, lv));
        // The reused row must show row 1's gender, not row 0's leftover.
        assertEquals("Women", text(row, R.id.tv_gender_services));
        assertEquals(threads, imageThreads().size());

        // Removing the controller before destroying it keeps @After from destroying it again.
        shownServices.remove(0).pause().stop().destroy();
        for (Thread t : imageThreads()) t.join(3000);
        // Destroying the only screen and joining must leave no image thread, so destroy is what
        // ends them.
        assertTrue(imageThreads().isEmpty());
    }

    @Test
    public void bookByDaySlotsAndConfirm() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        ListView lv = services();
        // Book Now on row 0 starts the booking for service S1.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ivBookNow).performClick();
        BookingPopActivity pop = follow(BookingPopActivity.class);
        // openDay() avoids the Tuesday week-off, so the first cell of that day is an enabled slot.
        LocalDate day = openDay();
        AdapterView<?> grid = daySlots(pop, day);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("10:00 AM", text(cell, R.id.tvGvCalender));
        cell.performClick();

        BookConfirmActivity confirm = follow(BookConfirmActivity.class);
        assertEquals("Men's Haircut", text(confirm.getWindow().getDecorView(), R.id.tvServiceNameW));
        assertEquals(DAY.format(day), text(confirm.getWindow().getDecorView(), R.id.tvDateSlelected));
        // Book Now sends the booking, and the stub records it in stub.bookings.
        press(confirm, "Book Now");
        waitFor(() -> stub.bookings.size() == 1);
        ObjectNode k = stub.bookings.get(0);
        // The stored booking must carry the caller's number, S1, the day as DAY formats it, the
        // tapped slot and the status Pending.
        assertEquals(List.of(MEN, "S1", DAY.format(day), "10:00 AM", "Pending"),
                List.of(s(k, "customermbno"), s(k, "serviceid"), s(k, "date"), s(k, "slottime"), s(k, "status")));
        waitFor(() -> confirm.isFinishing());
        // After booking, the confirm screen finishes and the transactions screen is the one
        // started.
        assertEquals(MyTransactionsActivity.class, started());
    }

    @Test
    public void bookByCalendarAndSlotList() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        ListView lv = services();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.ivBookNow).performClick();
        press(follow(BookingPopActivity.class), "Calendar");
        BookingActivity booking = follow(BookingActivity.class);
        press(booking, "Select Date");
        CalenderActivity calendar = follow(CalenderActivity.class);
        LocalDate day = openDay();
        AdapterView<?> dates = month(calendar, day);
        // The cell index is blanks plus day of month minus 1; a month starting on a Wednesday has
        // 3 blanks, so day 10 is cell 12.
        dates.getAdapter().getView(blanks(day) + day.getDayOfMonth() - 1, null, dates).performClick();
        // Picking an enabled date finishes the calendar at once, with no wait.
        assertTrue(calendar.isFinishing());

        // The BookingActivity the calendar started replaces the earlier one and carries the chosen
        // date.
        booking = follow(BookingActivity.class);
        assertEquals(DAY.format(day), text(booking.getWindow().getDecorView(), R.id.tv_sel_date_bys_w));
        Spinner slots = booking.findViewById(R.id.sp_slots_bys_w);
        // The spinner gets its adapter only after the slots for the date arrive.
        waitFor(() -> slots.getAdapter() != null);
        // Position 1 is 10:00 AM elsewhere in this class, so position 2 is the next hour.
        assertEquals("11:00 AM", text(slots.getAdapter().getView(2, null, slots), R.id.tv_sp_servics_w));
        select(slots, 2);
        // The selection takes effect asynchronously, hence the wait before Proceed.
        waitFor(() -> slots.getSelectedItemPosition() == 2);
        press(booking, "Proceed");

        BookConfirmActivity confirm = follow(BookConfirmActivity.class);
        assertEquals(DAY.format(day), text(confirm.getWindow().getDecorView(), R.id.tvDateSlelected));
        assertEquals("11:00 AM", text(confirm.getWindow().getDecorView(), R.id.tvTimeSlelected));
        press(confirm, "Book Now");
        waitFor(() -> stub.bookings.size() == 1);
        assertEquals(List.of("S1", DAY.format(day), "11:00 AM"), List.of(s(stub.bookings.get(0), "serviceid"),
                s(stub.bookings.get(0), "date"), s(stub.bookings.get(0), "slottime")));
    }

    @Test
    public void promoCodeWhileBooking() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // chooseSlot() writes the preferences the day grid would, so the confirm screen opens
        // directly.
        chooseSlot(openDay(), "10:00 AM");
        BookConfirmActivity confirm = open(BookConfirmActivity.class);
        press(confirm, "Have a Promo Code?");
        OffersListAlertActivity offers = follow(OffersListAlertActivity.class);
        // Calls the list's refresh listener directly, since no gesture is performed.
        pullToRefresh(offers);
        assertTrue(offers.isFinishing()); // a refresh replaces the screen
        // The screen the refresh started in place of the finished one.
        offers = follow(OffersListAlertActivity.class);
        ListView lv = offers.findViewById(R.id.lv_offer_alert_m);
        waitFor(() -> lv.getAdapter() != null);
        // Row 1 is the second offer, which the booking must then carry as O2.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Free head massage", text(row, R.id.tvTitleAlertOw));
        row.findViewById(R.id.butApplyAlertOw).performClick();

        confirm = follow(BookConfirmActivity.class);
        press(confirm, "Book Now");
        waitFor(() -> stub.bookings.size() == 1);
        assertEquals("O2", s(stub.bookings.get(0), "offerid"));
    }

    @Test
    public void myTransactions() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // One booking each for MEN and WOMEN; a count of 1 shows only the signed-in customer's
        // bookings are listed.
        ObjectNode mine = booking(MEN, "Confirmed", "false");
        booking(WOMEN, "Pending", "false");
        ListView lv = transactions();
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // The slot column is the date, a space, then the slot time.
        assertEquals(List.of(s(mine, "bookingnumber"), "Men's Haircut", "Confirmed", s(mine, "date") + " 10:00 AM"),
                List.of(text(row, R.id.tvBookingNum_transac_m), text(row, R.id.tvservicesname_transac_w),
                        text(row, R.id.tvBookingStatus), text(row, R.id.tvSlotTime_transac_w)));
    }

    @Test
    public void cancelAPendingBooking() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // The wait below polls k itself, so it needs the stub to update the stored node in place.
        ObjectNode k = booking(MEN, "Pending", "false");
        ListView lv = transactions();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.but_cancel).performClick();
        CancelBookingActivity cancel = follow(CancelBookingActivity.class);
        type(cancel, R.id.et_cancel_booking_reason, "Out of town");
        press(cancel, "Cancel Booking");
        // The cancel request must set the status and keep the typed reason.
        waitFor(() -> s(k, "status").equals("Cancelled"));
        assertEquals("Out of town", s(k, "reason"));
        waitFor(() -> cancel.isFinishing());
        assertEquals(MyTransactionsActivity.class, started());
    }

    @Test
    public void reviewACompletedBooking() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // Completed and not yet reviewed, the one status whose row shows the review button.
        booking(MEN, "Completed", "false");
        ListView lv = transactions();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.but_reviewUsW).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        ((RatingBar) feedback.findViewById(R.id.ratBar_w_fb)).setRating(4);
        type(feedback, R.id.et_descp_w_fb, "Neat cut");
        press(feedback, "Send Feedback");
        waitFor(() -> stub.reviews.size() == 1);
        // s() reads through asText, so the rating compares as text whatever node type the stub
        // stored.
        assertEquals(List.of("4", "Neat cut"), List.of(s(stub.reviews.get(0), "rating"), s(stub.reviews.get(0), "comment")));
    }

    @Test
    public void applyAnOfferToABooking() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // Pending with an empty offerid, so a change to O1 can only come from applying the offer.
        ObjectNode k = booking(MEN, "Pending", "false");
        ListView rows = transactions();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.but_apply_offer).performClick();
        OffersListTransactionAlertActivity offers = follow(OffersListTransactionAlertActivity.class);
        ListView lv = offers.findViewById(R.id.lv_offer_alert_m);
        waitFor(() -> lv.getAdapter() != null);
        // Row 0 is offer O1.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.butApplyAlertOw).performClick();
        waitFor(() -> s(k, "offerid").equals("O1"));
        // Applying the offer finishes the list and starts the transactions screen.
        waitFor(() -> offers.isFinishing());
        assertEquals(MyTransactionsActivity.class, started());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void disabledSlotsAndDaysAreGreyAndRefuseATap() throws Exception {
        // Three parts share one sign-in: the calendar, the day-slot grid and the slot list.
        signInCustomer(MEN, "Men", "F1");
        // Sets the service straight in the session instead of going through the services list.
        chooseService();
        // Calendar: blanks before day 1; the week-off Tuesday is grey and does nothing.
        CalenderActivity calendar = open(CalenderActivity.class);
        // Walks from day 1 to the month's first Tuesday, at most six steps.
        LocalDate first = LocalDate.now().withDayOfMonth(1), tuesday = first;
        while (tuesday.getDayOfWeek() != DayOfWeek.TUESDAY) tuesday = tuesday.plusDays(1);
        // The target is in the current month, so month() presses no Next.
        AdapterView<?> dates = month(calendar, first);
        // Every cell before day 1 has empty text.
        for (int i = 0; i < blanks(first); i++) assertEquals("", text(dates.getAdapter().getView(i, null, dates), R.id.tvGvCalender));
        assertEquals("1", text(dates.getAdapter().getView(blanks(first), null, dates), R.id.tvGvCalender));
        View off = dates.getAdapter().getView(blanks(first) + tuesday.getDayOfMonth() - 1, null, dates);
        // The Tuesday cell is grey, and the tap below must start nothing and leave the calendar
        // open.
        assertEquals(Color.GRAY, ((TextView) off.findViewById(R.id.tvGvCalender)).getCurrentTextColor());
        off.performClick();
        assertNull(started());
        assertFalse(calendar.isFinishing());

        // Day slots on the next Tuesday: grey, a tap only tells.
        LocalDate nextOff = LocalDate.now().plusDays(1);
        while (nextOff.getDayOfWeek() != DayOfWeek.TUESDAY) nextOff = nextOff.plusDays(1);
        // daySlots() presses Next once per day from today up to the Tuesday.
        AdapterView<?> grid = daySlots(open(BookingPopActivity.class), nextOff);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(Color.GRAY, ((TextView) cell.findViewById(R.id.tvGvCalender)).getCurrentTextColor());
        cell.performClick();
        assertEquals("No Slot Available at 10:00 AM", toast());
        assertNull(started());

        // Slot list on that day: choosing a disabled slot is undone, and Proceed refuses.
        app.getSharedPreferences("slotsTimingsgreentrends", 0).edit().putString("date", DAY.format(nextOff))
                .putString("serviceId", "S1").commit();
        // The date and service were written before opening, so the list loads the Tuesday's slots.
        BookingActivity booking = open(BookingActivity.class);
        Spinner slots = booking.findViewById(R.id.sp_slots_bys_w);
        waitFor(() -> slots.getAdapter() != null);
        // Position 1 is 10:00 AM, disabled that day; the toast shows the choice was refused.
        select(slots, 1);
        waitFor(() -> "Sorry, Slot is not available at 10:00 AM".equals(toast()));
        press(booking, "Proceed");
        // With the choice undone, Proceed finds no slot and refuses with a toast, starting
        // nothing.
        assertEquals("Check All Empty Fields", toast());
        assertNull(started());
    }

    @Test
    public void transactionRowsByStatus() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        booking(MEN, "Pending", "false");
        booking(MEN, "Completed", "false");
        booking(MEN, "Completed", "true");
        booking(MEN, "Cancelled", "false").put("reason", "Changed plans");
        ListView lv = transactions();
        // The order of these ids fixes the order of the digits in each expected string.
        int[] ids = {R.id.but_cancel, R.id.but_apply_offer, R.id.but_reviewUsW, R.id.ll_review_cancel,
                R.id.ll_stylername_visibility, R.id.ll_reason_visibility};
        // One digit per id; Pending "110100" shows cancel, apply offer and the review/cancel
        // container, and hides review, stylist and reason.
        String[] expected = {"110100", "001110", "000100", "000001"}; // Pending, Completed, Completed and reviewed, Cancelled
        for (int r = 0; r < 4; r++) {
            View row = lv.getAdapter().getView(r, null, lv);
            StringBuilder shown = new StringBuilder();
            // shown() also checks the parents, so a visible button inside a hidden container
            // counts as hidden.
            for (int id : ids) shown.append(shown(row, row.findViewById(id)) ? '1' : '0');
            assertEquals("row " + r, expected[r], shown.toString());
        }
        // Row 3, the cancelled booking, shows its stored reason.
        assertEquals("Changed plans", text(lv.getAdapter().getView(3, null, lv), R.id.tvReason_transac_w));
    }

    @Test
    public void refusalsOfTheStandIn() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // A full slot: S1 takes two bookings an hour.
        LocalDate day = openDay();
        // booking() always uses openDay() at 10:00 AM, so these two fill that slot; both Pending
        // and Confirmed count.
        booking(WOMEN, "Pending", "false");
        booking(WOMEN, "Confirmed", "false");
        chooseSlot(day, "10:00 AM");
        BookConfirmActivity confirm = open(BookConfirmActivity.class);
        press(confirm, "Book Now");
        waitFor(() -> ("Sorry, the slot at 10:00 AM on " + DAY.format(day) + " is not available").equals(toast()));
        // Still two bookings: the refused request stored nothing.
        assertEquals(2, stub.bookings.size());
        assertNull(started());

        // A second review of the same booking.
        ObjectNode k = booking(MEN, "Completed", "true");
        // The two earlier bookings make this one B3; its id goes in the session for the feedback
        // screen.
        session().edit().putString("bookingid", s(k, "bookingid")).commit();
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback, R.id.et_descp_w_fb, "Again");
        press(feedback, "Send Feedback");
        waitFor(() -> "Already reviewed".equals(toast()));
        // The refusal stores no review.
        assertEquals(0, stub.reviews.size());
    }

    // ---------------------------------------------------------------- helpers

    /** The next day after today that is not branch F1's week-off (Tuesday). */
    private static LocalDate openDay() {
        // Tomorrow, or the day after when tomorrow is Tuesday; with one week-off day a single step
        // is enough, so Monday gives Wednesday.
        LocalDate d = LocalDate.now().plusDays(1);
        return d.getDayOfWeek() == DayOfWeek.TUESDAY ? d.plusDays(1) : d;
    }

    /** Blank cells before day 1 of the day's month (weeks start on Sunday). */
    private static int blanks(LocalDate day) {
        // getValue runs from Monday 1 to Sunday 7; % 7 turns Sunday into 0, so a month starting
        // Sunday has no blanks and one starting Saturday has 6.
        return day.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
    }

    private ListView services() throws Exception {
        // setup() runs the screen through create, start, resume and visible; the controller is
        // kept for @After.
        shownServices.add(Robolectric.buildActivity(ServicesActivity.class).setup());
        ListView lv = shownServices.get(shownServices.size() - 1).get().findViewById(R.id.lvServices);
        // The adapter appears only after the services arrive.
        waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    /** The services rows' image-turning threads now running. */
    private static List<Thread> imageThreads() throws Exception {
        Thread.sleep(200); // a thread just started shows its stack once it runs
        List<Thread> threads = new ArrayList<>();
        // A thread matches when any frame names the adapter class, and this includes its inner
        // classes since their names begin with it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (Arrays.toString(t.getStackTrace()).contains(ServicesListAdapter.class.getName())) threads.add(t);
        }
        return threads;
    }

    /** Pulls the screen's list down to refresh it. */
    private static void pullToRefresh(Activity a) throws Exception {
        // Reads the private mListener field of the support SwipeRefreshLayout, so this depends on
        // that library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swipeRefreshLayout))).onRefresh();
    }

    private ListView transactions() throws Exception {
        ListView lv = open(MyTransactionsActivity.class).findViewById(R.id.lv_transactions_w);
        // The adapter is set only after the transactions arrive.
        waitFor(() -> lv.getAdapter() != null);
        return lv;
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        // Items are ServiceResponse objects, read in adapter order.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) names.add(((ServiceResponse) lv.getAdapter().getItem(i)).getServicename());
        return names;
    }

    /** The slot grid of BookingPopActivity, moved on with Next to the day. */
    private AdapterView<?> daySlots(BookingPopActivity pop, LocalDate day) throws Exception {
        AdapterView<?> grid = pop.findViewById(R.id.gvSlots);
        // One Next per day from today up to the target; a day two days ahead takes two presses, so
        // the grid must start on today.
        for (LocalDate d = LocalDate.now(); d.isBefore(day); d = d.plusDays(1)) press(pop, "Next");
        // Waits until the first item carries the target date, so an earlier day's adapter is never
        // returned.
        waitFor(() -> grid.getAdapter() != null && DAY.format(day).equals(((DateWiseSlotsResponse) grid.getAdapter().getItem(0)).getDate()));
        return grid;
    }

    /** The date grid of CalenderActivity, moved on with Next to the day's month. */
    private AdapterView<?> month(CalenderActivity calendar, LocalDate day) throws Exception {
        AdapterView<?> dates = calendar.findViewById(R.id.gvDates);
        // At most one Next, so the day must be in this month or the next; only the month is
        // compared.
        if (day.getMonth() != LocalDate.now().getMonth()) press(calendar, "Next");
        waitFor(() -> {
            Adapter a = dates.getAdapter();
            // The item at index blanks(day) is day 1 of that month, checked by its formatted date.
            return a != null && DAY.format(day.withDayOfMonth(1)).equals(((CalenderDataResponse) a.getItem(blanks(day))).getDate());
        });
        return dates;
    }

    /** The session as a row's Book Now leaves it for the Men's Haircut (S1). */
    private void chooseService() {
        // The keys and values Book Now leaves in the session for S1.
        session().edit().putString("servicename", "Men's Haircut").putString("serviceid", "S1").putString("servicePrice", "250")
                .putString("serviceImage", System.getProperty("greentrends.ws") + "/images/s1-1.png").commit();
    }

    /** ... and a slot as the day-slot grid leaves it. */
    private void chooseSlot(LocalDate day, String time) {
        chooseService();
        // Date and time go into a separate preferences file, not the session.
        app.getSharedPreferences("slotsTimingsgreentrends", 0).edit().putString("date", DAY.format(day)).putString("time", time).commit();
    }

    /** A booking of S1 at 10:00 AM on openDay(), put straight into the stand-in. */
    private ObjectNode booking(String mobile, String status, String feedback) {
        // n comes from the list size, so bookings get ids B1, B2 and so on, and the first has
        // booking number GT1001.
        int n = stub.bookings.size() + 1;
        ObjectNode k = new ObjectMapper().createObjectNode();
        // offerid and reason start empty, a stylist name is set only for Completed, and
        // feedbackstatus is the text "true" or "false".
        k.put("bookingid", "B" + n).put("bookingnumber", "GT" + (1000 + n)).put("customermbno", mobile).put("franchiseid", "F1")
                .put("serviceid", "S1").put("servicename", "Men's Haircut").put("date", DAY.format(openDay()))
                .put("slottime", "10:00 AM").put("amount", "250").put("offerid", "").put("status", status).put("reason", "")
                .put("stylername", status.equals("Completed") ? "Ravi Kumar" : "").put("feedbackstatus", feedback);
        // The same node is stored and returned, so a test can watch changes the app's requests
        // make to it.
        stub.bookings.add(k);
        return k;
    }

    /** Visible, and so are its parents up to the row. */
    private static boolean shown(View row, View v) {
        // v must lie inside row; the walk stops at row and fails at the first view that is not
        // VISIBLE.
        for (; v != row; v = (View) v.getParent()) if (v.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    private static String s(ObjectNode n, String key) {
        // path() gives a missing node for an absent key, and its asText() is empty, so an absent
        // key reads as "" instead of throwing.
        return n.path(key).asText();
    }

    /** Opens the screen the app started last, which must be of the type. */
    private <T extends Activity> T follow(Class<T> type) {
        // Takes a started Intent off Robolectric's record, so a later call does not see it again.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        // Builds the activity from that Intent so its extras arrive, and setup() brings it to
        // resumed and visible.
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
