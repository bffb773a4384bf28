package com.sysafen.pad.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens: BaseAct adds each one when it is created and removes it when it is
 * destroyed.
 */
public class ExitUtils {
    private static ExitUtils instance;

    /**
     * Public and mutable. Removal happens on this list directly.
     */
    public List<Activity> activityList = new LinkedList<>();

    private ExitUtils() {
    }

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized ExitUtils getInstance() {
        if (instance == null) {
            instance = new ExitUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Does not check for duplicates, so adding an activity twice lists it twice.
        activityList.add(activity);
    }
}
