/*
 * Launches the chosen search result, switches the search screen back to its home view, then adds
 * the app to the home activity's recent apps when that activity and its manager exist.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.App;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class SearchAppClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final App app;

    SearchAppClickListener(SearchActivity activity, App app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.launchApp(v.getContext(), app, null);
        activity.showHomeView();

        // Recording runs after the launch and the view switch; its exceptions are logged, so they
        // cannot undo either.
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())
                    && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getRecentAppManager())) {
                BpApplication.getHomeActivity().getRecentAppManager().saveApp(app);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
