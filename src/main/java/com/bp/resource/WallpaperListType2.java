/*
 * Gson type token for List<WallpaperModel>, which WallpaperManager2.parseWallpapers uses to turn a
 * JSON array into wallpaper objects.
 */
package com.bp.resource;

import com.bp.model.WallpaperModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallpaperListType2 extends TypeToken<List<WallpaperModel>> {
    WallpaperListType2(WallpaperManager2 manager) {
        super();
        this.manager = manager;
    }

    final WallpaperManager2 manager;
}
