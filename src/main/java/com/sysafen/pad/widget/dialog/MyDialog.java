/*
 * Dialog subclass that applies the MyDialogStyle theme when no theme is given and keeps the
 * Context it was built with.
 */
package com.sysafen.pad.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.sysafen.pad.R;

public class MyDialog extends Dialog {

    Context context;

    /**
     * Delegates to the themed constructor, so the context field is always set.
     */
    public MyDialog(Context context) {
        this(context, R.style.MyDialogStyle);
    }
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
