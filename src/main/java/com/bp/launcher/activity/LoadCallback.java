/*
 * Reacts to the app list finishing loading by scheduling the post-load step three seconds later on
 * the loading screen's background view.
 */
package com.bp.launcher.activity;

import com.bp.desktop.callback.AppListFilter;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

import java.util.List;

class LoadCallback implements AppListFilter {

    final LoadActivity activity;

    LoadCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean matches(List<App> appList) {
        Logger.logInfo("app load finish");
        activity.backgroundView.postDelayed(new LoadFinishDelayRunnable(this), 3000);
        // Always true, whatever the list holds.
        return true;
    }
}
