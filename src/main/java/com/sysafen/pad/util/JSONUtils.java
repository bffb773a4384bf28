/*
 * Turns server responses into beans. Two kinds map whole through one shared Gson instance, and the
 * company and shift lists are read by hand from a top-level JSON array.
 */
package com.sysafen.pad.util;

import com.google.gson.Gson;
import com.sysafen.pad.bean.FalseResponseBean;
import com.sysafen.pad.bean.LoginResponseBean;
import com.sysafen.pad.bean.MainComResBean;
import com.sysafen.pad.bean.MainShiftResBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
    /**
     * Public and mutable, so getGsonInstance returns whatever gson holds at call time.
     */
    public static Gson gson = new Gson();

    public static Gson getGsonInstance() {
        return gson;
    }

    public static FalseResponseBean getFalseResponse(String str) {
        return getGsonInstance().fromJson(str, FalseResponseBean.class);
    }

    public static LoginResponseBean getLoginResponse(String str) {
        return getGsonInstance().fromJson(str, LoginResponseBean.class);
    }

    public static List<MainComResBean> getMainComRes(String str) {
        // Each array element is reparsed as an object, and its companyName and id are read as
        // strings. A JSONException, such as a non-array body or a missing key, is only printed, so
        // the list holds the items parsed before it: if the third element lacks id, two items come
        // back. The result is never null; an empty array gives an empty list.
        List<MainComResBean> comList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = new JSONObject(jsonArray.get(i).toString());
                MainComResBean mainComResBean = new MainComResBean();
                mainComResBean.setCompanyName(temp.getString("companyName"));
                mainComResBean.setId(temp.getString("id"));
                comList.add(mainComResBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comList;
    }

    /**
     * Same scheme as getMainComRes, reading shiftRuleName and tdc; a failure likewise returns the
     * items parsed so far.
     */
    public static List<MainShiftResBean> getMainShiftRes(String str) {
        List<MainShiftResBean> shiftList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = new JSONObject(jsonArray.get(i).toString());
                MainShiftResBean mainShiftResBean = new MainShiftResBean();
                mainShiftResBean.setShiftRuleName(temp.getString("shiftRuleName"));
                mainShiftResBean.setTdc(temp.getString("tdc"));
                shiftList.add(mainShiftResBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shiftList;
    }
}
