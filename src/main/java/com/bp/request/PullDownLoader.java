/*
 * Fetches the pull-down URL, built from type code and package name, with an asynchronous GET
 * without parameters.
 */
package com.bp.request;

import com.bp.h.http.AsyncHttp;
import com.bp.h.http.HttpCallback;
import com.bp.util2.Cancellable;

/**
 *   /v1/notify/pulldown/:typeCode/:packageName
 */
public class PullDownLoader extends UrlRequest {
    @Override
    public String getUrl() {
        return ApiUrls.pullDownUrl;
    }

    public Cancellable load(HttpCallback callback) {
        return AsyncHttp.get(getUrl(),null,callback);
    }
}
