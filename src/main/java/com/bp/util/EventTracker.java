package com.bp.util;

import android.os.Bundle;
import android.util.Log;

import com.bp.BpApplication;

/**
 * Desc：上报类
 */

public class EventTracker {

    /**
     * Sends to Firebase as the event "category_action", then to com.bp.report.EventTracker only if the stored
     * switch allows; that switch defaults to on. Each send fails on its own without stopping the
     * other.
     */
    public static void trackEvent(String category, String action, String label, long value) {
        Log.d("bpset", "EventTracker category= " + category + "  action=" + action + " label=" + label + " value=" + value);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            bundle.putString("label", label);
            bundle.putLong("value", value);
            BpApplication.firebaseAnalytics.logEvent(category + "_" + action, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            boolean enable = PrefsUtils.getBoolean(BpApplication.getApplication(), "sp_key_wallpaper_upload_info", true);
            if (enable)
                com.bp.report.EventTracker.track(category, action, label, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
