/*
 * JSON POST request for the wallpaper type endpoint.
 */
package com.bp.request;

public class WallpaperTypeRequest extends JsonRequest {
    @Override
    public String getUrl() {
        return "http://api.example/v2/wallpaper/type";
    }
}
