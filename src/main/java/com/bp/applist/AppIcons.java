/*
 * Builds app icons from an icon style pack stored on disk, and groups app lists by a label key.
 * loadIcon starts from the system icon. It then looks for a pack file in three steps: the exact
 * package name in ParamStore.params, then the last segment of the package name for brand and
 * platform packages, then a few name keywords. If no file name is found, it draws the pack's
 * background and foreground around the system icon. Every pack file is named "lwp_" plus the style
 * pack from SettingsManager plus a suffix.
 */
package com.bp.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.params.ParamStore;
import live.wallpaper.t910000812.R;

public class AppIcons {
    /**
     * Packages listed here skip only the last-segment match in loadIcon; an exact ParamStore entry
     * or a keyword still applies to them.
     */
    private static List<String> excludedPackages = Arrays.asList("com.appannie.app");

    /**
     * Returns null for a null list or when distinctApps fails. Otherwise each key from
     * LabelUtils.getGroupKey maps to its apps in input order, and null entries are skipped.
     */
    public static Map<String, List<App>> groupByLabel(List<App> appList) {
        if (appList == null) {
            return null;
        }

        HashMap<String, List<App>> appListMap = new HashMap<>();
        List<App> distinctList = distinctApps(appList);

        if (distinctList == null) {
            return null;
        }

        for (App app : distinctList) {
            if (app == null) {
                continue;
            }

            String newLabel = LabelUtils.getGroupKey(app._label);

            if (appListMap.containsKey(newLabel)) {
                List<App> list = appListMap.get(newLabel);

                if (list != null) {
                    list.add(app);
                }
            } else {
                List<App> list = new ArrayList<>();
                list.add(app);
                appListMap.put(newLabel, list);
            }
        }

        return appListMap;
    }

    /**
     * Keeps the first of each group of equal apps, in input order, by checking every item against
     * those already kept, so the cost grows with the square of the size. Null entries never match
     * and so each one is kept. A null list throws inside the try, and the method returns null.
     */
    public static List<App> distinctApps(List<App> list) {
        try {
            ArrayList<App> distinctList = new ArrayList<>();

            for (int i = 0; i <= (list.size() - 1); i++) {
                App app = list.get(i);

                boolean contains = false;

                for (App localApp : distinctList) {
                    if (localApp != null && localApp.equals(app)) {
                        contains = true;
                        break;
                    }
                }

                if (!contains) {
                    distinctList.add(app);
                }
            }

            return distinctList;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    /**
     * Returns null only when a step outside the inner try throws. A missing pack file still yields
     * a BitmapDrawable, because BitmapFactory.decodeFile returns null when it can't read the path.
     */
    public static Drawable loadIcon(String packageName) {
        try {
            String iconsPath = IconPaths.getIconDir();
            Drawable iconImage = null;

            try {
                PackageManager packageManager = BpApplication.getApplication().getPackageManager();
                iconImage = packageManager.getApplicationIcon(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A package unknown to the PackageManager leaves iconImage null, so the pack
            // background stands in for the system icon.
            if (iconImage == null) {
                iconImage = loadIconFile("_bg.png");
            }

            if (TextUtils.isEmpty(iconsPath)) {
                return iconImage;
            }


            Logger.logDebug("IconPackgeName :" + packageName);

            Bitmap packageIconBitmap;
            String iconPath = "";

            if (ParamStore.params.containsKey(packageName)) {
                String iconStylePack = SettingsManager.getInstance().getIconStylePack();
                iconPath = "lwp_" + iconStylePack + ParamStore.params.get(packageName) + ".png";
                Logger.logInfo("icon1--> app11 : " + packageName + " iconName: " + iconPath);
            } else {
                if (!excludedPackages.contains(packageName) && (packageName.contains(Build.BRAND.toLowerCase()) || packageName.contains("com.android") || packageName.contains("com.google"))) {
                    // For a name such as "com.android.camera" the segment is "camera", so the
                    // first key in the map's iteration order that ends in "camera" is used; the
                    // segment "game" never matches.
                    String[] packagePathSplitter = packageName.split("\\.");

                    // match system packages by the last part of their name
                    for (String key : ParamStore.params.keySet()) {
                        if (key.endsWith(packagePathSplitter[packagePathSplitter.length - 1]) && !("game").equals(packagePathSplitter[packagePathSplitter.length - 1])) {
                            String iconStylePack = SettingsManager.getInstance().getIconStylePack();
                            iconPath = "lwp_" + iconStylePack + ParamStore.params.get(key) + ".png";
                            Logger.logInfo("icon1--> app : " + packageName + " key:" + key + " iconName: " + iconPath);
                            break;
                        }
                    }

                }
            }

            // Each keyword check runs in turn and a later one overwrites an earlier one, so a name
            // containing both "browser" and "chrome" ends with "_17.png".
            if (TextUtils.isEmpty(iconPath)) {
                if (packageName.contains("browser"))
                    iconPath = "lwp_" + SettingsManager.getInstance().getIconStylePack() + "_2.png";

                if (packageName.contains("contacts"))
                    iconPath = "lwp_" + SettingsManager.getInstance().getIconStylePack() + "_1.png";

                if (packageName.contains("chrome"))
                    iconPath = "lwp_" + SettingsManager.getInstance().getIconStylePack() + "_17.png";
            }

            if (TextUtils.isEmpty(iconPath)) {
                String bgPath = IconPaths.getIconDir() + "lwp_" + SettingsManager.getInstance().getIconStylePack() + "_bg.png";
                Bitmap bitmapBg = BitmapFactory.decodeFile(bgPath);

                String fgPath = IconPaths.getIconDir() + "lwp_" + SettingsManager.getInstance().getIconStylePack() + "_fg.png";
                Bitmap bitmapFg = BitmapFactory.decodeFile(fgPath);

                return BitmapLoader.createIconDrawable(bitmapBg, bitmapFg, iconImage);
            }

            // The file name is appended directly to the directory string fetched at the start,
            // with no separator added.
            iconPath = iconsPath + iconPath;
            packageIconBitmap = BitmapFactory.decodeFile(iconPath);

            return new BitmapDrawable(packageIconBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The type is appended straight after the style pack, so it carries its own suffix and
     * extension, as in "_bg.png". The drawable's bitmap is null when the file can't be decoded.
     */
    public static Drawable loadIconFile(String type) {
        try {
            String iconsPath = IconPaths.getIconDir();
            String bgPath = iconsPath + "lwp_" + SettingsManager.getInstance().getIconStylePack() + type;
            Bitmap bitmap = BitmapFactory.decodeFile(bgPath);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to the pack's "_42.png" file when the bundled logo comes back null or when
     * getDrawable throws.
     */
    public static Drawable getDefaultIcon(Context context) {
        try {
            Drawable icon = context.getResources().getDrawable(R.drawable.logo);

            if (icon == null) {
                icon = loadIconFile("_42.png");
            }
            return icon;
        } catch (Exception e) {
            Drawable iconOfDefaultType = loadIconFile("_42.png");
            return iconOfDefaultType;
        }
    }

}
