/*
 * Shows a custom dialog sized to wrap its content and, for type 0, wires it as a login form. The
 * phone field is prefilled from saved preferences, and the confirm button passes trimmed
 * credentials to LoginPresenterImpl.login. The dialog closes on an outside touch or the cancel
 * button; confirming leaves it open.
 */
package com.sysafen.pad.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.sysafen.pad.R;
import com.sysafen.pad.login.presenter.LoginPresenterImpl;
import com.sysafen.pad.widget.dialog.MyDialog;

public class DialogUtils {

    /**
     * Xml is the layout resource. Its views are looked up only for type 0, so that layout must
     * contain et_phone, et_password, btn_cancel and btn_sure; otherwise findViewById returns null
     * and a NullPointerException follows. Any other type shows the layout with no listeners.
     */
    public static void showDialog(final Activity activity,
                                  final Context context, int Xml,
                                  final LoginPresenterImpl loginPresenterImpl,
                                  int type) {
        final Dialog dialog = new MyDialog(activity);
        dialog.setContentView(Xml);
        setDialogSize(activity, dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        switch (type) {
            case 0:
                final EditText userName = dialog
                        .findViewById(R.id.et_phone);
                final EditText passWord = dialog
                        .findViewById(R.id.et_password);
                Button btnCancel = dialog
                        .findViewById(R.id.btn_cancel);
                Button btnSure = dialog.findViewById(R.id.btn_sure);

                // Prefills the value stored under key "username", or empty text when none is
                // saved.
                userName.setText(SPUtils.get(context, "username", ""));

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginPresenterImpl.login(userName.getText().toString().trim(),passWord.getText().toString().trim());
                    }
                });
                break;
            default:
                break;
        }
    }

    private static void setDialogSize(Activity activity, Dialog dg) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

        Window dialogWindow = dg.getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both dimensions are WRAP_CONTENT, so the dialog takes the size of its layout.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
