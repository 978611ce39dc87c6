package com.bp.clean.junkclean;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.os.RemoteException;
import android.os.storage.StorageManager;

import com.bp.BpApplication;
import com.bp.clean.model.AppInfo;
import com.bp.clean.model.CacheItem;
import com.bp.clean.model.CheckableJunkItem;
import com.bp.clean.model.JunkChild;
import com.bp.clean.model.JunkGroup;
import com.bp.clean.model.JunkPackageItem;
import com.bp.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import live.wallpaper.t910000812.R;

/**
 * Scans for junk: app caches over 24 KiB (through PackageStatsObserver), APK files in external
 * storage and running apps that may be stopped. The groups land in groups, their total in
 * JunkCleanManager; progress goes to the manager's listener and ends at 100 however the scan ends.
 */
public class ScanHelp implements Parcelable {
    public static final Parcelable.Creator<ScanHelp> CREATOR = new ScanHelpCreator();

    private final Context context;
    PackageManager packageManager;
    final List<CacheItem> cacheItems = Collections.synchronizedList(new ArrayList<CacheItem>());
    long totalCacheSize;
    List<JunkGroup> groups = new ArrayList<>();

    public ScanHelp(Context context) {
        this.context = context.getApplicationContext();
        packageManager = this.context.getPackageManager();
    }

    ScanHelp(Parcel parcel) {
        this(BpApplication.getInstance());
        totalCacheSize = parcel.readLong();
    }

    public void runScan() {
        JunkCleanManager manager = JunkCleanManager.getInstance(context);
        manager.setScanning(true);
        try {
            List<AppInfo> apps = new ArrayList<>(manager.getAllApps().values());
            for (int i = 0; i < apps.size(); i++) {
                queryCache(apps.get(i));
                manager.setTotalSize(totalCacheSize);
                report(manager, apps.get(i).appName, (i + 1) * 70 / apps.size());
            }
            List<JunkChild> caches = new ArrayList<>();
            synchronized (cacheItems) {
                Collections.sort(cacheItems, new SizeComparator(this));
                caches.addAll(cacheItems);
            }
            List<JunkChild> apks = new ArrayList<>();
            scanApks(Environment.getExternalStorageDirectory(), apks);
            List<JunkChild> processes = scanProcesses(manager);
            Collections.sort(processes, new CacheComparator(this));
            addGroup(R.string.clean_group_cache, caches);
            addGroup(R.string.clean_group_apk, apks);
            addGroup(R.string.clean_group_process, processes);
            long total = 0;
            for (JunkGroup group : groups) {
                total += group.getTotalSize();
            }
            manager.setTotalSize(total);
        } finally {
            manager.setScanning(false);
            report(manager, null, 100);
        }
    }

    private void report(JunkCleanManager manager, String name, int progress) {
        JunkCleanActivity.JunkCleanListener listener = manager.getListener();
        if (listener != null) {
            if (name != null) {
                listener.onScanItem(name);
            }
            listener.onScanProgress(progress);
        }
    }

    private void addGroup(int name, List<JunkChild> children) {
        if (!children.isEmpty()) {
            groups.add(new JunkGroup(context.getString(name), children));
        }
    }

    /**
     * Hands the app's cache size to PackageStatsObserver: from StorageStatsManager on Android O
     * and later, from the package manager's size query before.
     */
    private void queryCache(AppInfo app) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                StorageStats stats = context.getSystemService(StorageStatsManager.class)
                        .queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle());
                PackageStats packageStats = new PackageStats(app.packageName);
                packageStats.cacheSize = stats.getCacheBytes();
                new PackageStatsObserver(this, app).onStatsReady(packageStats, true);
            } else {
                CountDownLatch latch = new CountDownLatch(1);
                PackageStatsObserver observer = new PackageStatsObserver(this, app) {
                    @Override
                    public void onStatsReady(PackageStats stats, boolean succeeded) throws RemoteException {
                        super.onStatsReady(stats, succeeded);
                        latch.countDown();
                    }
                };
                Class<?> aidl = Class.forName("android.content.pm.IPackageStatsObserver");
                packageManager.getClass().getMethod("getPackageSizeInfo", String.class, aidl)
                        .invoke(packageManager, app.packageName, asInterface(aidl, observer));
                latch.await(2, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.logDebug("no cache size for " + app.packageName + ": " + e);
        }
    }

    /**
     * The platform's binder interface for a local observer, as the hidden package manager calls
     * take it.
     */
    static Object asInterface(Class<?> aidl, IBinder binder) throws Exception {
        return Class.forName(aidl.getName() + "$Stub").getMethod("asInterface", IBinder.class).invoke(null, binder);
    }

    private void scanApks(File dir, List<JunkChild> apks) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanApks(file, apks);
            } else if (file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                JunkPackageItem item = new JunkPackageItem();
                item.apkPath = file.getAbsolutePath();
                item.name = file.getName();
                item.size = file.length();
                item.lastModified = file.lastModified();
                PackageInfo archive = packageManager.getPackageArchiveInfo(item.apkPath, 0);
                if (archive != null && archive.applicationInfo != null) {
                    archive.applicationInfo.sourceDir = item.apkPath;
                    archive.applicationInfo.publicSourceDir = item.apkPath;
                    item.apkIcon = archive.applicationInfo.loadIcon(packageManager);
                    try {
                        int installed = packageManager.getPackageInfo(archive.packageName, 0).versionCode;
                        item.rank = installed > archive.versionCode ? 2 : 1;
                    } catch (PackageManager.NameNotFoundException e) {
                        item.rank = 0;
                    }
                }
                apks.add(item);
            }
        }
    }

    /**
     * Running apps that BackgroundProcessKiller may stop (user apps and updated system apps), all
     * checked, sized by the memory their process uses.
     */
    private List<JunkChild> scanProcesses(JunkCleanManager manager) {
        List<JunkChild> items = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return items;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            AppInfo app = manager.getAllApps().get(process.processName);
            if (app == null) {
                continue;
            }
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(app.packageName, 0);
                if (!BackgroundProcessKiller.isRemovable(info)) {
                    continue;
                }
                CacheItem item = new CacheItem();
                item.packageName = app.packageName;
                item.name = app.appName;
                item.icon = packageManager.getApplicationIcon(info);
                item.size = processMemory(am, process.pid);
                app.cleanType = app.appType;
                items.add(new CheckableJunkItem(item, app, 1));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logDebug("process app gone " + process.processName);
            }
        }
        return items;
    }

    private long processMemory(ActivityManager am, int pid) {
        try {
            return am.getProcessMemoryInfo(new int[]{pid})[0].getTotalPss() * 1024L;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(totalCacheSize);
    }
}
