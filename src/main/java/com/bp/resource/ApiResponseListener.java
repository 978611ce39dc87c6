/*
 * Handles the reply to the wallpaper list request by parsing code, msg and result from the JSON
 * body and reporting slow replies and failures to EventTracker. When the code is 0, it passes
 * result back to the caller through a shared one-element array. A null body is ignored.
 */
package com.bp.resource;

import android.util.Log;

import com.bp.launcher.model.ResponseModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

class ApiResponseListener extends HttpCallback {
    final WallpaperProvider provider;
    final long startTime;
    /**
     * One-element array shared with the caller; slot 0 is the only output and is written only when
     * the reply's code is 0.
     */
    final String[] resultHolder;

    ApiResponseListener(WallpaperProvider provider, long startTime, String[] resultHolder) {
        this.provider = provider;
        this.startTime = startTime;
        this.resultHolder = resultHolder;
    }

    @Override
    public void onSuccess2(String str) {
        if (str != null) {
            Log.i("bpset", str);
            ResponseModel response = new ResponseModel();
            try {
                JSONObject jsonObj = new JSONObject(str);
                response.code = jsonObj.getInt("code");
                response.msg = jsonObj.getString("msg");
                response.result = jsonObj.getString("result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Replies slower than 1000 ms, e.g. a cost of 1500, are tracked as slow; faster
            // replies are not reported.
            long cost = System.currentTimeMillis() - this.startTime;
            if (cost > 1000) {
                EventTracker.trackEvent("monitor", "api_time", "success", cost);
            }
            if (response.code == 0) {
                this.resultHolder[0] = response.result;
            }
        }
    }

    @Override
    public void onFailure2() {
        EventTracker.trackEvent("monitor", "api_time", "fail", System.currentTimeMillis() - this.startTime);
    }
}
