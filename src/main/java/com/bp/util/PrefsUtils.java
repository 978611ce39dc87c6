/*
 * Typed read and write helpers over one private SharedPreferences file named "bpset", shared by
 * every method here. A null context makes each getter return its default and each setter do
 * nothing. Writes use apply(), so readers see the new value at once while the disk write happens
 * in the background.
 */
package com.bp.util;

import android.content.Context;

public class PrefsUtils {
    public static String getString(Context context, String name, String defValue) {
        if (context != null) {
            // Reading a key that was stored with a different type throws ClassCastException from
            // SharedPreferences.
            return context.getSharedPreferences("bpset", Context.MODE_PRIVATE).getString(name, defValue);
        }
        return defValue;
    }

    public static void putString(Context context, String name, String value) {
        if (context != null) {
            context.getSharedPreferences("bpset", Context.MODE_PRIVATE).edit().putString(name, value).apply();
        }
    }

    public static int getInt(Context context, String name, int defValue) {
        if (context != null) {
            return context.getSharedPreferences("bpset", Context.MODE_PRIVATE).getInt(name, defValue);
        }
        return defValue;
    }

    public static void putInt(Context context, String name, int value) {
        if (context != null) {
            context.getSharedPreferences("bpset", Context.MODE_PRIVATE).edit().putInt(name, value).apply();
        }
    }

    public static boolean getBoolean(Context context, String name, boolean defValue) {
        if (context != null) {
            return context.getSharedPreferences("bpset", Context.MODE_PRIVATE).getBoolean(name, defValue);
        }
        return defValue;
    }

    public static void putBoolean(Context context, String name, boolean value) {
        if (context != null) {
            context.getSharedPreferences("bpset", Context.MODE_PRIVATE).edit().putBoolean(name, value).apply();
        }
    }

    /**
     * getLong on a key stored by putInt throws rather than widening the value.
     */
    public static long getLong(Context context, String name, long defValue) {
        if (context != null) {
            return context.getSharedPreferences("bpset", Context.MODE_PRIVATE).getLong(name, defValue);
        }
        return defValue;
    }

    public static void putLong(Context context, String name, long value) {
        if (context != null) {
            context.getSharedPreferences("bpset", Context.MODE_PRIVATE).edit().putLong(name, value).apply();
        }
    }

    /**
     * The numbered variants delegate unchanged to the plain ones, so they read and write the same
     * keys in the same file. A value put with putString2 is read back by getString.
     */
    public static String getString3(Context context, String name, String defValue) {
        return getString(context, name, defValue);
    }

    public static void putString2(Context context, String name, String value) {
        putString(context, name, value);
    }

    public static boolean getBoolean2(Context context, String name, boolean defValue) {
        return getBoolean(context, name, defValue);
    }

    public static void putBoolean2(Context context, String name, boolean value) {
        putBoolean(context, name, value);
    }

    public static long getLong2(Context context, String name, long defValue) {
        return getLong(context, name, defValue);
    }

    public static void putLong2(Context context, String name, long value) {
        putLong(context, name, value);
    }
}
