/*
 * Parses the weather response with Gson into a Weather and hands it to NotifyFragment.bindWeather;
 * a failed request only clears the fragment's loading state.
 */
package com.bp.launcher.fragment;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.weather.Weather;
import com.google.gson.Gson;

class WeatherCallback
        extends HttpCallback {
    final NotifyFragment fragment;

    WeatherCallback(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess2(String response) {
        Gson gson = new Gson();
        Weather weather = gson.fromJson(response, Weather.class);
        fragment.bindWeather(weather);
    }

    @Override
    public void onFailure2() {
        fragment.setLoading(false);
    }
}
