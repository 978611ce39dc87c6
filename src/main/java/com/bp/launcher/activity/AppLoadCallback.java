/*
 * Reacts to an arriving app list by clearing the search adapter, optionally swapping in a fresh
 * list that includes hidden apps, and handing the result to the activity to display.
 */
package com.bp.launcher.activity;

import com.bp.desktop.callback.AppListFilter;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;

import java.util.List;

class AppLoadCallback implements AppListFilter {
    final AppListActivity activity;

    @Override
    public boolean matches(List<App> list) {
        this.activity.searchAdapter.clear();
        // When this setting is on, the incoming list is discarded and replaced by one read from
        // the home store with the hidden-app flag set to true.
        if (AppEnvironment.getAppSettings().isSearchBarShowHiddenApps()) {
            list = AppEnvironment.getHomeStore().getApps(this.activity.getContext(), true);
        }

        this.activity.fillAppList(list);
        return false;
    }

    AppLoadCallback(AppListActivity applistactivity) {
        this.activity = applistactivity;
    }
}
