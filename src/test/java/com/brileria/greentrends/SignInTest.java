/*
 * Drives the customer screens through Robolectric against the in-process web service that
 * AppTestBase starts for each test. Each test builds an activity, types and presses as a user
 * would, lets the screen's network round trip finish with waitFor, then checks three things: the
 * activity it started, the session preferences, and what the stub recorded in smsLog and
 * customers. The rules tests walk one screen's branches case by case. The helpers reset the
 * session for the splash, check which login stage containers show, and build a raw incoming SMS so
 * that the broadcast path runs as it does on a phone.
 */
package com.brileria.greentrends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.brileria.greentrends.admin.AdminNavActivity;
import com.brileria.greentrends.customersactivities.CustomerNavActivity;
import com.brileria.greentrends.customersactivities.SavePasswordActivity;
import com.brileria.greentrends.customersactivities.SelectBranchActivity;
import com.brileria.greentrends.utilities.CustomerCheckStatusService;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Customer sign-in: splash, mobile and OTP, OTP from SMS, gender, branch, session check, passwords. */
public class SignInTest extends AppTestBase {
    /**
     * Mobiles the stub's customer data answers to. MEN comes back with gender Men. WOMEN's record
     * is edited by the gender test. ADMIN is answered with the password stage instead of an OTP.
     */
    static final String MEN = "9876500001", WOMEN = "9876500002", ADMIN = "9999900001";

    /** The user has let the app read SMS, so no permission request stands between the screens. */
    @Before
    public void grantSms() {
        // Without both grants the login screen may start a permission request, and started() would
        // return that instead of the screen under test; AdminTest, which grants nothing, clears
        // such a request by hand.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    // ---------------------------------------------------------------- screens

    @Test
    public void splashOpensTheScreenTheSessionSays() throws Exception {
        // Status in with nav Women is a session that the splash sends to the customer home.
        signInCustomer(MEN, "Men", "F1");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Idling to 100 ms short of the delay and then the last 100 ms shows that the splash
        // starts nothing before LAUNCHER_DELAY has passed in full.
        idle(LauncherActivity.LAUNCHER_DELAY - 100);
        assertNull(started());
        idle(100);
        assertEquals(CustomerNavActivity.class, started());
    }

    @Test
    public void signInByMobileAndOtpWithResend() throws Exception {
        // A null intent makes build use a plain explicit intent to the class.
        Activity logReg = build(LogRegActivity.class, null);
        press(logReg, "Continue");
        // next() pops the intent that Continue started and checks its class, so the login screen
        // is built from that very intent.
        final LoginActivity login = build(LoginActivity.class, next(LoginActivity.class));
        toOtpStage(login, MEN);
        // lastSms is the text the service sent for this mobile; the screen never shows it, so the
        // test reads the OTP from there.
        String first = stub.lastSms(MEN);
        assertTrue(first, first.startsWith("Your greentrends OTP is "));

        // Resend adds a second entry to smsLog; the log keeps every send of the test, so counts go
        // on from here.
        press(login, "Resend OTP");
        waitFor(() -> "resend  Success".equals(toast()));
        assertEquals(2, stub.smsLog.size());
        // lastWord takes the text after the last space, which is the newest code, so the first
        // code would no longer be the one submitted.
        type(login, R.id.etOtp, lastWord(stub.lastSms(MEN)));
        press(login, "Submit OTP");
        // The screen finishes itself once the OTP is accepted; waiting on isFinishing waits for
        // the verify call's onPostExecute.
        waitFor(login::isFinishing);
        assertEquals(SelectBranchActivity.class, started());
        // The gender the service knows is kept where the services screen reads it.
        assertEquals("Men", session().getString("GENDER", ""));

        // A later resend reads the flag that this sign-in stored.
        final LoginActivity again = build(LoginActivity.class, null);
        // Counting on from the first sign-in: its send and resend made 2 entries, this Login makes
        // 3, and the resend makes 4. Reaching 4 shows that this resend also got through to the
        // service.
        toOtpStage(again, MEN);
        press(again, "Resend OTP");
        waitFor(() -> stub.smsLog.size() == 4);
    }

    @Test
    public void otpIsReadFromTheIncomingSms() throws Exception {
        LoginActivity login = build(LoginActivity.class, null);
        toOtpStage(login, WOMEN);
        String sms = stub.lastSms(WOMEN);

        // Built as the telephony layer delivers it: a pdus array holding one PDU, plus format 3gpp
        // so that SmsMessage parses it as a GSM message.
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        received.putExtra("pdus", new Object[] {smsDeliverPdu("RM-BIZPAR", sms)});
        received.putExtra("format", "3gpp");
        app.sendBroadcast(received);
        // Idling for zero time runs only what is already due, which is the receiver and the
        // activity start it posts.
        idle(0);

        // The receiver answers by starting the login screen again; the OTP travels in that intent,
        // so the screen is built from it.
        Intent reopened = next(LoginActivity.class);
        final LoginActivity withOtp = build(LoginActivity.class, reopened);
        // The reopened screen skips the mobile stage and fills the OTP field from the intent.
        assertEquals(lastWord(sms), text(withOtp.getWindow().getDecorView(), R.id.etOtp));
        assertEquals(View.VISIBLE, withOtp.findViewById(R.id.rel_otp).getVisibility());
        assertEquals(View.GONE, withOtp.findViewById(R.id.rel_etMobile).getVisibility());
        press(withOtp, "Submit OTP");
        waitFor(withOtp::isFinishing);
        assertEquals(SelectBranchActivity.class, started());
    }

    @Test
    public void askGenderStoresItAndRoutesOn() throws Exception {
        // With no gender on the service record, AskGenderActivity is reached as it would be for a
        // customer the service has none for.
        stub.customers.get(WOMEN).remove("gender");
        session().edit().putString("mobile", WOMEN).commit();
        final Activity ask = build(AskGenderActivity.class, null);
        // Submitting with no choice only toasts, and the screen stays open.
        press(ask, "Submit");
        assertEquals("Please Select One Option", toast());
        assertFalse(ask.isFinishing());
        // press finds radio buttons too, because RadioButton is a Button subclass.
        press(ask, "Men");
        press(ask, "Submit");
        waitFor(ask::isFinishing);
        assertEquals(SelectBranchActivity.class, started());
        // Both the service record and the session's GENDER key get the choice.
        assertEquals("Men", stub.customers.get(WOMEN).get("gender").asText());
        assertEquals("Men", session().getString("GENDER", ""));
    }

    @Test
    public void chooseBranchByCity() throws Exception {
        // An empty branchid is the state the branch screen is opened in after sign-in.
        signInCustomer(MEN, "Men", "");
        final Activity select = build(SelectBranchActivity.class, null);
        final Spinner city = (Spinner) select.findViewById(R.id.sp_women_city);
        final Spinner branch = (Spinner) select.findViewById(R.id.sp_women_branches);
        // The city adapter is set only when the city lookup returns, so a null adapter means the
        // lookup is still running.
        waitFor(() -> city.getAdapter() != null);
        assertEquals(4, city.getAdapter().getCount());
        // select() goes through setSelection(position, false), so the listener fires once and the
        // branches load once.
        select(city, 1);                                       // Chennai
        waitFor(() -> branch.getAdapter() != null);
        assertEquals(3, branch.getAdapter().getCount());       // Select One, Anna Nagar, T Nagar
        // Choosing a branch writes branchid to the session straight away, before Continue;
        // position 2 is T Nagar, which is F2.
        select(branch, 2);
        waitFor(() -> "F2".equals(session().getString("branchid", "")));
        // Continue starts the customer home and also keeps the branch name.
        press(select, "Continue");
        assertEquals(CustomerNavActivity.class, started());
        assertEquals("F2", session().getString("branchid", ""));
        assertEquals("Green Trends T Nagar", session().getString("branchname", ""));

        // A city with no branches leaves none to choose, and Chennai's choice does not stand.
        final Activity again = build(SelectBranchActivity.class, null);
        final Spinner city2 = (Spinner) again.findViewById(R.id.sp_women_city);
        final Spinner branch2 = (Spinner) again.findViewById(R.id.sp_women_branches);
        waitFor(() -> city2.getAdapter() != null);
        select(city2, 1);
        waitFor(() -> branch2.getAdapter() != null);
        // Position 1 of Chennai's branches is Anna Nagar, which is F1.
        select(branch2, 1);
        waitFor(() -> "F1".equals(session().getString("branchid", "")));
        select(city2, 3);                                      // Hyderabad
        // A city with no branches clears the branch spinner's adapter instead of leaving Chennai's
        // list.
        waitFor(() -> branch2.getAdapter() == null);
        // Continue checks the screen's own choice, not the stored branchid, so the F1 still in the
        // session does not let it through.
        press(again, "Continue");
        assertEquals("Please Select One Option", toast());
        assertNull(started());
    }

    @Test
    public void sessionCheckSignsOutACustomerTheServiceNoLongerKnows() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // Removing the record makes the service's status lookup find no customer.
        stub.customers.remove(MEN);
        // startCommand(0, 1) passes no flags and start id 1; the service then checks the session's
        // mobile with the web service.
        ServiceController<CustomerCheckStatusService> service =
                Robolectric.buildService(CustomerCheckStatusService.class).create().startCommand(0, 1);
        // For an unknown customer the service writes status out and opens the login/register
        // screen.
        waitFor(() -> "out".equals(session().getString("status", "")));
        assertEquals(LogRegActivity.class, started());
        // Destroying it keeps the service's work from running on into the next test.
        service.destroy();
    }

    @Test
    public void savePasswordStoresItAtTheService() throws Exception {
        // Only the mobile is needed; this screen reads nothing else from the session here.
        session().edit().putString("mobile", MEN).commit();
        final Activity save = build(SavePasswordActivity.class, null);
        // Opening the screen stores the sp flag, which makes the splash return here (see
        // splashRoutesEachSessionState) until a password is saved.
        assertEquals("sp", session().getString("sp", ""));
        type(save, R.id.etpasswordSp, "secret1");
        type(save, R.id.etconfirmPasswordSp, "secret1");
        press(save, "Save Password");
        waitFor(save::isFinishing);
        assertEquals("secret1", stub.customers.get(MEN).get("password").asText());
        // The default x shows that sp was written as an empty string, not removed.
        assertEquals("", session().getString("sp", "x"));
        assertEquals(LoginActivity.class, started());
    }

    @Test
    public void changePasswordStoresTheNewOne() throws Exception {
        signInCustomer(MEN, "Men", "F1");
        // A stored old password makes this a change rather than a first save.
        stub.customers.get(MEN).put("password", "old");
        final Activity change = build(PasswordActivity.class, null);
        type(change, R.id.etPassword, "newpass");
        type(change, R.id.etPasswordconf, "newpass");
        press(change, "Change Password");
        waitFor(change::isFinishing);
        assertEquals("newpass", stub.customers.get(MEN).get("password").asText());
        assertEquals(CustomerNavActivity.class, started());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void splashRoutesEachSessionState() throws Exception {
        // Each row clears the session, stores only its pairs and reads what the splash started
        // after its delay; null means it started nothing.
        assertEquals(LogRegActivity.class, splash());                                    // nothing stored
        assertEquals(AdminNavActivity.class, splash("nav", "Admin"));                     // wins over status out
        assertEquals(CustomerNavActivity.class, splash("status", "in", "nav", "Women"));
        assertNull(splash("status", "in", "otp", "otp"));                                 // splash stays open
        assertEquals(SavePasswordActivity.class, splash("status", "in", "sp", "sp"));
        assertNull(splash("status", "in", "branchVW", "bvw"));
        assertNull(splash("status", "in", "branchVM", "bvm"));
        // A gender of Female leads to the customer home, and a gender of Admin leads to the admin
        // home.
        assertEquals(CustomerNavActivity.class, splash("status", "in", "gender", "Female"));
        assertEquals(AdminNavActivity.class, splash("status", "in", "gender", "Admin"));
        assertEquals(LogRegActivity.class, splash("status", "in", "GENDER", "Men"));      // only lowercase gender counts
    }

    @Test
    public void loginShowsOneStageAtATime() throws Exception {
        LoginActivity admin = build(LoginActivity.class, null);
        // Before any input only the mobile field and the Login button show.
        assertStage(admin, R.id.rel_etMobile, R.id.rel_butLogin);
        type(admin, R.id.etEmailLogin, ADMIN);
        press(admin, "Login");
        // An admin's mobile is answered by the password stage, not an OTP, and the mobile
        // container stays shown beside it.
        waitFor(() -> admin.findViewById(R.id.rel_et_password).getVisibility() == View.VISIBLE);
        assertStage(admin, R.id.rel_etMobile, R.id.rel_et_password, R.id.rel_but_password_submit);
        // No SMS goes out for an admin.
        assertTrue(stub.smsLog.isEmpty());

        LoginActivity customer = build(LoginActivity.class, null);
        toOtpStage(customer, MEN);
        // For a customer the mobile container hides, and the session type is stored before the OTP
        // is checked.
        assertStage(customer, R.id.rel_otp, R.id.rel_but_otpSubmit);
        assertEquals("Customer", session().getString("type", ""));
    }

    @Test
    public void wrongOtpIsRefusedAndStaysOnTheOtpStage() throws Exception {
        LoginActivity login = build(LoginActivity.class, null);
        toOtpStage(login, MEN);
        String otp = lastWord(stub.lastSms(MEN));
        // The code is always wrong: an OTP of 1000 gets 1001, and any other OTP gets 1000.
        type(login, R.id.etOtp, otp.equals("1000") ? "1001" : "1000");
        press(login, "Submit OTP");
        waitFor(() -> "Invalid OTP".equals(toast()));
        // A refused OTP leaves the screen on the OTP stage; nothing is started or finished.
        assertStage(login, R.id.rel_otp, R.id.rel_but_otpSubmit);
        assertNull(started());
        assertFalse(login.isFinishing());
    }

    @Test
    public void harmlessMistakesSendNothing() throws Exception {
        LoginActivity login = build(LoginActivity.class, null);
        // Nine digits fail the screen's length check before any request is made, so a fixed idle
        // is enough to wait.
        type(login, R.id.etEmailLogin, "987650000");
        press(login, "Login");
        idle(500);
        assertEquals("Mobile Number Must be of 10 digits", toast());
        assertStage(login, R.id.rel_etMobile, R.id.rel_butLogin);
        assertTrue(stub.smsLog.isEmpty());

        signInCustomer(MEN, "Men", "F1");
        Activity change = build(PasswordActivity.class, null);
        type(change, R.id.etPassword, "newpass");
        // newpas differs from newpass by one letter, so the screen refuses with a toast and sends
        // nothing.
        type(change, R.id.etPasswordconf, "newpas");
        press(change, "Change Password");
        idle(500);
        assertEquals("Please check your password", toast());
        type(change, R.id.etPasswordconf, "newpass");
        // Editing the first field after the two matched updates the watcher text, and Change
        // Password is pressed again while they differ.
        type(change, R.id.etPassword, "changed");              // edited after the two matched
        assertEquals("Password is not Matching", text(change.getWindow().getDecorView(), R.id.textpasswordWatcher));
        press(change, "Change Password");
        idle(500);
        // Each test gets a fresh stub whose record here has no password, so a missing field proves
        // that no change reached the service.
        assertFalse(stub.customers.get(MEN).has("password"));
    }

    // ---------------------------------------------------------------- helpers

    /** The splash's choice after its delay for a session holding only these key/value pairs; null when it stays. */
    private Class<?> splash(String... pairs) throws Exception {
        // clear() first, so keys from an earlier row cannot steer this row.
        android.content.SharedPreferences.Editor e = session().edit().clear();
        for (int i = 0; i < pairs.length; i += 2) e.putString(pairs[i], pairs[i + 1]);
        e.commit();
        // started() pops the app's queue of started activities, so each row reads only what its
        // own launcher started; a row that starts nothing leaves the queue empty.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        idle(LauncherActivity.LAUNCHER_DELAY);
        return started();
    }

    /** Of the login screen's five stage containers, exactly these show. */
    private static void assertStage(Activity a, int... shown) {
        // The message is the container's resource name, so a failure says which one was wrong.
        int[] all = {R.id.rel_etMobile, R.id.rel_butLogin, R.id.rel_otp, R.id.rel_but_otpSubmit, R.id.rel_et_password,
                R.id.rel_but_password_submit};
        for (int id : all) {
            boolean expected = false;
            // expected is true when id is among the shown ids.
            for (int s : shown) expected |= s == id;
            assertEquals(a.getResources().getResourceEntryName(id), expected,
                    a.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    /** A GSM SMS-DELIVER PDU (no SMSC address) from an alphanumeric sender, 7-bit text. */
    private static byte[] smsDeliverPdu(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] from = pack7(sender);
        pdu.write(0x00);                 // SMSC length: none
        pdu.write(0x04);                 // SMS-DELIVER, no more messages
        // For the sender RM-BIZPAR, 9 characters pack into (63 + 7) / 8 = 8 bytes, which is
        // written as 16 semi-octets.
        pdu.write(from.length * 2);      // address length in semi-octets
        pdu.write(0xD0);                 // type: alphanumeric
        pdu.write(from, 0, from.length);
        pdu.write(0x00);                 // PID
        pdu.write(0x00);                 // DCS: GSM 7-bit default alphabet
        // Seven octets, as the timestamp field takes.
        byte[] stamp = {0x62, 0x30, 0x10, 0x21, 0x00, 0x00, 0x00};   // 26-03-01 12:00:00 +0
        pdu.write(stamp, 0, stamp.length);
        byte[] text = pack7(body);
        // The length counts characters, not packed bytes: a 30-character body is 30 septets in 27
        // bytes.
        pdu.write(body.length());        // user data length in septets
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    /** Packs text whose characters share their codes in the GSM default alphabet (letters, digits, space, '-'). */
    private static byte[] pack7(String s) {
        // Rounds up to whole bytes: 9 characters are 63 bits, which need 8 bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            // The character's 7 bits start at bit i*7; for i = 1, bit 7 is byte 0 at shift 7.
            int c = s.charAt(i) & 0x7F, bit = i * 7, at = bit / 8, shift = bit % 8;
            out[at] |= (byte) (c << shift);
            // At shift 0 or 1 all seven bits fit in the current byte; from shift 2 on, the top 8 -
            // shift bits go to the next byte (at shift 7, c >> 1 puts six bits there).
            if (shift > 1) out[at + 1] |= (byte) (c >> (8 - shift));
        }
        return out;
    }

    private void idle(long ms) {
        // idleFor moves Robolectric's clock forward and runs what falls due, without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next started activity's intent, which must be of this class. */
    private Intent next(Class<?> type) {
        // The intent is popped from the queue, so a later started() no longer sees it.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // An intent that is passed in is used as it is, so its extras reach the activity.
        return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
    }
}
