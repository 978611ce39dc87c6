/*
 * Fetches the emoji type endpoint with an asynchronous GET without parameters, returning a
 * Cancellable handle.
 */
package com.bp.request;

import com.bp.h.http.AsyncHttp;
import com.bp.h.http.HttpCallback;
import com.bp.util2.Cancellable;

public class EmojiTypeRequest extends UrlRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/emoji/type";
    }


    public Cancellable load(HttpCallback callback) {
        return AsyncHttp.get(getUrl(), null, callback);
    }
}
