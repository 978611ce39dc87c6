package com.bp.desktop.api;

import com.bp.request.JsonRequest;

/**
 *  /v1/weather/location : where the device is, found by the server from the request; the result
 *  is a LocationModel.
 */
public class LocationRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/weather/location";
    }
}
