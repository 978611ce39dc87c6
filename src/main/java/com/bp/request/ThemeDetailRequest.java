/*
 * JSON request for theme details whose load posts the body built by JsonRequest through SyncHttp
 * instead of AsyncHttp, so the call blocks the calling thread.
 */
package com.bp.request;

import com.bp.BpApplication;
import com.bp.h.http.HttpCallback;
import com.bp.h.http.SyncHttp;
import com.bp.util.Logger;
import com.bp.util2.Cancellable;

// version v1
public class ThemeDetailRequest extends JsonRequest {

    @Override
    public Cancellable load(HttpCallback cb) {
        Logger.logInfo("request url = " + getUrl());
        return SyncHttp.post(BpApplication.getApplication(), getUrl(), buildBody(), cb);
    }

    @Override
    public String getUrl() {
        return "http://api.example/v1/theme/detail";
    }
}
