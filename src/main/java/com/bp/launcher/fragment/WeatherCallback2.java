/*
 * Parses the weather response directly into a Weather object with Gson and passes it to the
 * fragment to bind. A network failure hides the weather section instead.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.model.weather.Weather;
import com.bp.h.http.HttpCallback;
import com.google.gson.Gson;

class WeatherCallback2 extends HttpCallback {

    final NotifyFragmentNew fragment;

    WeatherCallback2(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess2(String result) {
        Weather weather = new Gson().fromJson(result, Weather.class);
        fragment.bindWeather(weather);
    }

    @Override
    public void onFailure2() {
        fragment.setWeatherVisible(false);
    }
}
