/*
 * Static helpers for an Android wallpaper and launcher app. They persist objects and strings to
 * files, read package, version, process, network and storage facts from system services, open
 * store pages, URLs and settings screens, and build intents for in-app pages and notification
 * taps. Store links chain together: openAppInStore calls openStoreWithReferrer, which builds a UTM
 * referrer from the app name and opens a Play web URL through openUrl. Notification intents use
 * getTopActivityClassName to decide whether to open a page directly or to route it through
 * HomeActivity with a click-type extra. The device id is cached in preferences under "aid".
 */
package com.bp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.util2.AppContext;
import com.bp.emoji.EmojiActivity;
import com.bp.launcher.activity.GameActivity;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.listener.BitmapLoadListener;
import com.bp.model.WallpaperModel;
import com.bp.widget.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import live.wallpaper.t910000812.R;

/**
 * Has no fields, so calls share nothing but platform state, preferences and files. Most methods
 * catch failures and return a fallback such as "", null, -1 or false instead of throwing.
 */
public class ObjectUtil {

    /**
     * Serializes obj with Java serialization into a file named by key in the app's private files
     * directory, replacing earlier contents. obj must be Serializable, or the write fails and is
     * only logged. The method is synchronized on the class, so two saves never write at once, and
     * a null context writes nothing.
     */
    public static synchronized <T> void saveObject(Context context, String key, T obj) {
        if (context == null) return;
        ObjectOutputStream outputStream = null;
        try {
            outputStream = new ObjectOutputStream(
                    new FileOutputStream(context.getFileStreamPath(key)));
            outputStream.writeObject(obj);
        } catch (Exception e) {
            Logger.logWarning("write parcel error : " + e);
        } catch (Error e2) {
            Logger.logWarning("write parcel error : " + e2);
        } finally {
            // Closing in finally releases the file handle whether or not writeObject succeeded.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.logWarning("write parcel close ObjectOutputStream error : " + e);
                }
            }
        }
    }

    /**
     * 获取设备绑定id
     *
     * @param context 上下文环境对象
     * @return 唯一ID | null
     */
    public static String getDeviceId(Context context) {
        // A null context returns null; otherwise the context isn't used, since preferences go
        // through AppContext and the secure setting through BpApplication.
        if (context == null) {
            return null;
        }
        String uniqueId = null;
        try {
            // The id cached under "aid" wins. When that cache is empty, ANDROID_ID is used, or a
            // random UUID if that is empty too, and the result is stored under "aid" so later
            // calls return the same value. Any exception is swallowed and the value held at that
            // moment is returned, which can be null or "".
            uniqueId = PrefsUtils.getString3(AppContext.getContext(), "aid", "");
            if (TextUtils.isEmpty(uniqueId)) {

                uniqueId = Settings.Secure.getString(BpApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(uniqueId)) {
                    uniqueId = UUID.randomUUID().toString();
                }
                PrefsUtils.putString2(AppContext.getContext(), "aid", uniqueId);
            }
        } catch (Exception e) {
        }
        return uniqueId;
    }

    public static String getPackageName2(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            // Falls back to 1 when this package's info can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static String getVersionName(Context context) {
        try {
            // Same lookup as getVersionCode, falling back to "1".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1";
    }

    public static String getGoogleAdId(Context context) {
        try {
            // Only reads what is stored under "googleId" in preferences, returning "" when nothing
            // is stored and null only if the read throws.
            return PrefsUtils.getString3(context, "googleId", "");
        } catch (Exception e) {
            Logger.logDebug("get device info, get adId error :" + e);
        }
        return null;
    }

    public static String getLanguage(Context context) {
        try {
            // Language code of the configuration's primary locale, such as "fr"; "en" is also the
            // fallback when the lookup throws.
            return context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "en";
    }

    public static String getDefaultLauncherPackage(Context context) {
        // Asks the package manager which activity would handle a plain HOME intent.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        if (res != null && res.activityInfo != null) {
            // A result in the "android" package is the platform's own chooser rather than a home
            // app, so it is reported as "none"; when nothing resolves, the result is "".
            // isDefaultLauncher and isAppOnTop compare these values against real package names.
            if (res.activityInfo.packageName.equals("android")) {
                return "none";
            } else {

                return res.activityInfo.packageName;
            }
        }
        return "";
    }

    public static String getNetworkType2(Context context) {
        try {
            // An active network of type 1 reports "WIFI", and a mobile network is graded by its
            // telephony network-type code. No active network, or any other type, reports
            // "UNAVAILABLE", while an exception such as a missing service reports "UNKNOW".
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiActive = cm.getActiveNetworkInfo();
            if (wifiActive != null && wifiActive.getType() == 1) {
                return "WIFI";
            } else if (wifiActive != null && wifiActive.getType() == ConnectivityManager.TYPE_MOBILE) {
                int networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
                // A code of -1 reports "UNAVAILABLE". The other codes are grouped as listed: 13
                // gives "4G", 3 gives "3G", and an unlisted code such as 20 falls to "UNKNOW".
                if (networkType != -1) {
                    switch (networkType) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return "2G";
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return "3G";
                        case 13:
                            return "4G";
                        default:
                            return "UNKNOW";
                    }
                } else {
                    return "UNAVAILABLE";
                }
            }
            return "UNAVAILABLE";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "UNKNOW";
    }

    public static String getProcessName(Context context) {
        try {
            // Finds this process by pid among the running app processes and returns its name, or
            // "" if it is absent or the lookup throws.
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前的进程名称
     *
     * @return 进程名称
     */
    public static String getCurrentProcessName(Context ctx) {
        // Same pid lookup as getProcessName, but it returns null for a null context or no match
        // and doesn't catch exceptions, so a failing system call reaches the caller.
        // setWebViewDataSuffix relies on this null result.
        if (ctx == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static float getStorageFreeRatio(Context context) {
        try {
            // Only primary external storage is measured, and only while it is mounted; otherwise
            // the ratio is 0.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                long freespace = getAvailableStorage(path.getPath());
                long size = getTotalStorage(path.getPath());
                // Float.valueOf widens the free count so the division runs in float. With two long
                // operands it would truncate: 16 GiB free of 64 GiB gives 0.25 here, but would
                // give 0.
                return Float.valueOf(freespace) / size;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    public static float getStorageUsedRatio(Context context) {
        try {
            // Derived from the free ratio, so unmounted storage (free ratio 0) reads as fully
            // used, 1 - 0 = 1.0; a free ratio of 0.25 gives 0.75.
            return 1.0f - getStorageFreeRatio(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1.0f;
    }

    public static boolean isLauncherInForeground(Context context) {
        // Compares this app's process name with the package that getDefaultLauncherPackage
        // reports, including its "none" result, and returns true whenever they differ.
        String launcher = getDefaultLauncherPackage(context);
        String currPackage = getProcessName(context);
        return !currPackage.equals(launcher);
    }

    public static boolean isAppOnTop(Context context) {
        try {
            // Reads the top activity of the most recent task. The result is true when it belongs
            // to this app or to any package other than the default home app. It is false when the
            // home app is on top or the lookup throws, for example on an empty task list.
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
            String pkgName1 = cn.getPackageName();
            if (!TextUtils.isEmpty(pkgName1) && !TextUtils.isEmpty(context.getPackageName())) {
                Logger.logInfo("activity stack : top pkgName = " + pkgName1);
                if (context.getPackageName().equals(pkgName1)) {
                    return true;
                } else {
                    return !pkgName1.equals(getDefaultLauncherPackage(context));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setWebViewDataSuffix(Context context) {
        //Android 9以上禁止多进程共用一个dir
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getCurrentProcessName(context);
            if (processName != null) {
                if (!context.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
    }

    public static String openDefaultAppsSettings(Activity context) {

        // Returns "" when a screen opened or when the activity is null or finishing. Otherwise it
        // returns the message of the exception that forced the fallback, which may itself be null.
        if (context == null || context.isFinishing()) {
            return "";
        }

        // Every successful path returns directly, so error is always assigned by the time control
        // reaches the fallback below.
        Exception error;
        try {
            // For the first manufacturer checked, the vendor's resolver for HOME is tried first,
            // then the settings list of preferred apps.
            if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("com.huawei.android.internal.app", "com.huawei.android.internal.app.HwResolverActivity");
                    intent.setComponent(componentName);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    context.startActivity(intent);
                    return "";
                } catch (Exception e) {
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClassName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity");
                        context.startActivity(intent);
                        return "";
                    } catch (Exception e2) {
                        error = e2;
                    }
                }
            } else if (Build.MANUFACTURER.toLowerCase().equals("samsung")) {
                // The second manufacturer checked goes straight to the default-apps settings
                // screen.
                Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                context.startActivity(intent);
                return "";
            } else {
                // All other devices get the platform's resolver activity for a HOME intent, which
                // offers the available home apps.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName componentName = new ComponentName("android", "com.android.internal.app.ResolverActivity");
                intent.setComponent(componentName);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(intent);
                return "";
            }
        } catch (Exception e) {
            error = e;
        }
        // The generic default-apps settings screen is the last attempt. The earlier error's
        // message is returned whether or not this screen opens.
        String errorMsg = error.getMessage();
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
            context.startActivity(intent);
            return errorMsg;
        } catch (Exception e3) {
            return error.getMessage();
        }
    }

    public static String readFileToString(String filePath) {
        try {
            // Lines are joined with their terminators removed, so a file holding "a\nb" yields
            // "ab"; a missing or unreadable file yields "".
            FileInputStream inputStream = new FileInputStream(filePath);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder result = new StringBuilder();
            String strLine;
            while ((strLine = reader.readLine()) != null) {
                result.append(strLine);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAppInstalled(String packagename) {
        ApplicationInfo info = null;
        // A NameNotFoundException leaves info null, so the package counts as not installed.
        try {
            PackageManager packageManager = BpApplication.getApplication().getPackageManager();
            info = packageManager.getApplicationInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void openAppInStore(Context context, String packageName) {
        openStoreWithReferrer(context, packageName, "");
    }

    public static void openGooglePlaySearch(Context context, String keyword) {
        // A null or empty keyword opens nothing; otherwise the keyword is inserted into the URI as
        // given.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        int setting = ObjectUtil.getAppEnabledState(context, "com.android.vending");

        if (setting < 0) {
            ObjectUtil.openUrl(context, "https://play.google.com/store/search?q=" + keyword + "&c=apps");
        } else {
            ObjectUtil.openInPlayStore(context, "market://search?q=" + keyword + "&c=apps");
        }
    }

    public static String getTopActivityClassName() {
        // Uses the application context and only the most recent task; the result is null when the
        // task list is null.
        ActivityManager manager = (ActivityManager) BpApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            return componentName.getClassName();
        }
        return null;
    }

    private static boolean isHomeActivityOnTop() {
        // Exact class-name match against HomeActivity; a null top name gives false.
        String activityName = getTopActivityClassName();
        String name = HomeActivity.class.getName();
        return name.equals(activityName);
    }

    /**
     * check app enabled state
     *
     * @return -1: package not exist
     * PackageManager.COMPONENT_ENABLED_STATE_ENABLED: enabled = 1
     * PackageManager.COMPONENT_ENABLED_STATE_DISABLED: disabled = 2
     * PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED: disabled until used = 4
     * PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER: disabled by users choice = 3
     */
    public static int getAppEnabledState(Context ctx, String packageName) {
        // Returns -1 for a null context or an unknown package. Otherwise it returns the raw
        // setting, which can also be 0 for the default state, so callers such as
        // openGooglePlaySearch test for a negative value.
        if (ctx == null) {
            return -1;
        }

        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (info != null) {
            return pm.getApplicationEnabledSetting(packageName);
        }
        return -1;
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        // A null or empty class name gives false without a system call.
        if ("".equals(className) || className == null) {
            return false;
        }

        try {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first 30 running services returned are searched, and the match needs the
            // full class name, not just its simple name.
            ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(30);
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure counts as not running.
            e.printStackTrace();
            return false;
        }
        return isRunning;
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets this start from a non-activity context such as a service or the
            // application. A null context skips the launch, and if no app can open the URL the
            // exception is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri webUrl = Uri.parse(url);
            intent.setData(webUrl);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Returns the last path segment: "img/sky/b.png" gives "b.png". String.split drops
        // trailing empty pieces, so "img/sky/" gives "sky".
        String[] names = url.split("/");
        return names[names.length - 1];
    }

    public static boolean isMainActivityOnTop() {
        String activityName = getTopActivityClassName();
        if (!TextUtils.isEmpty(activityName)) {
            // Compared against a literal class name rather than ActMainActivity.class, so renaming
            // that class means updating this string.
            return "com.bp.activity.ActMainActivity".equals(activityName);
        }
        return false;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * 打开url到Google Play
     */
    public static void openInPlayStore(Context context, String url) {
        // Pinning the package keeps the URI in the store app instead of offering a chooser; if
        // that start throws, the catch calls openUrl.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            Uri webUrl = Uri.parse(url);
            intent.setData(webUrl);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ObjectUtil.openUrl(context, "");
        }
    }

    /**
     * 启动APP
     *
     * @param packaName 包名
     */
    public static void launchApp(Context context, String packaName) {
        try {
            // getLaunchIntentForPackage gives null for a package that isn't installed or has no
            // launcher entry. Starting with that fails, and the exception is only printed, so
            // nothing opens.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packaName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAndroidId() {
        try {
            // Unlike getDeviceId, this reads ANDROID_ID on every call without caching, and returns
            // "" if the read throws.
            return Settings.Secure.getString(BpApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isWallpaperLocked(WallpaperModel wallpaperVo) {
        // Only level 1 with unLock 0 counts as locked; level 2, or level 1 with unLock 1, does
        // not.
        if (wallpaperVo.level == 1 && wallpaperVo.unLock == 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取app名称
     */
    public static CharSequence getAppLabel(String packageName) {
        try {
            // Returns the label shown for an installed package, or null when it isn't installed.
            ApplicationInfo ai = BpApplication.getApplication().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence title = BpApplication.getApplication().getPackageManager().getApplicationLabel(ai);
            return title;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String buildReferrer(Context context, String media) {
        String source = "";
        String referrer = "";
        try {
            // The source is built from the lowercased app name split on spaces, so an app name of
            // "Sky Live Wallpaper" becomes "lwp_sky_live_wallpaper".
            String appName = context.getString(R.string.app_name);
            String[] names = appName.toLowerCase().split(" ");
            StringBuilder names2 = new StringBuilder();
            if (names != null) {
                names2.append("lwp");
                names2.append("_");
                for (int i = 0; i < names.length; i++) {
                    names2.append(names[i]);
                    if (i < names.length - 1) {
                        names2.append("_");
                    }
                }
                source = names2.toString();
            }

            if (!TextUtils.isEmpty(source)) {
                // With media "banner" this gives
                // "utm_source=lwp_sky_live_wallpaper&utm_medium=banner". It is then URL-encoded as
                // a whole, turning '=' into %3D and '&' into %26, so it travels as one referrer
                // parameter value. A failure before this point, such as a null context, leaves "".
                referrer = "utm_source=" + source + "&utm_medium=" + media;
                Logger.logDebug("click referrer = " + referrer);
                referrer = URLEncoder.encode(referrer, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return referrer;
    }

    /**
     * 获取手机rom总容量
     */
    public static long getTotalStorage(String path) {
        StatFs sf = new StatFs(path);
        // Block count times block size in long arithmetic: 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes, which is beyond the int range.
        long blockSize = sf.getBlockSizeLong();
        long totalBlocks = sf.getBlockCountLong();
        return totalBlocks * blockSize;

    }

    /**
     * 获取手机rom剩余容量
     */
    public static long getAvailableStorage(String path) {
        StatFs sf = new StatFs(path);
        // Counts only the blocks available to apps, which can be fewer than all free blocks, and
        // multiplies by block size as getTotalStorage does.
        long blockSize = sf.getBlockSizeLong();
        long freeBlocks = sf.getAvailableBlocksLong();
        return freeBlocks * blockSize;
    }

    /**
     * 检查资源文件
     */
    public static boolean isAssetExists(Context context, String assetFileName) {
        // Lists only the root of the assets, so a nested name such as "img/a.png" never matches.
        // The requested name is trimmed before comparison, and every root entry scanned is logged
        // as a warning.
        if (context == null) {
            return false;
        }

        try {
            String[] filenameList = context.getAssets().list(""); // for all files

            for (int i = 0; i < filenameList.length; i++) {
                Logger.logWarning(filenameList[i]);
                if (filenameList[i].equals(assetFileName.trim())) {
                    return true;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void showBottomToast(Context context, int msgStrResId) {
        // Inflates the app's toast layout, shows the string resource in its message view and
        // places it at the bottom, 80 pixels up, for the long duration. The context must be
        // non-null, since nothing here catches.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.w_toast_wallpaper_choosepaper, null);
        TextView tv = layout.findViewById(R.id.message);
        tv.setText(msgStrResId);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 80);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static boolean isOwnPackage(String packageName) {
        // Compares against the package name of AppContext's context, so a null packageName gives
        // false.
        return AppContext.getContext().getPackageName().equals(packageName);
    }

    public static void openStoreWithReferrer(Context context, String pakageName, String media) {
        // An empty or null package name opens nothing.
        if (TextUtils.isEmpty(pakageName)) {
            return;
        }
        String referrer = buildReferrer(context, media);

        ObjectUtil.getAppEnabledState(context, "com.android.vending");
        // Records a click event whose action ends with media, then opens the store's web details
        // page in whatever app handles it. From openAppInStore, media is empty, so the action is
        // "Recomm_Click_" and the referrer carries an empty utm_medium.
        EventTracker.trackEvent("LWP_Recomm_Click", "Recomm_Click_" + media, pakageName, 0L);
        String packageUrl = "https://play.google.com/store/apps/details?id=" + pakageName;
        // The encoded referrer is appended as one parameter, for example
        // "&referrer=utm_source%3Dlwp_sky%26utm_medium%3Dbanner".
        if (!TextUtils.isEmpty(referrer)) {
            packageUrl += "&referrer=" + referrer;
        }
        ObjectUtil.openUrl(context, packageUrl);
    }


    /**
     * 是否免费版
     */
    public static boolean isFreeMode() {
        return false;
    }

    public static int getWallpaperLevel(WallpaperModel wallpaperVo) {
        // null gives 0. A locked wallpaper gives its level, which is 1 because only level 1 can be
        // locked; any level-2 wallpaper gives 2; everything else, including an unlocked level 1,
        // gives 0. isFreeMode returns false, so the remaining branches decide the result.
        if (wallpaperVo == null) {
            return 0;
        } else if (isFreeMode()) {
            return 0;
        } else if (isWallpaperLocked(wallpaperVo)) {
            return wallpaperVo.level;
        } else if (wallpaperVo.level == 2) {
            return 2;
        } else {
            return 0;
        }

    }

    /**
     * save bitmap
     */
    public static boolean saveBitmapAsPng(Bitmap bitmap, String filePath) {
        // Writes to the given path without creating parent folders, so a missing directory makes
        // the open throw and the result is false. PNG is lossless, so compress ignores the quality
        // argument of 90.
        Logger.logDebug("set wallpaper: save filepath = " + filePath);
        try {
            File file = new File(filePath);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 超过已保存的时间
     */
    public static boolean isTimeExpired(long saveTime, long intervalTime) {
        // The comparison is strict, so exactly intervalTime after saveTime is not yet expired.
        // With getCheckIntervalMillis (10,800,000), a time saved 3 h 1 s ago is expired, and a
        // saveTime of 0 counts as expired for any interval below the current epoch time.
        return (System.currentTimeMillis() - saveTime) > intervalTime;
    }

    public static Drawable getAppIcon(String pkgName) {
        try {
            // null when the package isn't installed.
            return BpApplication.getApplication().getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isDefaultLauncher(Context context) {
        // True only when the HOME resolution names this app; "none" and "" give false.
        String launcher = ObjectUtil.getDefaultLauncherPackage(context);
        if (!launcher.equals(context.getPackageName())) {
            return false;
        }
        return true;
    }

    public static boolean setWallpaper(Context context, Bitmap bitmap) {
        // true only means the bitmap was handed to WallpaperUtils.setWallpaperAsync; that work
        // finishes later, and its outcome isn't reported here.
        WallpaperUtils.setWallpaperAsync(context, bitmap, null);
        return true;
    }

    public static void loadBitmapInto(final Context context, String url, final BitmapLoadListener listener, int width, int height) {
        // submit() starts a Glide request at the requested size, and target.get() blocks until the
        // bitmap arrives. This must therefore run off the main thread; on the main thread Glide
        // rejects the blocking get and the listener receives onLoadFailed. Either listener call
        // happens on the calling thread.
        RequestBuilder<Bitmap> loader = Glide.with(context).asBitmap().override(width, height);
        FutureTarget<Bitmap> target = loader.load(url).submit();
        try {
            Bitmap bitmap = target.get();
            listener.onLoaded(bitmap);
        } catch (Exception e) {
            Logger.logDebug(e);
            listener.onLoadFailed();
        }
    }

    public static void loadInBackground(final Context context, final String url, final BitmapLoadListener listener) {
        // Each call starts its own new thread running ImageLoadTask with these arguments.
        Thread thread = new Thread(new ImageLoadTask(context, url, listener));
        thread.start();
    }

    public static String getStringRes(int res) {
        // Resolves through the application instance, so it needs no activity and uses the
        // application's configuration.
        return BpApplication.getInstance().getString(res);
    }

    public static Intent createPageIntent(Context context, String pkgName, int pageViewId, int index) {
        Intent intent = null;
        if (context == null) {
            return null;
        }

        // Page ids: 1 opens ActMainActivity with the package under "param_name", 2 the theme list,
        // 3 emoji, 4 games, 6 system settings. Any other id, including 5, gives null, as does a
        // null context.
        switch (pageViewId) {
            case 1://动态壁纸
                intent = new Intent(context, ActMainActivity.class);
                intent.putExtra("fromLauncher", BpApplication.getHomeActivity() != null);
                intent.putExtra("param_name", pkgName);
                intent.putExtra("fromLauncher", true);
                break;
            case 2:
                intent = new Intent(context, ThemeListActivity.class);
                break;
            case 3://emoji
                intent = new Intent(context, EmojiActivity.class);
                break;
            case 4://游戏
                intent = new Intent(context, GameActivity.class);
                break;
            case 6://设置
                intent = new Intent(Settings.ACTION_SETTINGS);
                break;
        }
        return intent;
    }

    public static Intent createNotifyIntent(Context context, String pkgName, int pageViewId, int index) {
        Intent intent = null;
        if (context == null) {
            return null;
        }

        // Each page opens directly only while HomeActivity is the top activity. Otherwise
        // HomeActivity opens with the id in "notify_click_type", and page data moves to other
        // keys: "wallppaperPkgName" for 1 and "iconId" for 2. For example, id 2 with index 7 while
        // HomeActivity is not on top gives notify_click_type 2 and iconId 7. Id 5 always targets
        // HomeActivity; unknown ids give null.
        switch (pageViewId) {
            case 1://动态壁纸
                if (isHomeActivityOnTop()) {
                    intent = new Intent(context, ActMainActivity.class);
                    intent.putExtra("fromLauncher", BpApplication.getHomeActivity() != null);
                    intent.putExtra("param_name", pkgName);
                } else {
                    intent = createHomeIntent(context, pageViewId);
                    intent.putExtra("wallppaperPkgName", pkgName);
                }
                break;
            case 2:
                if (isHomeActivityOnTop()) {
                    intent = new Intent(context, ThemeListActivity.class);
                    intent.putExtra("param_name", index);
                } else {
                    intent = createHomeIntent(context, pageViewId);
                    intent.putExtra("iconId", index);
                }
                break;
            case 3://emoji
                if (isHomeActivityOnTop()) {
                    intent = new Intent(context, EmojiActivity.class);
                } else {
                    intent = createHomeIntent(context, pageViewId);
                }
                break;
            case 4://游戏
                if (isHomeActivityOnTop()) {
                    intent = new Intent(context, GameActivity.class);
                } else {
                    intent = createHomeIntent(context, pageViewId);
                }
                break;
            case 5:
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("notify_click_type", pageViewId);
                break;
            case 6://设置
                if (isHomeActivityOnTop()) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intent = createHomeIntent(context, pageViewId);
                }
                break;
        }
        return intent;
    }

    @NonNull
    private static Intent createHomeIntent(Context context, int pageViewId) {
        // Never null, matching @NonNull; the page id in "notify_click_type" is the only extra
        // added here.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("notify_click_type", pageViewId);
        return intent;
    }

    public static String readAssetToString(Context context, String fileName) {
        try {
            // Same line joining as readFileToString, but read from the assets; a missing asset
            // gives "".
            InputStream inputStream = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder result = new StringBuilder();
            String strLine;
            while ((strLine = reader.readLine()) != null) {
                result.append(strLine);
            }
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean writeStringToFile(String content, String fileName) {
        // Null content gives false without touching the disk.
        if (content == null) {
            return false;
        }
        try {
            File file = new File(fileName);
            // Missing parent folders are created first. FileOutputStream truncates an existing
            // file, so the content replaces it.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(file);
            byte[] readContent = new byte[100 * 1024];
            int readCount = -1;
            // getBytes uses the platform default charset. The bytes are copied in chunks of up to
            // 100 KiB, so 250 KiB of text takes writes of 100, 100 and 50 KiB.
            ByteArrayInputStream fi = new ByteArrayInputStream(content.getBytes());
            while ((readCount = fi.read(readContent)) != -1) {
                fo.write(readContent, 0, readCount);
                fo.flush();
            }
            fo.close();
            fi.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveStreamToFile(InputStream fi, String fileName) {
        try {
            // Same folder creation and chunked copy as writeStringToFile, reading from the
            // caller's stream until it ends.
            File file = new File(fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fo = new FileOutputStream(file);
            byte[] readContent = new byte[100 * 1024];
            int readCount = -1;
            while ((readCount = fi.read(readContent)) != -1) {
                fo.write(readContent, 0, readCount);
                fo.flush();
            }
            fo.close();
            // The caller's stream is closed here after a full copy, so the caller can't reuse it.
            // Only IOException is caught, and it yields false.
            fi.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return false;
    }

    public static void hideKeyboard(Activity context) {

        if (context == null) {
            return;
        }

        // Using the decor view's window token hides the keyboard whichever view has focus; a
        // missing input service does nothing.
        try {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (im != null) {
                View view = context.getWindow().getDecorView();
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isKeyboardShowing(Activity context) {
        try {
            // peekDecorView is null before the window's views exist, which gives false. Otherwise
            // true means the input method manager is active and the window has a focused view,
            // which this method takes as a sign that the keyboard is showing.
            View vv = context.getWindow().peekDecorView();
            if (vv != null) {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (im.isActive() && context.getWindow().getCurrentFocus() != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getCheckIntervalMillis() {
        // 3 hours
        return 10800000L;
    }

    public static void showCenterToast(Context context, int msgStrResId) {
        // Same layout and duration as showBottomToast, but centred and shifted 80 pixels
        // vertically.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.w_toast_wallpaper_choosepaper, null);
        TextView tv = layout.findViewById(R.id.message);

        tv.setText(msgStrResId);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 80);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static <T> boolean isIndexValid(int index, List<T> list) {
        // True only for a non-null list, an index below its size and a non-null element. For [a,
        // null], index 0 is valid, while 1 (null element) and 2 (past the end) are not.
        return list != null && list.size() > index && list.get(index) != null;
    }

    public static void reportNotifyClick(int pageViewId) {
        // Uses the same page ids as createNotifyIntent and sends one event per id under
        // "Notify_service"; any other id records nothing.
        switch (pageViewId) {
            case 1://动态壁纸
                EventTracker.trackEvent("Notify_service", "notify_wallpaper_click", "", 0L);
                break;
            case 2:
                EventTracker.trackEvent("Notify_service", "notify_icon_click", "", 0L);
                break;
            case 3://emoji
                EventTracker.trackEvent("Notify_service", "notify_emoji_click", "", 0L);
                break;
            case 4://游戏
                EventTracker.trackEvent("Notify_service", "notify_game_click", "", 0L);
                break;
            case 5:
                EventTracker.trackEvent("Notify_service", "notify_boost_click", "", 0L);
                break;
            case 6://设置
                EventTracker.trackEvent("Notify_service", "notify_setting_click", "", 0L);
                break;
        }
    }

    public static void copyAssetToFile(Context context, String fileName, File newfile) {
        try {
            InputStream is;
            // Missing parent folders are created, then the asset is copied in 10 KiB chunks until
            // read returns no more bytes. An existing target is overwritten, and an IOException is
            // only printed.
            if (newfile != null && !newfile.getParentFile().exists()) {
                newfile.getParentFile().mkdirs();
            }
            is = context.getAssets().open(fileName);

            FileOutputStream fos = new FileOutputStream(newfile);
            byte[] buffer = new byte[10240];
            int count;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isGooglePlayServicesAvailable() {
        boolean result = false;
        try {
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            int status = instance.isGooglePlayServicesAvailable(BpApplication.getApplication());
            // Status 0 means the services are usable. Any other status gives false and is logged
            // only when the platform marks it as user-resolvable; any exception also gives false.
            if (status != 0) {
                if (instance.isUserResolvableError(status)) {
                    Logger.logWarning("check google play services error: " + instance.getErrorString(status));
                }
            } else {
                result = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * copy asset to file
     *
     * @param fileName 资源名称
     * @param target   拷贝到哪去
     */
    public static void downloadAssetAsync(Context context, String fileName, File target) {

        // Each call starts its own new thread running FileActionTask with these arguments.
        Thread thread = new Thread(new FileActionTask(context, fileName, target));
        thread.start();
    }

    public static AlertDialog showMobileDownloadDialog(final Context context, final DialogHelper.OnAlertDialogClickListener clickListener) {
        // Only an Activity context with a listener gets a dialog; anything else returns null. The
        // time is saved under "net_last_check_time" before the activity state is checked, so it is
        // updated even when no dialog appears.
        if (context != null && context instanceof Activity && clickListener != null) {
            PrefsUtils.putLong2(context, "net_last_check_time", System.currentTimeMillis());
            DialogHelper dialogHelper = new DialogHelper(context);
            dialogHelper.setMsg("Mobile network environment, enable to download the wallpaper?");
            final AlertDialog alertDialog = dialogHelper.getDialog();
            //为对话框添加相应的事件监听
            dialogHelper.setListener(new DialogHelper.OnAlertDialogClickListener() {
                @Override
                public void onForbidClick() {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    clickListener.onForbidClick();
                }

                @Override
                public void onConfirmClick() {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    clickListener.onConfirmClick();
                }
            });
            // A dialog can't be shown on a finishing or destroyed activity because its window is
            // going away. In that case null is returned, and the caller's listener is never
            // called.
            if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                return null;
            } else if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
                return null;
            } else {
                alertDialog.show();
                return alertDialog;
            }

        } else {
            return null;
        }
    }
}
