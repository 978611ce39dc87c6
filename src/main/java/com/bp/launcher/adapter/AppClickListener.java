/*
 * Routes a tap on a recent-app entry by its package name. "com.lwp.game" opens a game page,
 * "com.lwp.theme" opens the theme list, and any other package is launched through
 * ActivityNavigator.
 */
package com.bp.launcher.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.GameActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.model.App;

class AppClickListener implements View.OnClickListener {

    final RvReceentAppAdapter adapter;
    final App app;
    AppClickListener(RvReceentAppAdapter adapter, App app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if ("com.lwp.game".equals(app._packageName)) {
            // An empty or null URL from settings falls back to the fixed address below.
            String scroll = SettingsManager.getInstance().getLauncherGameUrl();
            if (TextUtils.isEmpty(scroll)) {
                scroll = "https://play.example/random/aha0426";
            }

            // The game opens inside the running home activity when there is one. When there is
            // none, GameActivity is started from the application instance.
            if (BpApplication.getHomeActivity() != null) {
                BpApplication.getHomeActivity().openGame(scroll);
            } else {
                GameActivity.start(BpApplication.instance, scroll);
            }
        } else if ("com.lwp.theme".equals(app._packageName)){
            // Without a home activity, this tap does nothing.
            if (BpApplication.getHomeActivity() != null) {
                BpApplication.getHomeActivity().startActivityWithAnim(ThemeListActivity.class);
            }
        } else {
            ActivityNavigator.startApp(v.getContext(), app, null);
        }
    }
}
