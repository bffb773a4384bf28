/*
 * Tests the main screen's three steps, company, shift and TDC, after logging in as PHONE through
 * the stub service. Picking a company requests its shifts. Picking a shift fills the TDC panel and
 * loads its image through ImageLoader. The next and complete buttons check the picks first. The
 * helpers read rows through adapter views built on demand, so they see what the adapter would show
 * rather than what is laid out.
 */
package com.sysafen.pad.main;

import static com.sysafen.pad.Pad.await;
import static com.sysafen.pad.Pad.rows;
import static com.sysafen.pad.Pad.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sysafen.pad.Pad;
import com.sysafen.pad.R;
import com.sysafen.pad.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    MainAct main;
    ListView companies;
    ListView shifts;

    @Before
    public void login() throws Exception {
        Pad.startService();
        // Each test begins on a freshly logged-in main screen and holds its two ListViews.
        main = (MainAct) Pad.login();
        companies = main.findViewById(R.id.lv_company);
        shifts = main.findViewById(R.id.lv_shift);
    }

    /** Picks a company and waits for the shift list that its answer brings. */
    private void pickCompany(int position) throws Exception {
        // Compares adapter identity, so this returns only if the answer installs a new adapter; an
        // answer that empties the current one needs its own wait, as in the first test.
        ListAdapter before = shifts.getAdapter();
        tapRow(companies, position);
        await(() -> shifts.getAdapter() != before);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether row position of the list shows as chosen: blue text and an_yx, or black and an_wx. */
    static boolean marked(ListView list, int position) {
        // A fresh row view; its first child is the label TextView.
        View row = list.getAdapter().getView(position, null, list);
        int color = ((TextView) ((ViewGroup) row).getChildAt(0)).getCurrentTextColor();
        int icon = shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
        // Colour and icon must agree: the blue #1660AB goes with an_yx, any other colour with
        // an_wx.
        assertEquals(color == Color.parseColor("#1660AB") ? R.drawable.an_yx : R.drawable.an_wx, icon);
        return icon == R.drawable.an_yx;
    }

    /** The colour of the image that the view shows, once it has loaded. */
    static int shownColor(ImageView view) throws Exception {
        // The image arrives asynchronously, so this waits for a BitmapDrawable before reading the
        // top-left pixel.
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void pickingACompanyMarksItAndListsItsShifts() throws Exception {
        pickCompany(1);
        assertEquals("中班 | Weekend", rows(shifts));
        assertTrue(marked(companies, 1));
        assertFalse(marked(companies, 0));

        // The service's {"Result":false}, 16 characters, is no data: the list empties in place,
        // and the rows shown go with it.
        tap(R.id.layout_company_next);
        // pickCompany cannot serve here, since its wait needs a new adapter.
        ListAdapter before = shifts.getAdapter();
        tapRow(companies, 2);
        await(() -> before.getCount() == 0);
        assertSame(before, shifts.getAdapter());
        assertEquals(0, shifts.getChildCount());
        // The pick stays marked even though its shift answer held no data.
        assertTrue(marked(companies, 2));
    }

    @Test
    public void companyPickFailsWhenTheServiceIsDown() throws Exception {
        // Stopped before the tap so the shift request fails and shows the network-failure toast;
        // the finally restarts it for later tests.
        Pad.stopService();
        try {
            tapRow(companies, 0);
            await(() -> "网络请求失败".equals(toast()));
        } finally {
            Pad.startService();
        }
    }

    @Test
    public void stepsFollowTheSelections() throws Exception {
        // With nothing picked, next is refused with a toast and the panels do not change.
        tap(R.id.layout_company_next);
        assertEquals("请选择公司", toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_company).getVisibility());

        pickCompany(0);
        // After a pick, next swaps the panels and moves the selected state from the company tab to
        // the shift tab.
        tap(R.id.layout_company_next);
        assertEquals(View.GONE, main.findViewById(R.id.rl_company).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_shift).getVisibility());
        assertTrue(main.findViewById(R.id.layout_shift).isSelected());
        assertFalse(main.findViewById(R.id.layout_company).isSelected());

        tap(R.id.layout_shift_next);
        assertEquals("请选择班次", toast());
        // The same gate one step on: refused without a shift, then the panels move to the TDC
        // step.
        tapRow(shifts, 0);
        tap(R.id.layout_shift_next);
        assertEquals(View.GONE, main.findViewById(R.id.rl_shift).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_tdc).getVisibility());
        assertTrue(main.findViewById(R.id.layout_tdc).isSelected());
        assertFalse(main.findViewById(R.id.layout_shift).isSelected());
    }

    @Test
    public void pickingAShiftShowsItsTdcAndEvictsTheLastOne() throws Exception {
        pickCompany(0);
        tapRow(shifts, 0);
        assertTrue(marked(shifts, 0));
        assertFalse(marked(shifts, 1));
        assertEquals("顺安物流有限公司", ((TextView) main.findViewById(R.id.tv_tdc_company)).getText().toString());
        assertEquals("早班", ((TextView) main.findViewById(R.id.tv_tdc_shift)).getText().toString());
        ImageView tdc = main.findViewById(R.id.iv_tdc);
        // The colour of the first pixel tells which shift's image was loaded.
        assertEquals(Color.parseColor("#E53935"), shownColor(tdc));

        String morning = Constants.SERVER_HOST_IMG_URL + "tdc/1-morning.png";
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        // ImageLoader's memory cache keys an image as its uri plus _WIDTHxHEIGHT, so this entry
        // counts as a cached copy of the morning image.
        cache.put(morning + "_64x48", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // Cleared so shownColor waits for the night image instead of reading the morning one still
        // shown.
        tdc.setImageDrawable(null);
        tapRow(shifts, 1);
        // Picking another shift removes the cached bitmaps of the previous shift's image, whatever
        // their size.
        assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri(morning, cache).isEmpty());
        assertEquals("Night shift", ((TextView) main.findViewById(R.id.tv_tdc_shift)).getText().toString());
        assertEquals(Color.parseColor("#3949AB"), shownColor(tdc));
    }

    @Test
    public void completeOpensTheTdcScreenOnceBothArePicked() throws Exception {
        tap(R.id.layout_tdc_complete);
        assertEquals("请选择公司", toast());
        pickCompany(0);
        tapRow(shifts, 0);
        // Picking a second company after a shift makes complete ask for a shift again and start
        // nothing.
        pickCompany(1);
        tap(R.id.layout_tdc_complete);
        assertEquals("请选择班次", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        tapRow(shifts, 1);
        tap(R.id.layout_tdc_complete);
        // The intent carries the picked company and shift names and the image path relative to
        // SERVER_HOST_IMG_URL.
        Intent tdc = shadowOf(main).getNextStartedActivity();
        assertEquals(TDCAct_.class.getName(), tdc.getComponent().getClassName());
        assertEquals("Harbor Freight Co.", tdc.getStringExtra("currentCompany"));
        assertEquals("Weekend", tdc.getStringExtra("currentShift"));
        assertEquals("tdc/2-weekend.png", tdc.getStringExtra("tdc"));
        // Starting the TDC screen also finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
