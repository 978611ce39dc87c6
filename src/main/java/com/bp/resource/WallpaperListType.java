/*
 * Gson type token capturing List<WallpaperModel>, so that parseList can deserialize the generic
 * list type.
 */
package com.bp.resource;

import com.bp.model.WallpaperModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallpaperListType extends TypeToken<List<WallpaperModel>> {
    final WallpaperProvider provider;

    WallpaperListType(WallpaperProvider provider) {
        this.provider = provider;
    }
}
