package com.bp.desktop.api;

import com.bp.launcher.model.weather.LocationModel;
import com.bp.request.ApiUrls;
import com.bp.request.JsonRequest;

import java.util.HashMap;

/**
 *  /v1/weather/local : the weather at a location; the answer is a Weather object itself.
 */
public class WeatherRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return ApiUrls.weatherUrl;
    }

    public void setLocation(LocationModel location) {
        HashMap<String, String> params = new HashMap<>();
        if (location != null) {
            params.put("city", location.city);
            params.put("lat", location.lat);
            params.put("lon", location.lon);
        }
        mergeParams(params);
    }
}
