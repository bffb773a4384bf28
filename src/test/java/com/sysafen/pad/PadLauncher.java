package com.sysafen.pad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, kept out of the test run (README): starts the pad service,
 * launches the manifest's launcher activity and prints what shows. Then it takes the steps of
 * -Dpad.steps, split by ';': "name=text" types into a field, "name#n" taps row n of a list, "name"
 * taps a view, each looked up by its id name in the open dialog, else in the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PadLauncher {
    /**
     * Moves to each screen that a step opens.
     */
    Activity screen;

    @Test
    public void launch() throws Exception {
        Pad.startService();
        screen = Pad.startApp();
        // Prints what the app logged under "appname" during start, before the first screen dump.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("appname")) {
            System.out.println("log: " + log.msg);
        }
        show("start");
        // Without -Dpad.steps, only the start is shown. Empty steps such as those in "a;;b" are
        // skipped.
        for (String step : System.getProperty("pad.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                take(step.trim());
                show(step.trim());
            }
        }
    }

    private void take(String step) throws Exception {
        // Splits at the first '=' or '#', so typed text may hold either: "et_password=a#b" types
        // a#b.
        String[] parts = step.split("[=#]", 2);
        // An unknown name gives id 0, which finds no view, and the step then throws.
        View view = find(parts[0]);
        if (step.contains("=")) {
            ((TextView) view).setText(parts[1]);
        } else if (step.contains("#")) {
            Pad.tapRow((AdapterView<?>) view, Integer.parseInt(parts[1]));
        } else {
            view.performClick();
        }
        // Idles the looper 50 times, 20 ms apart, about 1 s in all, so answers arrive before show.
        // Each pass also follows a screen opened by the screen just reached.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity next = Pad.next(screen);
            if (next != null) {
                screen = next;
            }
            Thread.sleep(20);
        }
    }

    private View find(String name) {
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An open dialog is searched first, because it covers the screen.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : screen.findViewById(id);
    }

    private void show(String step) {
        System.out.println("> " + step);
        System.out.println("  screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so that each toast is printed only under the step that raised it.
            ShadowToast.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "  dialog ");
        }
        print(screen.getWindow().getDecorView(), "  ");
    }

    /** Prints each shown view that has an id of the app's, with its text, rows or image. */
    private void print(View view, String indent) {
        // A hidden view also hides its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Only ids from the app's package are printed. Platform views such as the decor are
        // skipped, but their children are still visited.
        if (view.getId() > 0 && screen.getPackageName().equals(view.getResources().getResourcePackageName(view.getId()))) {
            String name = view.getResources().getResourceEntryName(view.getId()) + (view.isSelected() ? " (selected)" : "");
            if (view instanceof AdapterView) {
                System.out.println(indent + name + ": " + Pad.rows((AdapterView<?>) view));
                // Pad.rows already prints the rows, so the list's children are not walked again.
                return;
            } else if (view instanceof TextView) {
                System.out.println(indent + name + ": " + ((TextView) view).getText());
            } else if (view instanceof ImageView) {
                Drawable image = ((ImageView) view).getDrawable();
                System.out.println(indent + name + ": " + (image == null ? "no image"
                        : "image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()));
            } else if (view.isSelected()) {
                System.out.println(indent + name);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
