/*
 * Test helpers that start the stub pad service as a separate JVM process, launch activities under
 * Robolectric and act on their views. A test calls startService, then startApp or login, then
 * drives the screens with type, tapRow and await. next turns the last intent an activity started
 * into a running activity. The service process is static state, reused by every test in the same
 * JVM until stopService or the shutdown hook ends it.
 */
package com.sysafen.pad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.net.Socket;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a person would, against the pad service of stubs/ (started once for the run,
 * on the port that the pom's settings point the app at).
 */
public final class Pad {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "pad123";

    private static Process service;

    /**
     * Returns at once while the earlier process is alive, so each test may call this freely;
     * otherwise it runs the stub source file with the java launcher and polls the port every 100
     * ms for up to 30 s.
     */
    public static synchronized void startService() throws Exception {
        if (service != null && service.isAlive()) {
            return;
        }
        // Must be set: a null port makes ProcessBuilder.start throw NullPointerException.
        String port = System.getProperty("pad.port");
        new File("target").mkdirs();
        service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PadService.java", port)
                .redirectErrorStream(true).redirectOutput(new File("target/pad-service.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(100)) {
            try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(port))) {
                return;
            } catch (Exception e) {
                // A refused connection is retried until the deadline passes or the process exits,
                // whichever comes first; the log file then shows why.
                if (System.currentTimeMillis() > end || !service.isAlive()) {
                    throw new IllegalStateException("the pad service did not start, see target/pad-service.log", e);
                }
            }
        }
    }

    public static synchronized void stopService() throws Exception {
        // Assumes startService ran before; waitFor lets the process exit fully so its port stops
        // answering before the test goes on.
        service.destroy();
        service.waitFor();
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Idling runs the callbacks that AsyncHttpResponseHandler posts from request threads,
            // which would otherwise stay queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Starts the activity that the manifest names the launcher, as the home screen does. */
    public static Activity startApp() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Takes the first launcher match, so the manifest is expected to name exactly one.
        Class<? extends Activity> type = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /** Starts the screen that from asked for last, or returns null when it asked for none. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start gives null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in from the app's start and returns the main screen. */
    public static Activity login() throws Exception {
        Activity login = startApp();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent in place for next to consume.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tapRow(AdapterView<?> list, int position) {
        // Builds a fresh row view for the click; the id passed is the position itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The text of each row of the list. */
    public static String rows(AdapterView<?> list) {
        StringBuilder rows = new StringBuilder();
        // A list with no adapter yields an empty string; three rows give "A | B | C".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.append(rows.length() > 0 ? " | " : "").append(firstText(row));
        }
        return rows.toString();
    }

    private static CharSequence firstText(View view) {
        // The search is depth first and stops at the first TextView it meets, even one whose text
        // is empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
