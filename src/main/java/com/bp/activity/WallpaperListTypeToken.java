package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gives Gson the full List<WallpaperModel> type of the main screen's wallpaper lists.
 */
class WallpaperListTypeToken extends TypeToken<List<WallpaperModel>> {
    final ActMainActivity activity;

    WallpaperListTypeToken(ActMainActivity activity) {
        this.activity = activity;
    }
}
