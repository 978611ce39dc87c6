/*
 * Shows the home activity's quick app bar when the app list broadcasts its close action, and hides
 * the bar on the open action.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AppListToggleReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    AppListToggleReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves the bar as it is.
        if ("action_quick_app_list_close".equals(intent.getAction())) {
            activity.quickAppBar.setVisibility(View.VISIBLE);
        } else if ("action_quick_app_list_open".equals(intent.getAction())) {
            activity.quickAppBar.setVisibility(View.GONE);
        }
    }
}
