package com.bp.core.tools;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's RAM in bytes, as the activity manager reports it.
 */
public class MemoryUtils {

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return readMemoryInfo(context).totalMem;
    }

    public static long getFreeMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = readMemoryInfo(context);
        return info.totalMem - info.availMem;
    }
}
