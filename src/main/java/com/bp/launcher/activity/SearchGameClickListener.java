/*
 * On a game click, logs an event labelled with the game's resource id and opens GameActivity with
 * the play URL under "url". A null game does nothing.
 */
package com.bp.launcher.activity;

import android.os.Bundle;

import com.bp.launcher.adapter.GameAdapter;
import com.bp.launcher.model.RecommendGameModel;
import com.bp.util.EventTracker;

class SearchGameClickListener implements GameAdapter.GameClickListener {
    final SearchActivity activity;

    SearchGameClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(RecommendGameModel game) {
        if (game != null) {
            EventTracker.trackEvent("L_SEARCH", "Game_Click", "" + game.resourceId, 0L);
            Bundle bundle = new Bundle();
            bundle.putString("url", game.playUrl);
            activity.startActivityWithBundle(GameActivity.class, bundle);
        }
    }
}
