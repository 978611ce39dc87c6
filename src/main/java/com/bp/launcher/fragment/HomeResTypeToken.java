package com.bp.launcher.fragment;

import com.bp.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An anonymous-style subclass keeps the generic List<ResMode> type for Gson; getType() returns it.
 */
class HomeResTypeToken extends TypeToken<List<ResMode>> {
    final HomeResponseCallback homeFragmentCallback;

    HomeResTypeToken(HomeResponseCallback homeResponseCallback) {
        this.homeFragmentCallback = homeResponseCallback;
    }
}
