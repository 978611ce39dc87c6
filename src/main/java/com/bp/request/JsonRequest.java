/*
 * Base for requests that POST params as a flat JSON object through AsyncHttp. mergeParams replaces
 * params with the application's device parameters, then adds the caller's map, whose values win on
 * duplicate keys. buildBody inserts "language" only if absent, so a caller or device value takes
 * precedence; {"page":"1"} becomes {"page":"1","language":<current>}. Call mergeParams before
 * load, or the body holds only directly set params plus language.
 */
package com.bp.request;

import android.util.Log;

import com.bp.BpApplication;
import com.bp.h.http.AsyncHttp;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util2.Cancellable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequest extends UrlRequest {
    public HashMap<String, String> params = new HashMap<>();

    public void mergeParams(Map<String, String> params) {
        this.params = BpApplication.getApplication().getDeviceParams();
        if (params!=null && params.size()>0)
        this.params.putAll(params);
    }

    /**
     * Adds "language" to params itself, so the map changes on the first build.
     */
    protected String buildBody() {
        JSONObject jsonObject = new JSONObject();
        if (!params.containsKey("language")) {
            params.put("language", ObjectUtil.getLanguage(BpApplication.getApplication()));
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("RequestParam", "param = " + jsonObject.toString());
        return jsonObject.toString();
    }

    public Cancellable load(HttpCallback cb) {
        Logger.logInfo("request url = " + getUrl());
        return AsyncHttp.post(BpApplication.getApplication(), getUrl(), buildBody(), cb);
    }
}
