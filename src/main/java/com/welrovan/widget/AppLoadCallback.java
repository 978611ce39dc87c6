/*
 * Refreshes the drawer grid when apps load. It resets the search filter, then shows either the
 * delivered list or, when the hidden-apps setting is on, a full list fetched from the home store.
 */
package com.welrovan.widget;

import com.bp.desktop.callback.AppListFilter;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;

import java.util.List;

class AppLoadCallback implements AppListFilter {

    final AppDrawerGrid drawerGrid;

    AppLoadCallback(AppDrawerGrid drawerGrid){
        this.drawerGrid = drawerGrid;
    }

    @Override
    public boolean matches(List<App> apps) {
        drawerGrid.searchFilter.reset();
        // In this branch the list passed to matches is not shown; getApps is asked for the list
        // with its flag set to true instead.
        if(AppEnvironment.getAppSettings().isSearchBarShowHiddenApps()) {
            List<App> allApps = AppEnvironment.getHomeStore().getApps(drawerGrid.getContext(), true);
            drawerGrid.showApps(allApps);
        }
        else{
            drawerGrid.showApps(apps);
        }
        return false;
    }
}
