/*
 * Wallpaper helpers. They cover cache paths keyed by a hashed image path, lookup of this app's
 * active live-wallpaper service, and setting a static wallpaper either on a background thread or
 * through a vendor wallpaper screen. They also center-crop bitmaps to the screen and start
 * live-wallpaper previews. A service counts as current only when the active live wallpaper belongs
 * to this app's package, and getWallpaperServiceName relies on that rule to alternate between two
 * service class names.
 */
package com.bp.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.DeviceChecks;
import com.bp.listener.WallpaperSetListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class WallpaperUtils {
    public static String getImagePath(String imagePath) {
        // The same imagePath always maps to the same file, named by its hashKey plus ".png".
        // getImageCacheDir ends with a slash, so the parts join directly.
        return getImageCacheDir() + BpApplication.cacheStore.hashKey(imagePath) + ".png";
    }

    public static String getLwpXmlPath(String imagePath) {
        // Each hashed image key gets its own folder under BpApplication.dataPath, holding
        // lwp/lwp.xml.
        return BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(imagePath) + "/lwp/lwp.xml";
    }

    /**
     * Returns null when no live wallpaper is active, since getWallpaperInfo gives null for a
     * static one. It also returns null when the active live wallpaper belongs to another package.
     */
    public static String getCurrentWallpaperService(Context context) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        if (null != wallpaperInfo && wallpaperInfo.getPackageName().equals(context.getPackageName())) {
            return wallpaperInfo.getServiceName();
        }
        return null;
    }

    public static String getImageCacheDir() {
        return new File(BpApplication.getInstance().getExternalCacheDir(), "imgs").getAbsolutePath() + "/";
    }

    /**
     * A null context or bitmap makes this return quietly with no callback; otherwise a new raw
     * thread does the work, not a pooled one. The callback may be null (ObjectUtil.setWallpaper).
     */
    public static void setWallpaperAsync(Context context, Bitmap bitmap, WallpaperSetListener callback) {
        if (context == null || bitmap == null) {
            return;
        }
        new Thread(new WallpaperSetTask(bitmap, context, callback)).start();
    }

    /**
     * Opens a vendor wallpaper screen on the file's Uri: the gallery on Huawei devices, the theme
     * manager on Xiaomi devices, with request code 100. It returns quietly on a null activity or
     * an empty name. On any other device it throws a bare RuntimeException, so callers must handle
     * that case.
     */
    public static void setWallpaper(Activity activity, String folderName, String fileName) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(folderName) || TextUtils.isEmpty(fileName)) {
            return;
        }
        // The activity parameter still holds a strong reference, so get() cannot return null
        // within this method.
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        Uri uri = FileUtils.getFileUri(activityWeakReference.get(), folderName, fileName);
        if (DeviceChecks.isHuawei()) {
            Logger.logDebug("set wallpaper : isHuawei");
            ComponentName componentName = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(componentName);
            activityWeakReference.get().startActivityForResult(intent, 100);
        } else if (DeviceChecks.isXiaomi()) {
            Logger.logDebug("Set wallpaper : isXiaomi");
            ComponentName componentName = new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity");
            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(componentName);
            activityWeakReference.get().startActivityForResult(intent, 100);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Center-crops to the screen's size. It scales until the bitmap covers the screen on both
     * axes, then trims the overflow evenly from both ends of the longer side. It returns the
     * source unchanged when the aspect ratios already match or when any step throws.
     */
    static Bitmap cropToScreen(Bitmap srcBitmap) {
        int screenWidth = ActivityNavigator.getScreenWidth();
        int screenHeight = ActivityNavigator.getScreenHeight();

        int bmpWidth = srcBitmap.getWidth();
        int bmpHeight = srcBitmap.getHeight();
        float screenRatio = 1.0f * screenWidth / screenHeight;
        float bmpRatio = 1.0f * bmpWidth / bmpHeight;
        // Ratios within 0.0001 count as equal; the bitmap is then returned at its own size, not
        // resized to the screen.
        if (Math.abs(screenRatio - bmpRatio) < 0.0001f) {
            return srcBitmap;
        }

        Bitmap scaledBmp;
        try {
            // The scale is source pixels per screen pixel on the axis that must fit exactly: width
            // when the bitmap is narrower than the screen, otherwise height. Example: a 1080x1920
            // screen (ratio 0.5625) and a 2000x2000 bitmap (ratio 1.0) give scale 2000/1920 ≈
            // 1.0417. The bitmap scales to 1920x1920 and is cropped from x = (1920-1080)/2 = 420.
            float scale = bmpRatio < screenRatio ? (float) bmpWidth / (float) screenWidth : (float) bmpHeight / (float) screenHeight;
            int desBmpWidth = (int) (bmpWidth / scale);
            int desBmpHeight = (int) (bmpHeight / scale);
            // Scale so the bitmap covers the screen, then crop the overflowing side.
            scaledBmp = Bitmap.createScaledBitmap(srcBitmap, desBmpWidth, desBmpHeight, false);
            if (bmpRatio < screenRatio) {
                // The vertical offset splits the extra height between top and bottom. For example,
                // 1080x2400 scaled for a 1080x1920 screen starts at y = 240.
                scaledBmp = Bitmap.createBitmap(scaledBmp, 0, (desBmpHeight - screenHeight) / 2, screenWidth, screenHeight, null, false);
            } else {
                scaledBmp = Bitmap.createBitmap(scaledBmp, (desBmpWidth - screenWidth) / 2, 0, screenWidth, screenHeight, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the original, uncropped bitmap when scaling or cropping throws.
            scaledBmp = srcBitmap;
        }
        return scaledBmp;
    }

    /**
     * Always treats the target as a live wallpaper in this app's own package, so only the SDK
     * check and an Activity context decide whether the preview opens.
     */
    public static void previewWallpaper(Context context, String path, String serviceName) {
        WallpaperPreviewHelper wallpaperPreviewHelper = new WallpaperPreviewHelper(context);
        wallpaperPreviewHelper.previewIfSupported(true, context.getPackageName(), path, serviceName);
    }

    /**
     * Gives false for a null preview name. Otherwise it is true only when the name equals this
     * app's active live-wallpaper service, so a null current service also gives false.
     */
    public static boolean isCurrentWallpaperService(Context context, String previewServiceName) {
        String runServiceName = WallpaperUtils.getCurrentWallpaperService(context);
        Logger.logInfo("set wallpaper : runServiceName = " + runServiceName + ",previewService = " + previewServiceName);
        if (null != previewServiceName) {
            return previewServiceName.equals(runServiceName);
        } else {
            return false;
        }
    }

    /**
     * Picks the service class for the next live wallpaper. It returns the "1" variant when
     * LivewWallpaperService is running and LivewWallpaperService otherwise. The result therefore
     * never equals this app's currently active service.
     */
    public static String getWallpaperServiceName(Context context) {
        // The manufacturer match ignores case, so "oppo" and "Vivo" also enter this branch.
        if ((Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                || Build.MANUFACTURER.equalsIgnoreCase("vivo"))) {
            String serviceName = WallpaperUtils.getCurrentWallpaperService(context);
            if (TextUtils.isEmpty(serviceName)) {
                return "com.bp.wallpaper.LivewWallpaperService";
            } else {
                if (serviceName.equals("com.bp.wallpaper.LivewWallpaperService")) {
                    return "com.bp.wallpaper.LivewWallpaperService1";
                } else {
                    return "com.bp.wallpaper.LivewWallpaperService";
                }
            }
        }
        String serviceName = WallpaperUtils.getCurrentWallpaperService(context);
        if (TextUtils.isEmpty(serviceName)) {
            return "com.bp.wallpaper.LivewWallpaperService";
        } else {
            if (Objects.equals(serviceName, "com.bp.wallpaper.LivewWallpaperService")) {
                return "com.bp.wallpaper.LivewWallpaperService1";
            } else {
                return "com.bp.wallpaper.LivewWallpaperService";
            }
        }
    }
}
