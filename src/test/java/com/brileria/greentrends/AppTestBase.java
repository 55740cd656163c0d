package com.brileria.greentrends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.brileria.greentrends.stub.WebServiceStub;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against a fresh web service stand-in, started in-process on one free port that
 * greentrends.ws names for the whole run (the app reads it once, when its URL constants load).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected WebServiceStub stub;
    protected Application app;

    static {
        if (System.getProperty("greentrends.ws") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("greentrends.ws", "http://127.0.0.1:" + s.getLocalPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void startStub() throws Exception {
        String ws = System.getProperty("greentrends.ws");
        stub = WebServiceStub.start(Integer.parseInt(ws.substring(ws.lastIndexOf(':') + 1)));
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Screens start AsyncTasks that their tests need not wait for (AskGenderActivity's franchise
     * lookups end after it has finished). They end here, against this test's stand-in, and do not
     * post into the next test.
     */
    @After
    public void stopStub() throws Exception {
        for (int round = 0; round < 2; round++) {
            FutureTask<Void> marker = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(marker);
            waitFor(marker::isDone);
        }
        shadowOf(Looper.getMainLooper()).idle();
        stub.stop();
    }

    /** Runs the main looper (and so onPostExecute of finished AsyncTasks) until done holds, 10 s at most. */
    protected void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    protected SharedPreferences session() {
        return app.getSharedPreferences("Login_greentrends", 0);
    }

    /** A signed-in customer of a branch, as the login and branch screens leave the session. */
    protected void signInCustomer(String mobile, String gender, String branchId) {
        session().edit().putString("mobile", mobile).putString("type", "Customer").putString("status", "in")
                .putString("nav", "Women").putString("GENDER", gender).putString("branchid", branchId).commit();
    }

    /** Types the mobile on the login screen, taps Login and waits for the OTP stage. */
    protected void toOtpStage(final LoginActivity login, String mobile) throws Exception {
        type(login, R.id.etEmailLogin, mobile);
        press(login, "Login");
        waitFor(() -> login.findViewById(R.id.rel_otp).getVisibility() == View.VISIBLE);
    }

    protected static String lastWord(String sms) {
        return sms.substring(sms.lastIndexOf(' ') + 1);
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks the shown button (or radio button) whose text is the label (most have no id). */
    protected void press(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        if (v == null) throw new AssertionError("nothing shows " + label);
        v.performClick();
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), label);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Selects as a tap does: the spinner's layout calls its listener once. Robolectric's
     * setSelection(position) would also call it at once, so a city's branches would load twice.
     */
    protected static void select(Spinner s, int position) {
        s.setSelection(position, false);
    }

    protected String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class of the activity started last, or null. */
    protected Class<?> started() throws Exception {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : Class.forName(i.getComponent().getClassName());
    }
}
