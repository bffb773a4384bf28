package com.sysafen.pad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysafen.pad.bean.MainComResBean;
import com.sysafen.pad.bean.MainShiftResBean;

import java.util.List;

import org.junit.Test;

public class JSONUtilsTest {

    @Test
    public void listsStopAtTheFirstItemThatLacksAKey() {
        List<MainComResBean> companies = JSONUtils.getMainComRes(
                "[{\"companyName\":\"东方仓储\",\"id\":3},{\"companyName\":\"B\"},{\"companyName\":\"C\",\"id\":\"5\"}]");
        assertEquals(1, companies.size());
        assertEquals("东方仓储", companies.get(0).getCompanyName());
        assertEquals("3", companies.get(0).getId());

        List<MainShiftResBean> shifts = JSONUtils.getMainShiftRes(
                "[{\"shiftRuleName\":\"早班\",\"tdc\":\"t/1.png\"},{\"tdc\":\"t/2.png\"},{\"shiftRuleName\":\"C\",\"tdc\":\"t/3.png\"}]");
        assertEquals(1, shifts.size());
        assertEquals("t/1.png", shifts.get(0).getTdc());

        assertTrue(JSONUtils.getMainComRes("{\"Result\":false}").isEmpty());
    }

    @Test
    public void resultBodiesMapOntoTheirBeans() {
        assertTrue(JSONUtils.getLoginResponse("{\"Result\":true}").isResult());
        assertTrue(JSONUtils.getFalseResponse("{\"Result\":true}").isResult());
        assertFalse(JSONUtils.getFalseResponse("{}").isResult());
    }
}
