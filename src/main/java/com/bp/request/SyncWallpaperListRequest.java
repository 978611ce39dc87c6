/*
 * Posts the same JSON body to the wallpaper list URL as WallpaperListRequest, but through
 * SyncHttp, so load blocks the calling thread.
 */
package com.bp.request;

import com.bp.BpApplication;
import com.bp.h.http.HttpCallback;
import com.bp.h.http.SyncHttp;
import com.bp.util.Logger;
import com.bp.util2.Cancellable;

public class SyncWallpaperListRequest extends WallpaperListRequest {

    @Override
    public Cancellable load(HttpCallback cb) {
        Logger.logInfo("request url = " + getUrl());
        return SyncHttp.post(BpApplication.getApplication(), getUrl(), buildBody(), cb);
    }

}
