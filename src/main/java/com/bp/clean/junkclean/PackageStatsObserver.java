/*
 * Receives the result of a package size query for one app and turns a large enough cache into a
 * CacheItem. On success it adds internal and, from API 11, external cache sizes. Totals above
 * 24576 bytes are appended to the helper's cacheItems list, and the helper's totalCacheSize is
 * increased to match. Failed queries and small caches leave the helper untouched.
 */
package com.bp.clean.junkclean;

import aidl.pm.stats.StatsObserver;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;

import com.bp.clean.model.AppInfo;
import com.bp.clean.model.CacheItem;
import com.bp.util.Logger;

class PackageStatsObserver extends StatsObserver.Stub {
    final ScanHelp helper;
    final AppInfo target;
    PackageStatsObserver(ScanHelp help,AppInfo appInfo) {
        this.helper = help;
        this.target = appInfo;
    }
    @Override
    public void onStatsReady(PackageStats pStats, boolean succeeded) throws RemoteException {
        if (succeeded) {
            long totalCache = pStats.cacheSize;
            if (Build.VERSION.SDK_INT >= 11) {
                totalCache += pStats.externalCacheSize;
            }
            // For example, 20000 internal plus 10000 external gives 30000, which is recorded;
            // 20000 alone is skipped.
            if (totalCache > 24576) {
                try {
                    // Looks up the package first, so an app that can no longer be found throws
                    // here, before any item is built.
                    helper.packageManager.getApplicationInfo(target.packageName,0);
                    CacheItem curItem = new CacheItem();
                    curItem.size = totalCache;
                    curItem.state = 0;
                    curItem.name = target.appName;
                    curItem.packageName = target.packageName;
                    curItem.type = 1;
                    curItem.icon = helper.packageManager.getApplicationIcon(helper.packageManager.getApplicationInfo(target.packageName,0));
                    helper.cacheItems.add(curItem);
                    ScanHelp scanHelp = helper;
                    scanHelp.totalCacheSize += totalCache;
                } catch (Exception e) {
                    Logger.logInfo("ScanHelp:: systemcache crash");
                    e.printStackTrace();
                }
            }
        }
    }
}
