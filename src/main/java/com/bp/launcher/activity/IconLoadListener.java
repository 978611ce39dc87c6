package com.bp.launcher.activity;

import com.bp.desktop.callback.AppListFilter;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

import java.util.List;

/**
 * Once app icons have loaded, rebuilds the desktop and dock, then hides loading.
 */
class IconLoadListener implements AppListFilter {
    final HomeActivity activity;

    IconLoadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean matches(List<App> list) {
        this.activity.refreshContent();
        this.activity.dismissLoading();
        Logger.logInfo("icon load finish time : " + System.currentTimeMillis());
        // Always returns false, so no app is ever matched.
        return false;
    }
}
