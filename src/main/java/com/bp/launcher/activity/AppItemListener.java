/*
 * Forwards app-drawer item events to AppListActivity: a click adds the tapped app, and a long
 * click takes no action.
 */
package com.bp.launcher.activity;

import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.model.App;

class AppItemListener implements AppDrawerListAdapter.Listener {

    final AppListActivity activity;

    AppItemListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppClick(App app) {
        activity.addApp(app);
    }

    @Override
    public boolean onAppLongClick(App app) {
        // Long clicks always yield false.
        return false;
    }
}
