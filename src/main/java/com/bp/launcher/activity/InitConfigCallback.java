/*
 * Handles the init-config HTTP reply. The outer JSON's code, msg and result go into a
 * ResponseModel. When that model reports success, result is parsed as JSON and a non-empty gameUrl
 * is saved through SettingsManager. Every failure path only logs.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;

import com.bp.applist.SettingsManager;
import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class InitConfigCallback extends HttpCallback {

    final HomeActivity activity;

    InitConfigCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String response) {
        Logger.logDebug("config content :" + response);
        ResponseModel responseModel = new ResponseModel();
        // Fields are read in order. A missing or mistyped field throws, which leaves it and every
        // later field at its default, so success() may judge a partly filled model.
        try {
            JSONObject jsonObject = new JSONObject(response);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        if (responseModel.success()) {
            Logger.logInfo("init response :" +responseModel.result);
            try {
                JSONObject jsonObject = new JSONObject(responseModel.result);

                // optString returns an empty string for an absent key, so a missing gameUrl keeps
                // whatever URL is already stored.
                String gameUrl = jsonObject.optString("gameUrl");
                if(!TextUtils.isEmpty(gameUrl)) {
                    SettingsManager.getInstance().setLauncherGameUrl(gameUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Logger.logError(" Request Init Config failed!");
        }
    }

    @Override
    public void onFailure2() {
        Logger.logError(" Request Init Config failed!");
    }
}
