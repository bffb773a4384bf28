/*
 * Reads screen measurements from the context's resources: the status bar height from the
 * platform's status_bar_height dimension, and width, height and dpi from the display metrics.
 */
package com.sysafen.pad.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the screen, in pixels unless said otherwise.
 */
public class ScreenUtils {

    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        // When the platform defines no such dimension, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Dots per inch.
     */
    public static int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
