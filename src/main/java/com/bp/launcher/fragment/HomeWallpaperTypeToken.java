package com.bp.launcher.fragment;

import com.bp.model.WallpaperType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass keeps the List<WallpaperType> generic type for Gson; getType() returns it.
 */
class HomeWallpaperTypeToken extends TypeToken<List<WallpaperType>> {
    final HomeTypeResponseCallback homeTypeCallback;

    HomeWallpaperTypeToken(HomeTypeResponseCallback homeTypeResponseCallback) {
        this.homeTypeCallback = homeTypeResponseCallback;
    }
}
