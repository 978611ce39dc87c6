/*
 * Static values shared by other classes: keyword and package-name lists for matching apps,
 * category display names in a fixed order, short source keys and a storage folder name. Nothing
 * here is computed.
 */
package com.bp.applist;

public class AppConstants {
    public static final String[] browserKeywords = {"chrome", "browser"};
    public static final String[] messagingApps = {
            "com.samsung.android.messaging",
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.motorola.messaging"
    };
    public static final String[] socialApps = {
            "com.facebook.katana",
            "com.whatsapp"
    };



    public static final String[] categoryNames = {
            "Wallpapers",
            "Live Wallpapers",
            "Icon Packs",
            "Featured",
            "Themes",
            "Games",
            "Others"
    };

    /**
     * These key strings are not final, so code elsewhere can reassign them at runtime.
     */
    public static String selfSourceKey = "self";
    public static String browserSourceKey = "browser";
    public static String storeSourceKey = "gp";

    public static String storageFolder = "livepix.fun.lwp";
}
