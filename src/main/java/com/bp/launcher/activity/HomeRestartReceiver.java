/*
 * On any broadcast, clears the home store's loaded flag and then recreates the home activity.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bp.desktop.env.AppEnvironment;

class HomeRestartReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeRestartReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cleared before recreate, so the flag is already false when the new activity instance
        // starts.
        AppEnvironment.getHomeStore().loaded = false;
        activity.recreate();
    }
}
