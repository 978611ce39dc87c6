/*
 * Loads the wallpaper category list for the home screen. The response envelope is parsed with
 * JSONObject. On code 200, Gson decodes the result string into WallpaperType items, which replace
 * the static HomeFragment.wallpaperTypes list; the category bar is then shown and the tab adapter
 * refreshed. Failures, non-200 codes and empty lists change nothing here.
 */
package com.bp.launcher.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.WallpaperType;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeTypeResponseCallback extends HttpCallback {
    final HomeFragment homeFragment;

    HomeTypeResponseCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void
    onSuccess2(String result) {
        Log.i("HomeFragment", result);

        ResponseModel model = new ResponseModel();
        // A JSONException leaves model with whatever fields were read before it, so the 200 check
        // below still decides whether decoding is tried.
        try {
            JSONObject object = new JSONObject(result);
            model.code = object.getInt("code");
            model.msg = object.getString("message");
            model.result = object.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (model.code == 200) {
            Gson gson = new Gson();
            Type type = new HomeWallpaperTypeToken(this).getType();
            List<WallpaperType> list = gson.fromJson(model.result, type);
            if (list != null && list.size() > 0) {
                Logger.logInfo("HomeFragment: type size = " + list.size());
                // wallpaperTypes is static and so is shared by every HomeFragment instance.
                // Clearing before addAll replaces the list instead of appending to it.
                HomeFragment.wallpaperTypes.clear();
                HomeFragment.wallpaperTypes.addAll(list);
                // The bar is made visible only once a non-empty list arrives. The null checks
                // cover views that do not exist at that moment.
                if (homeFragment.categoryBar != null) {
                    homeFragment.categoryBar.setVisibility(View.VISIBLE);
                }
                if (homeFragment.tabAdapter != null) {
                    homeFragment.tabAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void
    onFailure2() {

    }

}
