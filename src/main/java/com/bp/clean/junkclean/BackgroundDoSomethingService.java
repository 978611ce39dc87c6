package com.bp.clean.junkclean;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.bp.util.Logger;

/**
 * Asks the package manager to free as much storage as it can, which clears the apps' caches, and
 * stops once the request is made.
 */
public class BackgroundDoSomethingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Class<?> observer = Class.forName("android.content.pm.IPackageDataObserver");
            PackageManager pm = getPackageManager();
            pm.getClass().getMethod("freeStorageAndNotify", long.class, observer).invoke(pm, Long.MAX_VALUE,
                    ScanHelp.asInterface(observer, new ServiceCallbackStub(this)));
        } catch (Exception e) {
            Logger.logInfo("cache clean refused: " + e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
