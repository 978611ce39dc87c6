/*
 * Receives a loaded app list and stores it on the drawer page. It then refreshes the page's
 * adapter state, installs a fresh adapter and rebinds any attached pager binder to the page.
 */
package com.welrovan.widget;

import com.bp.desktop.callback.AppListFilter;
import com.bp.launcher.model.App;

import java.util.List;

class AppDrawerPageLoadCallback implements AppListFilter {
    final AppDrawerPage drawerPage;

    AppDrawerPageLoadCallback(AppDrawerPage drawerPage){
        this.drawerPage = drawerPage;
    }

    @Override
    public boolean matches(List<App> apps) {
        drawerPage.apps = apps;
        drawerPage.updateAdapter();
        drawerPage.setAdapter(drawerPage.new Adapter());
        if(drawerPage.viewPagerBinder!=null){
            drawerPage.viewPagerBinder.setViewPager(drawerPage);
        }
        // Returns false whatever the list holds, so the page updates are the only effect.
        return false;
    }
}
