/*
 * Wraps android.util.Log at five levels under one fixed tag, with every call gated by DEBUG; since
 * DEBUG is a compile-time constant, setting it false turns each method into a no-op.
 */
package com.sysafen.pad.util;

import android.util.Log;

public class LogUtils {

    public static final boolean DEBUG = true;

    public static final String TAG = "appname";

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
