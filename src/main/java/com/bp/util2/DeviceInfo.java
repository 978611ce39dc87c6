/*
 * Reports the app version code, device brand, model, SDK level and network state from one shared
 * instance. That instance is built lazily on AppContext's context, so AppContext.init must have
 * run before the first getInstance call, or the constructor throws on a null context.
 */
package com.bp.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 获得手机信息
 */
public final class DeviceInfo {
    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context ctext) {
        context = ctext.getApplicationContext();
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(AppContext.getContext());
        }
        return instance;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用版本号 获取失败 -1
     */
    public int getVersionCode() {
        // The result stays -1 both when the package manager is null and when the package lookup
        // fails.
        int version = -1;
        PackageInfo pinfo;
        final PackageManager manager = context.getPackageManager();
        if (manager != null) {
            try {
                pinfo = manager.getPackageInfo(context.getPackageName(), 0);
                version = pinfo.versionCode;
            } catch (final PackageManager.NameNotFoundException e) {
                // nothing
            }
        }
        return version;
    }

    public String getBrand() {
        // Spaces become underscores, so a brand such as "Foo Bar" comes back as "Foo_Bar";
        // getModel does the same.
        return Build.BRAND.replaceAll(" ", "_");
    }

    /**
     * 获取手机 Android SDK 版本号
     */
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取手机型号
     */
    public String getModel() {
        return Build.MODEL.replaceAll(" ", "_");
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, which is reported as not
        // connected.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
