package com.bp.activity;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.WallpaperModel;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Wallpapers of this app's type from the server ({code, msg, result: "[wallpapers]"}): they wait
 * in cachedWallpapers until the user reaches the end of the carousel (loadMoreWallpapers).
 */
class TypeWallpaperCallback extends HttpCallback {
    final ActMainActivity activity;

    TypeWallpaperCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String result) {
        ResponseModel model = new ResponseModel();
        try {
            JSONObject json = new JSONObject(result);
            model.code = json.getInt("code");
            model.msg = json.optString("msg");
            model.result = json.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
            return;
        }
        if (!model.success()) {
            return;
        }
        List<WallpaperModel> wallpapers = new Gson().fromJson(model.result, new WallpaperListTypeToken(activity).getType());
        if (wallpapers == null || wallpapers.isEmpty()) {
            return;
        }
        if (activity.wallpaperManager != null) {
            activity.wallpaperManager.markUnlocked(wallpapers);
        }
        wallpapers.removeAll(activity.wallpaperList);
        activity.cachedWallpapers.removeAll(wallpapers);
        activity.cachedWallpapers.addAll(wallpapers);
    }

    @Override
    public void onFailure2() {
        Logger.logInfo("type wallpaper request failed");
    }
}
