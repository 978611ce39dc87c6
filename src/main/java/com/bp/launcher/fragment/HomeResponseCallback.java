/*
 * Parses the home resource list response and pushes the result into HomeFragment's shared fields
 * and views. The JSON envelope is read first. A code of 200 leads to Gson decoding the result
 * string into ResMode items, which replace resModes; any other code goes through onFailure2. Both
 * paths call refreshCallback.onLoadMore and stop the swipe spinner, and both show the server error
 * text when resModes is still empty.
 */
package com.bp.launcher.fragment;

import android.util.Log;
import android.view.View;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.ResMode;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.json.JSONException;
import org.json.JSONObject;

class HomeResponseCallback extends HttpCallback {
    final HomeFragment homeFragment;

    HomeResponseCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void
    onSuccess2(String result) {
        Log.i("HomeFragment", result);

        ResponseModel model = new ResponseModel();
        // If parsing fails partway, the fields stay at their defaults; a code that was never set
        // is not 200, so it is handled as a failure.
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
            // The token subclass carries the List<ResMode> generic type that Gson needs to build
            // ResMode objects rather than untyped maps.
            Type type = new HomeResTypeToken(this).getType();
            List<ResMode> list = gson.fromJson(model.result, type);
            // A null or empty list leaves the current resModes untouched, so a refresh that
            // returns nothing keeps the items already on screen. The error text appears only when
            // there was nothing to keep.
            if (list != null && list.size() != 0) {
                homeFragment.resModes.clear();
                homeFragment.resModes.addAll(list);
                homeFragment.pendingRefresh = false;
                Log.i("HomeFragment", "" + homeFragment.resModes.size());
            } else if (homeFragment.resModes.size() == 0) {
                // resLoaded is the flag HomeEmptyClickListener checks, so setting it here makes
                // the error text tappable for a retry.
                homeFragment.hasLoaded = true;
                homeFragment.resLoaded = true;
                if (homeFragment.errorText != null) {
                    homeFragment.errorText.setVisibility(View.VISIBLE);
                    homeFragment.errorText.setText(R.string.error_server);
                }
            }

            // This runs on every 200 response, with or without data, so the caller's load-more
            // state is released either way.
            if (homeFragment.refreshCallback != null) {
                homeFragment.refreshCallback.onLoadMore();
            }

            if (homeFragment.adapter != null) {
                homeFragment.adapter.notifyDataSetChanged();
            }

            // The spinner stops only if it is refreshing.
            if (homeFragment.swipeLayout != null && homeFragment.swipeLayout.isRefreshing()) {
                homeFragment.swipeLayout.setRefreshing(false);
            }

        } else {
            // Sends a non-200 or unparsed response down the same path as a network failure.
            onFailure2();
        }
    }

    @Override
    public void
    onFailure2() {
        if (homeFragment.refreshCallback != null) {
            homeFragment.refreshCallback.onLoadMore();
        }
        if (homeFragment.swipeLayout != null && homeFragment.swipeLayout.isRefreshing()) {
            homeFragment.swipeLayout.setRefreshing(false);
        }
        // After a failed refresh, existing items stay on screen; the error text is shown only when
        // the list is empty.
        if (homeFragment.resModes.size() == 0) {
            homeFragment.resLoaded = true;
            if (homeFragment.errorText != null) {
                homeFragment.errorText.setVisibility(View.VISIBLE);
                homeFragment.errorText.setText(R.string.error_server);
            }
        }
    }

}
