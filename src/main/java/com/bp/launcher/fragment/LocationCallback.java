/*
 * Handles the response to NotifyFragment's location request. Any response first makes the weather
 * update layout clickable again; then the code, msg and result envelope is parsed. On a success
 * code the location update time is saved, result is parsed by Gson into a LocationModel, its icon
 * prefix is stored, and loadWeatherForLocation takes over. A null model, a JSONException or a
 * failed request clears the loading state instead.
 */
package com.bp.launcher.fragment;

import com.bp.applist.SettingsManager;
import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LocationCallback extends HttpCallback {
    final NotifyFragment fragment;

    LocationCallback(NotifyFragment notifyFragment) {
        this.fragment = notifyFragment;
    }

    @Override
    public void onSuccess2(String response) {
        if (fragment.weatherUpdateLayout != null) {
            fragment.weatherUpdateLayout.setClickable(true);
        }
        Logger.logInfo("location = " + response);
        ResponseModel resultModel = new ResponseModel();
        try {
            JSONObject json = new JSONObject(response);
            resultModel.code = json.getInt("code");
            resultModel.msg = json.getString("msg");
            resultModel.result = json.getString("result");
            if (resultModel.success()) {
                // Saved before result is parsed, so the time is recorded even when the model turns
                // out null.
                SettingsManager.getInstance().setLocationUpdate(System.currentTimeMillis());
                Gson gson = new Gson();
                LocationModel model = gson.fromJson(resultModel.result, LocationModel.class);
                if (model != null) {
                    fragment.iconPrefix = model.iconUrlPrefix;
                    fragment.loadWeatherForLocation(model);
                } else {
                    fragment.setLoading(false);
                }
            }
        } catch (JSONException e) {
            fragment.setLoading(false);
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure2() {
        fragment.setLoading(false);
        if (fragment.weatherUpdateLayout != null) {
            fragment.weatherUpdateLayout.setClickable(true);
        }
        Logger.logError("load Location failed");
    }
}
