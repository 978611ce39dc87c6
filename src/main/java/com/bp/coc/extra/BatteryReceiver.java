package com.bp.coc.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Tells the scene host the battery level (in percent) and the battery status (a
 * BatteryManager.BATTERY_STATUS_* value) each time the system reports a change.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private final OnBatteryChangeListener listener;

    public BatteryReceiver(OnBatteryChangeListener listener) {
        this.listener = listener;
    }

    public static IntentFilter getFilter() {
        return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int percent = level * 100 / scale;
        listener.onBatteryChange(String.valueOf(percent), String.valueOf(status));
    }
}
