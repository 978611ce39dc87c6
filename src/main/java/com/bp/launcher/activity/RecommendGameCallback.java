/*
 * Feeds loaded recommended games into the app list's game adapter and reveals the ad container
 * only once data has arrived; errors are ignored and leave the container as it was.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.launcher.model.RecommendGameModel;
import com.bp.recommend.RecommendListener;

import java.util.List;

class RecommendGameCallback implements RecommendListener<RecommendGameModel> {
    final AppListActivity activity;

    @Override
    public void onLoaded(List<RecommendGameModel> recommendGameModels) {
        activity.gameAdapter.setGames(recommendGameModels);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
    }

    RecommendGameCallback(AppListActivity applistactivity) {
        this.activity = applistactivity;
    }
}
