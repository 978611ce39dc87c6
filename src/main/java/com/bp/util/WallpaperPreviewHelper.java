/*
 * Opens the system live-wallpaper chooser for a given service class. It first records in
 * DownloadDatabase that a preview is in progress and which resource directory it uses.
 * previewIfSupported returns quietly unless the wallpaper is live, a package name is given and the
 * SDK level is at least Jelly Bean.
 */
package com.bp.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.bp.util2.DeviceInfo;
import com.bp.download.db.DownloadDatabase;

public class WallpaperPreviewHelper {
    private Context context;

    public WallpaperPreviewHelper(Context context) {
        this.context = context;
    }

    public void previewIfSupported(boolean isLiveWp, String pkgName, String path, String serviceName) {
        if (!isLiveWp) {
            return;
        }
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (DeviceInfo.getInstance().getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                startLiveWallpaperPreview(context, path, serviceName);
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
    }

    /**
     * The two database writes happen before Class.forName. If the class name is unknown, the
     * resulting exception or linkage Error is printed, but the preview state has already been set.
     */
    private void startLiveWallpaperPreview(final Context context, String path, String lwpName) {
        try {
            DownloadDatabase.getInstance(context).setPreviewState(true);
            DownloadDatabase.getInstance(context).setResDir(true, path);
            Logger.logDebug("PreViewReceiver onReceive preview is true,path=" + path);
            Intent intent = new Intent();
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    new ComponentName(this.context, Class.forName(lwpName)));
            // Only an Activity context can launch the preview, with request code 10. Any other
            // context launches nothing, yet the database flags stay set.
            if (this.context instanceof Activity) {
                ((Activity) this.context).startActivityForResult(intent, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
