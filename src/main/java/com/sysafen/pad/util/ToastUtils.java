/*
 * Shows long or short Toasts only while the shared isShow flag is true; because the field is
 * static and public, setting it false anywhere silences every later toast from both methods.
 */
package com.sysafen.pad.util;

import android.content.Context;
import android.widget.Toast;

/*
 * show Toast
 */
public class ToastUtils {
    public static boolean isShow = true;

    /**
     * showLongToast
     *
     * @param context
     * @param text
     */
    public static void showLongToast(Context context, String text) {
        if (isShow)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * showShortToast
     *
     * @param context
     * @param text
     */
    public static void showShortToast(Context context, String text) {
        if (isShow)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
