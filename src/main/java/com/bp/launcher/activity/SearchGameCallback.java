/*
 * Passes recommended games to SearchActivity's game adapter and logs how many arrived. Errors are
 * ignored, so the adapter keeps the games it already had.
 */
package com.bp.launcher.activity;

import com.bp.recommend.RecommendListener;
import com.bp.launcher.model.RecommendGameModel;
import com.bp.util.Logger;

import java.util.List;

class SearchGameCallback implements RecommendListener<RecommendGameModel> {
    final SearchActivity searchActivity;

    SearchGameCallback(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onLoaded(List<RecommendGameModel> list) {
        Logger.logInfo("search activity : load game = " + list.size());
        this.searchActivity.gameAdapter.setGames(list);
    }

    @Override
    public void onError() {
    }
}
