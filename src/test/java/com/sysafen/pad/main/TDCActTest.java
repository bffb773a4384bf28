package com.sysafen.pad.main;

import static com.sysafen.pad.Pad.PASSWORD;
import static com.sysafen.pad.Pad.PHONE;
import static com.sysafen.pad.Pad.await;
import static com.sysafen.pad.Pad.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysafen.pad.Pad;
import com.sysafen.pad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TDCActTest {
    TDCAct tdc;

    /** Logs in, picks the first company and its second shift, and completes. */
    @Before
    public void openTdc() throws Exception {
        Pad.startService();
        MainAct main = (MainAct) Pad.login();
        ListView shifts = main.findViewById(R.id.lv_shift);
        tapRow((ListView) main.findViewById(R.id.lv_company), 0);
        await(() -> shifts.getAdapter() != null);
        tapRow(shifts, 1);
        main.findViewById(R.id.layout_tdc_complete).performClick();
        tdc = (TDCAct) Pad.next(main);
    }

    private Dialog tapBack() {
        tdc.findViewById(R.id.tv_back).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void sure(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void showsTheChosenCompanyShiftAndTdc() throws Exception {
        assertEquals("顺安物流有限公司", ((TextView) tdc.findViewById(R.id.tv_current_company)).getText().toString());
        assertEquals("Night shift", ((TextView) tdc.findViewById(R.id.tv_current_shift)).getText().toString());
        assertEquals(Color.parseColor("#3949AB"), MainActTest.shownColor((ImageView) tdc.findViewById(R.id.iv_tdc)));
    }

    @Test
    public void leavingAsksForTheCredentialsAgain() throws Exception {
        Dialog dialog = tapBack();
        assertTrue(dialog.isShowing());
        assertEquals(PHONE, ((EditText) dialog.findViewById(R.id.et_phone)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        dialog = tapBack();
        sure(dialog, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        sure(dialog, "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(tdc.isFinishing());

        sure(dialog, PASSWORD);
        await(tdc::isFinishing);
    }
}
