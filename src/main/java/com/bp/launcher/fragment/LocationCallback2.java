/*
 * Handles the location response and starts the weather request. Either outcome makes the weather
 * update view clickable again. A success envelope records the update time, parses a LocationModel,
 * stores its icon URL prefix on the fragment and calls fetchWeather. A null model, malformed JSON
 * or a network failure hides the weather section.
 */
package com.bp.launcher.fragment;

import com.bp.applist.SettingsManager;
import com.bp.launcher.model.ResponseModel;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LocationCallback2 extends HttpCallback {

    final NotifyFragmentNew fragment;

    LocationCallback2(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess2(String result) {
        if (fragment.weatherUpdateView != null) {
            fragment.weatherUpdateView.setClickable(true);
        }
        // 这里获取到地理位置，就可以接着获取天气信息了
        Logger.logInfo("location = " + result);
        ResponseModel model = new ResponseModel();
        try {
            JSONObject object = new JSONObject(result);
            model.code = object.getInt("code");
            model.msg = object.getString("msg");
            model.result = object.getString("result");
            // A well-formed envelope whose success() is false leaves the weather section exactly
            // as it was.
            if (model.success()) {
                // The time is saved before parsing, so it is recorded even when Gson yields null.
                SettingsManager.getInstance().setLocationUpdate(System.currentTimeMillis());
                LocationModel location = new Gson().fromJson(
                        model.result, LocationModel.class);
                if (location != null) {
                    fragment.iconPrefix = location.iconUrlPrefix;
                    fragment.fetchWeather(location);
                } else {
                    fragment.setWeatherVisible(false);
                }
            }
        } catch (JSONException e) {
            fragment.setWeatherVisible(false);
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure2() {
        fragment.setWeatherVisible(false);
        if (fragment.weatherUpdateView != null) {
            fragment.weatherUpdateView.setClickable(true);
        }
        Logger.logError("load Location failed");
    }

}
