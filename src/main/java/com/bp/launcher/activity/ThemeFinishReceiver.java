/*
 * Broadcast receiver that logs the action it receives and closes ThemeListActivity with its
 * transition on every broadcast delivered to it.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ThemeFinishReceiver extends BroadcastReceiver {
    final ThemeListActivity activity;

    ThemeFinishReceiver(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ThemeList:", intent.getAction());
        this.activity.finishWithTransition();
    }
}
