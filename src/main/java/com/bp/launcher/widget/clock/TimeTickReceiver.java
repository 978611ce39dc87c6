package com.bp.launcher.widget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes each time broadcast on to its ClockTimeReceiver.
 */
class TimeTickReceiver extends BroadcastReceiver {
    final ClockTimeReceiver owner;

    TimeTickReceiver(ClockTimeReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.notifyUpdate();
    }
}
