/*
 * Live wallpaper service built on Cocos2dxWallpaperService. It supplies the wallpaper resource
 * directory from DownloadDatabase, choosing the preview or the applied entry based on the flag the
 * base class passes. It reports a non-release build by returning false and logs start commands
 * before delegating. The unlock-loading, screenshot and font callbacks do nothing here.
 */
package com.bp.wallpaper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.bp.coc.extra.Cocos2dxWallpaperService;
import com.bp.coc.extra.OnScreenShootListener;
import com.bp.download.db.DownloadDatabase;
import com.bp.util.Logger;

public class LivewWallpaperService extends Cocos2dxWallpaperService {

    private String wallpaperDirPath = "";
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        Logger.logDebug("LivewWallpaperService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Only the extras are logged. Returning the base class result keeps its restart policy
        // unchanged.
        if ((intent != null) && (intent.getExtras() != null)) {
            Logger.logDebug("LivewWallpaperService onStartCommand:" + intent.getExtras().toString());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected boolean getWallpaperRelease() {
        return false;
    }

    @Override
    protected String getWallpaperResDirPath(boolean isPreView) {
        if(isPreView) {
            wallpaperDirPath = DownloadDatabase.getInstance(this).getResDir(true);
            Logger.logDebug("LivewWallpaperService getWallpaperResDirPath preview is true,path=" + wallpaperDirPath);
        }else {
            wallpaperDirPath = DownloadDatabase.getInstance(this).getResDir(false);
            Logger.logDebug("LivewWallpaperService getWallpaperResDirPath preview is false,path=" + wallpaperDirPath);
        }
        if(TextUtils.isEmpty(wallpaperDirPath)) {
            wallpaperDirPath = "passerror";
        }
        return wallpaperDirPath;
    }

    /**
     * Unlock resource loading requests are accepted and ignored by this service.
     */
    @Override
    public void loadUnlockResDirAysc(String resDirPath, boolean replaceScene, int index) {

    }

    @Override
    public void screenShoot(String[] strings, OnScreenShootListener onScreenShootListener) {

    }

    @Override
    public void changeFontInfo(String s, String s1, String s2, String s3, String s4, String s5, String s6, OnScreenShootListener onScreenShootListener) {

    }
}
