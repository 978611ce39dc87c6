/*
 * Click handler bound to one App: on a click it first clears the activity's search, then adds that
 * app.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.launcher.model.App;

class AppLaunchClickListener implements View.OnClickListener {

    final AppListActivity activity;
    final App app;

    AppLaunchClickListener(AppListActivity activity, App app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        activity.clearSearch();
        activity.addApp(app);
    }
}
