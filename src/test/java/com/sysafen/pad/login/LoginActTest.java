/*
 * Drives the launcher's login screen against the stub service. It covers field checks made before
 * any request, a good and a bad login, no network, and a stopped service. Each test starts from a
 * fresh launch of the app.
 */
package com.sysafen.pad.login;

import static com.sysafen.pad.Pad.PASSWORD;
import static com.sysafen.pad.Pad.PHONE;
import static com.sysafen.pad.Pad.await;
import static com.sysafen.pad.Pad.rows;
import static com.sysafen.pad.Pad.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.sysafen.pad.Pad;
import com.sysafen.pad.R;
import com.sysafen.pad.main.MainAct_;
import com.sysafen.pad.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    Activity login;

    @Before
    public void start() throws Exception {
        Pad.startService();
        login = Pad.startApp();
    }

    /** Types the credentials, taps btn_login and waits until the button is enabled again. */
    private void tapLogin(String phone, String password) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // If the click did not disable btn_login, the wait ends on its first check.
        await(() -> login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void startShowsLoginAndLogsTheScreen() {
        assertTrue(login instanceof LoginAct_);
        // The second appname log line must begin with the screen-width label.
        assertTrue(ShadowLog.getLogsForTag("appname").get(1).msg.startsWith("屏幕宽度："));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        // A phone of only spaces is refused like an empty one.
        tapLogin("  ", PASSWORD);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        tapLogin(PHONE, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knownUserOpensMainWithTheirCompanies() throws Exception {
        Activity main = Pad.login();
        assertTrue(main instanceof MainAct_);
        // The three companies the stub returns for PHONE, in list order.
        assertEquals("顺安物流有限公司 | Harbor Freight Co. | 东方仓储", rows((ListView) main.findViewById(R.id.lv_company)));
        // A successful login saves the phone under the "username" key of SPUtils' file.
        assertEquals(PHONE, SPUtils.get(main, "username", ""));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        tapLogin(PHONE, "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noNetworkFailsWithoutARequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetUtils.isNetworkConnected answer false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Checked right after the click with no await, so both the toast and the enabled button
        // come without waiting on any response.
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void unreachableServiceFails() throws Exception {
        // With the process gone the connection is refused, AsyncHttpClient reports code 0, and the
        // login fails.
        Pad.stopService();
        try {
            tapLogin(PHONE, PASSWORD);
        } finally {
            // Restarted in finally so later tests find the service even if the login wait times
            // out.
            Pad.startService();
        }
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
