/*
 * Application singleton whose static fields hold state shared across the app, such as the
 * instance, asset cache, settings, data path and startup flags. onCreate publishes the instance
 * and registers itself for activity lifecycle callbacks. It then sets up Firebase and Crashlytics
 * when Play services exist, starts a new session id and computes the data path. The remaining
 * startup work goes to InitTask on a pooled thread, which fills the device fields used by
 * getServerParams and loads remote-config defaults. Until that task runs, those fields keep their
 * initial values.
 */
package com.bp;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.bp.util2.AppContext;
import com.bp.util2.Md5Utils;
import com.bp.applist.BitmapLoader;
import com.bp.applist.IconPaths;
import com.bp.applist.SettingsManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.action.LauncherContext;
import com.bp.request.AssetDownloader;
import com.bp.util.ActivityEventReporter;
import com.bp.util.DeviceInfo;
import com.bp.util.DeviceInfoCollector;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.QuickAppManager;
import com.bp.util.SharedCounter;
import com.bp.util.ThreadPoolManager;
import com.bp.util.billing.BillingManager;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Stack;
import java.util.UUID;

import live.wallpaper.t910000812.R;

public class BpApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static int launchCount;
    public static BpApplication instance;
    /**
     * Loaded on the first getAppFolderIcon call and then kept for the life of the process; a null
     * load result is retried on the next call.
     */
    private static Bitmap appFolderIcon;
    public static AssetDownloader cacheStore;
    private HomeActivity homeActivity;
    public static String dataPath;
    public static boolean inForeground;
    /**
     * Held softly so the garbage collector can reclaim the wallpaper under memory pressure;
     * loadWallpaperBitmap then rebuilds it from the SVG.
     */
    private static SoftReference<Bitmap> bitmapCache;
    /**
     * Placeholder sent as "cid" until loadDeviceInfo replaces it with the real package name.
     */
    private String packageName = "LiveWallpaperAPK";
    /**
     * Holds the device model, not an identifier; loadDeviceInfo sets it and getServerParams
     * URL-encodes it as "dev".
     */
    private String deviceId;
    private int versionCode;
    private Stack<Activity> activityStack = new Stack<>();
    public static QuickAppManager settings;
    public static FirebaseAnalytics firebaseAnalytics;
    private boolean flag = false;
    /**
     * Set only by onStartupDone, which runs on InitTask's pool thread rather than the main thread.
     */
    public static boolean initialized;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * Set as soon as initFirebase starts, even when Play services are missing or setup throws.
     */
    public static boolean firebaseInitStarted;
    private static FirebaseRemoteConfig remoteConfig;
    public static int appVersion;
    public boolean ready = false;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    static {
        // Runs once at class load, so every SmartRefreshLayout built afterwards gets these header
        // and footer creators without setup per layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new ClassicsHeaderCreator());

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new ClassicsFooterCreator());
    }

    /**
     * Null before onCreate has assigned the instance, or before setHomeActivity has registered
     * one.
     */
    public static HomeActivity getHomeActivity() {
        if (getInstance() != null) {
            return getInstance().homeActivity;
        }
        return null;


    }

    /**
     * Null until InitTask has called initRemoteConfig on its background thread.
     */
    public static FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static Bitmap getAppFolderIcon() {
        if (appFolderIcon == null) {
            appFolderIcon = BitmapLoader.loadAssetBitmap(getApplication(), "app_folder.png");
        }
        return appFolderIcon;
    }

    public static void logDeviceInfo() {

        try {
            // Depends on the instance having been assigned in onCreate; any exception here is only
            // printed.
            DisplayMetrics dm = BpApplication.getApplication().getResources().getDisplayMetrics();
            Logger.logInfo("screen width*height=" + dm.widthPixels + "*" + dm.heightPixels);
            String thirdAppID = BpApplication.getApplication().getString(R.string.facebook_app_id);
            Logger.logInfo("facebook_app_id = " + thirdAppID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that InitTask calls right after onStartupDone.
     */
    final void onStartupStage() {
    }

    final void onStartupDone() {
        // From now on the left page also builds its quick entry and music pages.
        initialized = true;
    }

    private void startInitTasks() {
        final InitTask task = new InitTask(this);
        // Runs off the main thread, so onCreate returns before device info, the ad ID and remote
        // config are ready.
        ThreadPoolManager.getCachedExecutor().execute(task);
    }

    /**
     * Called from InitTask; it copies the version code, the model (into deviceId) and the package
     * name that getServerParams reports.
     */
    final void loadDeviceInfo() {
        com.bp.util2.DeviceInfo deviceInfo = com.bp.util2.DeviceInfo.getInstance();
        versionCode = deviceInfo.getVersionCode();
        deviceId = deviceInfo.getModel();
        packageName = getPackageName();
    }

    final void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Only in-app defaults from the XML resource are applied here; nothing in this method
        // fetches remote values.
        remoteConfig.setDefaults(R.xml.firebase_remote_config);
    }

    private void initFirebase() {
        firebaseInitStarted = true;
        try {

            // Without Play services, all Firebase and Crashlytics setup is skipped and
            // firebaseAnalytics stays null.
            if (ObjectUtil.isGooglePlayServicesAvailable()) {
                Logger.logDebug("--> start to init firebase!");
                FirebaseApp.initializeApp(getApplication());
                firebaseAnalytics = FirebaseAnalytics.getInstance(getApplication());
                Fabric.Builder builder = new Fabric.Builder(this);
                builder.kits(new Crashlytics());
                builder.debuggable(false);
                Fabric.with(builder.build());
                // Crash reports are tagged with the Android ID.
                Crashlytics.setUserIdentifier(ObjectUtil.getAndroidId());
            } else {
                Logger.logWarning("google play server is missing --> stop to init firebase!");
            }
        } catch (Exception e) {
            // The exception is logged rather than rethrown, so a Firebase failure does not stop
            // application startup.
            Logger.logException(e);
        }
    }

    // Replaces the system MONOSPACE typeface with the bundled font via reflection
    private void overrideMonospaceFont() {
        Typeface btNormal = Typeface.createFromAsset(getAssets(), "ArialRegular.ttf");
        // If the field is missing or cannot be set, the exception is swallowed and the system
        // monospace font stays in place.
        try {
            Field fontFamily = Typeface.class.getDeclaredField("MONOSPACE");
            fontFamily.setAccessible(true);
            fontFamily.set(null, btNormal);
        } catch (Exception e) {

        }
    }

    /**
     * Example: versionCode 42 and model "Pixel 4" give version="42" and dev="Pixel+4", because
     * URLEncoder turns spaces into '+'; cid is the package name once loadDeviceInfo has run.
     */
    public HashMap<String, String> getServerParams() {
        HashMap<String, String> result = new HashMap<>();
        result.put("cid", packageName);
        result.put("version", String.valueOf(versionCode));
        result.put("dev", URLEncoder.encode(deviceId));
        result.put("language", ObjectUtil.getLanguage(getApplication()));
        return result;
    }

    public HashMap<String, String> getDeviceParams() {

        // A new collector is built on every call, so the values are read fresh each time instead
        // of cached.
        DeviceInfoCollector infoCollector = new DeviceInfoCollector(getApplication(), null);
        DeviceInfo info = infoCollector.getInfo();

        com.bp.util2.DeviceInfo systemDeviceInfo = com.bp.util2.DeviceInfo.getInstance();

        HashMap<String, String> result = new HashMap<>();

        result.put("aid", ObjectUtil.getDeviceId(getApplication()));

        result.put("gid", ObjectUtil.getGoogleAdId(getApplication()));
        result.put("deviceName", info.getProductModel());
        result.put("deviceManufacturer", systemDeviceInfo.getBrand());

        result.put("brand", info.getProductBrand());
        result.put("resolution", info.getProductCode());
        result.put("osVersion", info.getOsVersion() + "");
        result.put("networkType", ObjectUtil.getNetworkType2(getApplication()));
        result.put("language", ObjectUtil.getLanguage(getApplication()));
        // Read from the context at call time, so unlike getServerParams it does not depend on
        // loadDeviceInfo having run.
        result.put("version", ObjectUtil.getVersionCode(getApplication()) + "");
        return result;
    }

    public String getDataPath() {

        // Uses the app-specific external Downloads directory and falls back to internal storage
        // when external storage is unavailable; the directory is not created here.
        File filesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (filesDir == null || TextUtils.isEmpty(filesDir.getAbsolutePath())) {
            Logger.logInfo("sd card is null");
            filesDir = getFilesDir();
        }

        // Example: ".../files/Download" becomes ".../files/Download/lwp/data".
        return filesDir.getAbsoluteFile() + "/lwp/data";
    }


    public String getDefaultTypeCode() {

        String code = getResources().getString(R.string.default_type_code);

        return code;
    }

    public String getWallpaperCacheDir() {
        // Only builds the path; the directory is not created here.
        return new File(getExternalCacheDir(), "wallpaper").getAbsolutePath();
    }

    //初始化SessionId (基于随机UUID生成)
    public void initSessionId() {
        // Resets the shared counter so its numbering restarts with each new session.
        SharedCounter.count = 0;
        UUID idOne = UUID.randomUUID();

        // The id is the MD5 of a random UUID plus the current milliseconds; it is stored under
        // "sid" and replaced every time onCreate runs in a new process.
        String sessionId = Md5Utils.getStringMd5(idOne.toString() + System.currentTimeMillis());
        Logger.logDebug("----->UUID = " + idOne);
        PrefsUtils.putString2(this, "sid", sessionId);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        Logger.logInfo("activity stack : destroyed activity name = " + activity.getLocalClassName());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recomputed on every activity stop; onCreate sets it to true, and this check decides
        // whether the app is still on top.
        inForeground = ObjectUtil.isAppOnTop(this);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.logInfo("activity stack : pause stack size = " + activityStack.size());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

        Logger.logInfo("activity stack : resume stack size = " + activityStack.size());
        // Reports each resume, including returns to an activity already open, under the activity's
        // short class name.
        ActivityEventReporter.reportActivityOpen(activity.getComponentName().getShortClassName());
    }

    @Override
    public void onCreate() {
        Logger.logDebug("BpApplication begin");
        AppContext.init(this);
        super.onCreate();
        inForeground = true;

        registerActivityLifecycleCallbacks(this);
        ObjectUtil.setWebViewDataSuffix(this);
        // getInstance and getApplication return null until this line, so initFirebase,
        // logDeviceInfo and other static callers must run after it.
        instance = this;
        AppContext.init(this);

        cacheStore = AssetDownloader.getInstance(this, "lwp_cache");

        settings = QuickAppManager.getInstance();

        // The launcher environment is installed only once per process.
        if (!AppEnvironment.isInstalled()) {
            AppEnvironment.install(new LauncherContext(this));
        }

        initFirebase();
        // The session id is created before any background work starts, so InitTask and later
        // callers see the new "sid".
        initSessionId();

        overrideMonospaceFont();
        // Computed once and kept in a static field, so other code reads the same path without
        // calling getDataPath again.
        dataPath = getDataPath();
        startInitTasks();

        logDeviceInfo();
        BillingManager.init(this);
        com.bp.service.ServiceStarter.startServices(this);
        // Explicit broadcast aimed at the one receiver class, sent on every application start.
        sendBroadcast(new android.content.Intent(this, com.bp.lockscreen.UnlockProtectReceiver.class));

        Logger.logDebug("BpApplication end");
    }

    public static BpApplication getInstance() {
        return instance;
    }

    public static BpApplication getApplication() {
        return instance;
    }


    public void startAdIdThread() {
        // Each call starts a new thread and repeats the fetch; nothing checks whether an ID is
        // already stored.
        AdIdThread adIdThread = new AdIdThread(this);
        adIdThread.start();
    }


    public static void setHomeActivity(HomeActivity homeActivity) {
        // If the application instance does not exist yet, the call is ignored.
        if (getInstance() != null) {
            getInstance().homeActivity = homeActivity;
        }
    }

    public static Bitmap loadWallpaperBitmap(int width, int height) {

        Bitmap result = null;

        try {
            boolean needReload = true;

            // A cached bitmap is returned whatever width and height are requested; the size only
            // matters when the SVG is reloaded.
            if (bitmapCache != null) {
                Bitmap cache = bitmapCache.get();
                if (cache != null) {
                    result = cache;
                    needReload = false;
                }
            }


            if (needReload) {
                String typeCode = SettingsManager.getInstance().getIconStylePack();
                // Example: style pack "3" gives the path "<iconDir>lwp_3_path.svg".
                String path = IconPaths.getIconDir() + "lwp_" + typeCode + "_path.svg";

                Bitmap bitmap = BitmapLoader.loadSvgBitmap(path, width, height);
                // If loading returns null, the soft reference holds null and the next call tries
                // again.
                bitmapCache = new SoftReference<>(bitmap);
                result = bitmap;

            }

        } catch (Exception e) {
            // On failure the method returns null, or the cached bitmap if one was found before the
            // exception.
            e.printStackTrace();
        }

        return result;

    }


}
