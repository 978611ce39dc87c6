/*
 * Handles a tap on an app in the drawer grid. It closes the drawer and launches the app, then
 * records the app with the home screen's recent-app manager when both of those exist.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.App;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class AppItemClickListener2 implements View.OnClickListener {

    final AppDrawerGrid drawerGrid;
    final App app;

    AppItemClickListener2(AppDrawerGrid drawerGrid, App app){
        this.drawerGrid = drawerGrid;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        drawerGrid.closeDrawer();
        ActivityNavigator.startApp(v.getContext(), app, null);
        try {
            // Recording is best effort: a missing home activity or manager skips it, and any
            // exception is logged so a failure here does not escape the click handler after the
            // launch has started.
            if(ObjectUtil.isNotNull(BpApplication.getHomeActivity())
                    && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getRecentAppManager()))
                BpApplication.getHomeActivity().getRecentAppManager().saveApp(app);
        }
        catch (Exception e){
            Logger.logException(e);
        }
    }
}
