package com.bp.launcher.fragment;

import android.view.View;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.ResMode;
import com.bp.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import live.wallpaper.t910000812.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a wallpaper category page from the list response; an empty or failed load shows the
 * error text and lets a tap on it retry.
 */
class WallpaperListCallback extends HttpCallback {
    final WallpaperCategoryFragment fragment;

    WallpaperListCallback(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess2(String result) {
        ResponseModel model = new ResponseModel();
        try {
            JSONObject object = new JSONObject(result);
            model.code = object.getInt("code");
            model.msg = object.getString("message");
            model.result = object.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        if (model.code != 200) {
            onFailure2();
            return;
        }
        List<ResMode> list = new Gson().fromJson(model.result, new TypeToken<List<ResMode>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            fragment.items.clear();
            fragment.items.addAll(list);
            fragment.loaded = true;
            Logger.logInfo("WallpaperCategoryFragment: list size = " + list.size());
        } else if (fragment.items.size() == 0) {
            showError();
        }
        if (fragment.refreshCallback != null) {
            fragment.refreshCallback.onLoadMore();
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure2() {
        if (fragment.refreshCallback != null) {
            fragment.refreshCallback.onLoadMore();
        }
        if (fragment.items.size() == 0) {
            showError();
        }
        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }

    private void showError() {
        fragment.hasLoaded = true;
        fragment.pendingRefresh = true;
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorView.setText(R.string.error_server);
        }
    }
}
