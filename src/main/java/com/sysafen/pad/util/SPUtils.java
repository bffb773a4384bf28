package com.sysafen.pad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts, such as the user name of the last login.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE means only this app can read the file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background. get in this process sees the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue when nothing is saved under key.
     */
    public static String get(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }
}
