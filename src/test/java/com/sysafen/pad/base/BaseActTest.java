/*
 * Checks two BaseAct behaviours through LoginAct_. ExitUtils must list a screen from its creation
 * until its destruction. GoActivity and MainPresenterImpl.getCompanyList must work when called
 * directly, the latter against the stub service.
 */
package com.sysafen.pad.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysafen.pad.Pad;
import com.sysafen.pad.login.LoginAct_;
import com.sysafen.pad.main.MainAct_;
import com.sysafen.pad.main.presenter.MainPresenterImpl;
import com.sysafen.pad.main.view.MainView;
import com.sysafen.pad.util.ExitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActTest {
    String loaded;

    @Test
    public void aScreenIsListedFromCreatedToDestroyed() {
        ActivityController<LoginAct_> login = Robolectric.buildActivity(LoginAct_.class).setup();
        assertTrue(ExitUtils.getInstance().activityList.contains(login.get()));
        // Destroying runs onDestroy, where BaseAct takes the screen out of ExitUtils' shared list.
        login.destroy();
        assertFalse(ExitUtils.getInstance().activityList.contains(login.get()));
    }

    @Test
    public void callsWithoutACallerInTheAppWorkAsWritten() throws Exception {
        BaseAct login = Robolectric.buildActivity(LoginAct_.class).setup().get();
        // GoActivity starts the given class with the string as the "type" extra, which the next
        // two checks read back.
        login.GoActivity(MainAct_.class, "tdc");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainAct_.class.getName(), next.getComponent().getClassName());
        assertEquals("tdc", next.getStringExtra("type"));

        Pad.startService();
        // The login screen serves as the presenter's context; the view records the raw response
        // text, or "error" on failure.
        new MainPresenterImpl(login, new MainView() {
            @Override
            public void showError() {
                loaded = "error";
            }

            @Override
            public void loadShiftData(String response) {
                loaded = response;
            }
        }).getCompanyList("13900000002", "tdc2026");
        // Waits on the main looper because the answer is delivered there.
        Pad.await(() -> loaded != null);
        assertEquals("[{\"companyName\":\"Harbor Freight Co.\",\"id\":\"2\"}]", loaded);
    }
}
