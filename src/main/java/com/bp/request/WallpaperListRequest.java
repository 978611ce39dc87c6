/*
 * JSON POST request for the wallpaper list endpoint.
 */
package com.bp.request;

public class WallpaperListRequest extends JsonRequest {

    @Override
    public String getUrl() {
        return "http://api.example/v3/wallpaper/list";
    }

}
