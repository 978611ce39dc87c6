package com.bp.desktop.api;

import com.bp.request.JsonRequest;

/**
 *  /v1/game/recommend : the recommended web games for this app (params pkgName, type).
 */
public class HttpPostRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/game/recommend";
    }
}
