/*
 * Gathers device and app details into a DeviceInfo, stores it under "device_info" and hands it to
 * a listener. The constructor creates the DeviceInfo, runs collectDeviceInfo and then calls the
 * listener, all before the constructor returns. So the caller's reference to the collector is not
 * yet assigned when onInfoReady runs. Each probe falls back to -1 or "" when it fails.
 */
package com.bp.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bp.BpApplication;
import com.bp.util2.AppContext;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class DeviceInfoCollector
{
    private final Context context;

    /**
     * Created in initInfo before collection starts, so getInfo returns an object even when
     * collection throws.
     */
    private DeviceInfo info;

    private final DeviceInfoListener listener;

    private String cachedId = null;

    public interface DeviceInfoListener
    {
        void onInfoReady(DeviceInfo info);
    }

    public DeviceInfoCollector(Context context, DeviceInfoListener listener)
    {
        this.context = context;
        this.listener = listener;
        initInfo();

        // Any exception escaping collectDeviceInfo is swallowed. Since the setters and the save
        // run only at its end, the listener then receives the DeviceInfo as constructed.
        try
        {
            collectDeviceInfo();
        } catch (Exception e)
        {
        }

        if (info != null)
        {
            notifyListener(info);
        }
    }

    private void initInfo()
    {
        info = new DeviceInfo();
    }

    public DeviceInfo getInfo()
    {
        return info;
    }

    private void notifyListener(DeviceInfo info)
    {
        if (listener != null)
        {
            listener.onInfoReady(info);
        }
    }

    private void collectDeviceInfo() throws Exception
    {
        Logger.logDebug("getting device info");
        String androidId = "";
        int osVersion = -1;
        String osVersionName = "";
        int apkVerion = -1;
        String apkVersionName = "";

        // otaVersion is not assigned again, so it is always stored as -1.
        int otaVersion = -1;
        int screenWidth = -1;
        int screenHeight = -1;

        float screenSize = -1;

        String memoryTotal = "";

        String productBrand = "";
        String productName = "";
        String productModel = "";
        BufferedReader localBufferedReader = null;

        try
        {
            // The id is looked up in preferences first so it stays the same across runs. Only when
            // it is absent is ANDROID_ID read, with a random UUID as fallback, and the result is
            // stored under "aid".
            androidId = PrefsUtils.getString(AppContext.getContext(), "aid", "");
            if (TextUtils.isEmpty(androidId))
            {

                androidId = Settings.Secure.getString(BpApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(androidId))
                {
                    androidId = UUID.randomUUID().toString();
                }
                PrefsUtils.putString(AppContext.getContext(), "aid", androidId);
            }

            // A failure earlier in this try block leaves osVersion at -1.
            osVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);

            TelephonyManager telephonyManager = (TelephonyManager) BpApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifiManager = (WifiManager) BpApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.getConnectionInfo();
        } catch (Exception e)
        {

        }

        osVersionName = android.os.Build.VERSION.RELEASE;

        try
        {
            // versionCode and versionName stay -1 and "" when the package lookup fails.
            android.content.pm.PackageInfo packageInfo = BpApplication.getApplication().getPackageManager().getPackageInfo(BpApplication.getApplication().getPackageName(), 0);
            if (packageInfo != null)
            {
                apkVerion = packageInfo.versionCode;
                apkVersionName = packageInfo.versionName;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) BpApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Calculate screen size
        float px = dm.widthPixels / dm.xdpi;
        float py = dm.heightPixels / dm.ydpi;
        // Width and height in inches come from pixels divided by dpi, and their diagonal is the
        // screen size. For example, 1080 px at 440 dpi is about 2.45 in and 2340 px at 440 dpi
        // about 5.32 in, so sqrt(6.03 + 28.28) ≈ 5.86.
        double inches = Math.sqrt(Math.pow(px, 2) + Math.pow(py, 2));
        // Math.round yields a whole number, so the 5.86 example is stored as 6 even though
        // screenSize is a float.
        screenSize = Math.round(inches);

        // Calculate memory(RAM) total size
        String str2 = "";

        try
        {
            // The first line of /proc/meminfo has the form "MemTotal:  3814124 kB". Splitting on
            // ":" and trimming keeps "3814124 kB", unit included.
            InputStreamReader localFileReader = new InputStreamReader(new FileInputStream("/proc/meminfo"));
            if (localFileReader != null)
            {
                try
                {
                    localBufferedReader = new BufferedReader(localFileReader);
                    if (localBufferedReader != null)
                    {
                        String str1 = localBufferedReader.readLine();
                        if (!TextUtils.isEmpty(str1))
                        {
                            // This local array shadows the info field inside this block.
                            String[] info = str1.split(":");
                            if (info != null && info.length > 1)
                            {
                                str2 = info[1];
                                if (!TextUtils.isEmpty(str2))
                                {
                                    str2 = str2.trim();
                                }
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                } finally
                {
                    try
                    {
                        if (localBufferedReader != null)
                        {
                            localBufferedReader.close();
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // Assigned in finally, so memoryTotal stays "" when the file cannot be read or parsed.
            memoryTotal = str2;
        }

        productBrand = SystemPropertyUtil.get("ro.product.brand");
        productName = SystemPropertyUtil.get("ro.product.name");
        productModel = SystemPropertyUtil.get("ro.product.model");


        info.setAndroidId(androidId);
        // Advertising id and kernel version are stored as empty strings.
        info.setAndroidAdid("");
        info.setOsVersion(osVersion);
        info.setOsVersionName(osVersionName);
        info.setApkVersion(apkVerion);
        info.setApkVersionName(apkVersionName);
        info.setOtaVersion(otaVersion);
        info.setScreenWidth(screenWidth);
        info.setScreenHeight(screenHeight);
        info.setScreenSize(screenSize);
        info.setMemoryTotal(memoryTotal);
        info.setKernelVersion("");
        info.setProductBrand(productBrand);
        info.setProductName(productName);
        info.setProductModel(productModel);
        // The product code is the pixel resolution, for example "1080x2340".
        info.setProductCode(screenWidth + "x" + screenHeight);
        // Saving happens only after every setter has run, so a failure earlier in this method
        // leaves nothing saved.
        ObjectUtil.saveObject(context, "device_info", info);
    }


}
