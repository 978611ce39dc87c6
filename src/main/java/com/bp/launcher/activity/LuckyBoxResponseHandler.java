/*
 * Parses the lucky-box server reply. The code, msg and result fields are read into a
 * ResponseModel, and on success Gson decodes the result string into a PullDownModel. That model
 * becomes the activity's reward when it names a package. A failed request is only logged.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;

import com.bp.launcher.model.ResponseModel;
import com.bp.model.PullDownModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class LuckyBoxResponseHandler extends HttpCallback {

    final LuckyBoxActivity activity;

    LuckyBoxResponseHandler(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String response) {
        Logger.logInfo("luckybox -->" + response);

        ResponseModel model = new ResponseModel();
        // A missing or malformed field is logged and parsing stops there, leaving the remaining
        // fields at their defaults before success() is checked.
        try {
            JSONObject jsonObject = new JSONObject(response);
            model.code = jsonObject.getInt("code");
            model.msg = jsonObject.getString("msg");
            model.result = jsonObject.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        if (model.success()) {
            Logger.logInfo("success");
            Gson gson = new Gson();
            Type type = new PullDownModelToken(this).getType();
            PullDownModel tempModel = gson.fromJson(model.result, type);
            // A reply without a package name leaves the current reward unchanged.
            if (tempModel != null && !TextUtils.isEmpty(tempModel.pkgName)) {
                Logger.logDebug("luckybox --> " + tempModel.pkgName);
                activity.rewardModel = tempModel;
                activity.dataReady = false;
            }
        }
    }

    @Override
    public void onFailure2() {
        Logger.logInfo("luckybox --> load data fail");
    }
}
