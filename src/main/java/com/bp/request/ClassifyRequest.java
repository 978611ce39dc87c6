package com.bp.request;

/**
 *  /v1/classify/list : the wallpaper categories and recommended apps of the "more" panels
 *  (params type, pkgName); the result is a list of ClassifyModel.
 */
public class ClassifyRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v1/classify/list";
    }
}
