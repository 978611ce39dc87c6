package com.bp.activity;

import android.view.View;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer about this app's version ({code, msg, result: "{hasNew}"}): when the server has
 * something newer, the red dot on the "More" button shows.
 */
class AppInfoCallback extends HttpCallback {
    final ActMainActivity activity;

    AppInfoCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String result) {
        ResponseModel model = new ResponseModel();
        boolean hasNew;
        try {
            JSONObject json = new JSONObject(result);
            model.code = json.getInt("code");
            model.msg = json.optString("msg");
            model.result = json.getString("result");
            hasNew = model.success() && new JSONObject(model.result).optBoolean("hasNew");
        } catch (JSONException e) {
            Logger.logException(e);
            return;
        }
        if (hasNew && !activity.isFinishing()) {
            activity.redDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure2() {
        Logger.logInfo("app info request failed");
    }
}
