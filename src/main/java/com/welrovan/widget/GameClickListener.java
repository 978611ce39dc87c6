/*
 * Click handler that logs a game-click event, takes the game URL from settings or a fixed
 * fallback, and opens it in the home activity when one exists, otherwise in a standalone game
 * activity.
 */
package com.welrovan.widget;

import android.text.TextUtils;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.GameActivity;
import com.bp.util.EventTracker;

class GameClickListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder host;

    GameClickListener(AppItemView.ItemViewBuilder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent("L_DeskTop", "Game_Click", BpApplication.getApplication().getPackageName(), 0L);
        String targetUrl = SettingsManager.getInstance().getLauncherGameUrl();
        // TextUtils.isEmpty covers both null and "", so either one leads to the fallback URL.
        if (TextUtils.isEmpty(targetUrl)){
            targetUrl ="https://games.example/random/play";
        }
        if (BpApplication.getHomeActivity() != null) {
            BpApplication.getHomeActivity().openGame(targetUrl);
        } else {
            GameActivity.start(BpApplication.instance,targetUrl);

        }
    }
}
