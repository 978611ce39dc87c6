/*
 * Parses the version check reply into code, msg and result. When the response reports success,
 * result is parsed as JSON again, and a true "hasNew" shows the update popup through
 * VersionUpdateRunnable. A network failure is only logged.
 */
package com.bp.launcher.activity;

import com.bp.launcher.model.ResponseModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback {

    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure2() {
        Logger.logInfo("check version error!!!");
    }

    @Override
    public void onSuccess2(final String content) {
        Logger.logInfo("content = " + content);
        ResponseModel resp = new ResponseModel();
        // A missing key or malformed JSON at either level throws JSONException, which is logged,
        // and no popup appears.
        try {
            JSONObject object = new JSONObject(content);
            resp.code = object.getInt("code");
            resp.msg = object.getString("msg");
            resp.result = object.getString("result");
            if (resp.success()) {
                object = new JSONObject(resp.result);
                boolean hasNew = object.getBoolean("hasNew");
                if (hasNew) {
                    // Posted with runOnUiThread, so the popup is built on the UI thread whatever
                    // thread delivers this reply.
                    activity.runOnUiThread(new VersionUpdateRunnable(this));
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }
}
