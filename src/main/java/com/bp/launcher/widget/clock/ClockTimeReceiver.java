/*
 * Listens for system clock broadcasts (minute tick, time zone change and manual time change) and
 * passes them to a ClockUpdater. The registered receiver is a TimeTickReceiver built with this
 * instance, and notifyUpdate is what calls the updater. A caller pairs register() with
 * unregister() on the same Context.
 */
package com.bp.launcher.widget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bp.util.Logger;

public class ClockTimeReceiver {

    /**
     * A single static filter with the three time actions, built once and shared by every instance.
     */
    private static final IntentFilter timeFilter;
    static {
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
    }
    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
    private final Context context;
    private final ClockUpdater updater;

    public ClockTimeReceiver(Context context, ClockUpdater updater) {
        this.context = context;
        this.updater = updater;
    }

    final void notifyUpdate() {
        if (updater != null) {
            updater.update();
        }
    }

    public void register() {
        // Registration is skipped when either the context or the updater is null.
        if (context != null && updater != null) {
            Logger.logDebug("ClockWidget init!");
            context.registerReceiver(timeTickReceiver, timeFilter);
            // Pushes one update right away, so the clock is current without waiting up to a minute
            // for the first ACTION_TIME_TICK.
            notifyUpdate();
        }
    }

    public void unregister() {
        if (context != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
    }
}
