/*
 * Fetches the same icon type URL as IconsTypeRequest, but with a blocking GET through SyncHttp.
 */
package com.bp.request;

import com.bp.h.http.HttpCallback;
import com.bp.h.http.SyncHttp;
import com.bp.util2.Cancellable;

/**
 *  /v1/icons/type
 */
public class SyncIconsTypeRequest extends IconsTypeRequest {
    public Cancellable load(HttpCallback callback) {
        return SyncHttp.get(getUrl(), null, callback);
    }
}
