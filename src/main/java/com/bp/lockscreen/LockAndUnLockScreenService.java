package com.bp.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.bp.util.Logger;

/**
 * Keeps UnLockScreenReceiver registered for screen-on (a broadcast only runtime receivers get),
 * so the lock screen comes up each time the screen turns on. Started by the lock receivers while
 * the locker is on.
 */
public class LockAndUnLockScreenService extends Service {
    private UnLockScreenReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        screenReceiver = new UnLockScreenReceiver();
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        Logger.logDebug("lock service started");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
