/*
 * Reads Android system properties through the hidden android.os.SystemProperties class, found by
 * reflection. The static initializer looks up each getter and the setter once and stores the
 * Method handles. get then calls the cached single-argument getter. If a lookup fails, the error
 * is printed and that handle and every handle after it stay null.
 */
package com.bp.util;

import java.lang.reflect.Method;

public class SystemPropertyUtil {
    private static Method getMethod;
    private static Method getWithDefaultMethod;
    private static Method getIntMethod;
    private static Method getLongMethod;
    private static Method getBooleanMethod;
    private static Method setMethod;

    static {
        try {
            // Runs once, when the class is first loaded. On a platform without SystemProperties,
            // the exception is printed and swallowed instead of failing class loading.
            initMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void initMethods() throws Exception {
        Class<?> clz = Class.forName("android.os.SystemProperties");
        getMethod = clz.getDeclaredMethod("get", String.class);
        getMethod.setAccessible(true);

        getWithDefaultMethod = clz.getDeclaredMethod("get", String.class, String.class);
        getWithDefaultMethod.setAccessible(true);

        getIntMethod = clz.getDeclaredMethod("getInt", String.class, Integer.TYPE);
        getIntMethod.setAccessible(true);

        getLongMethod = clz.getDeclaredMethod("getLong", String.class, Long.TYPE);
        getLongMethod.setAccessible(true);

        getBooleanMethod = clz.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
        getBooleanMethod.setAccessible(true);

        setMethod = clz.getDeclaredMethod("set", String.class, String.class);
        setMethod.setAccessible(true);
    }


    /**
     * Any exception from invoke returns null, including the NullPointerException thrown when
     * getMethod was never set. So null can mean either a failed lookup or a failed call.
     */
    public static String get(String key) {
        try {
            return (String) getMethod.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
