/*
 * Each method compares Build.MANUFACTURER, ignoring case, with one fixed maker name and returns
 * whether they match; nothing is cached.
 */
package com.bp.applist;

import android.os.Build;

public class DeviceChecks {
    public static boolean isMeizu() {

        String manufacturer = "meizu";
        // Calling equalsIgnoreCase on the literal gives false, not an exception, when MANUFACTURER
        // is null.
        if (manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }

        return false;
    }

    public static boolean isXiaomi(){
        String manufacturer = "xiaomi";
        if (manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }

        return false;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
