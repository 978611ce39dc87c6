package com.bp.clean.boostclean.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bp.clean.boostclean.CleanCallback;
import com.bp.clean.junkclean.BackgroundProcessKiller;
import com.bp.core.tools.MemoryUtils;
import com.bp.util.Logger;
import com.bp.util.ThreadPoolManager;

import java.util.List;

/**
 * Memory boost: kills the background processes of the removable apps and reports the memory that
 * became free.
 */
public class BoostCleanTask implements CleanTask {
    private final CleanCallback callback;

    public BoostCleanTask(CleanCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs the boost on the thread pool when async is set, otherwise on the calling thread.
     */
    public void startClean(Context context, boolean async) {
        if (async) {
            ThreadPoolManager.getExecutor().execute(new ContextTask(this, context));
        } else {
            process(context);
        }
    }

    void process(Context context) {
        callback.setCleaning(true);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        long before = MemoryUtils.getFreeMemory(context);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                String name = process.processName;
                if (name == null || name.equals(context.getPackageName())) {
                    continue;
                }
                try {
                    // Process names that are not packages, and system apps, are left alone.
                    if (BackgroundProcessKiller.isRemovable(pm.getApplicationInfo(name, 0))) {
                        am.killBackgroundProcesses(name);
                        Logger.logDebug("boost killed " + name);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.logDebug("boost skips process " + name);
                }
            }
        }
        long released = MemoryUtils.getFreeMemory(context) - before;
        callback.setCleaning(false);
        callback.onReleased(released);
    }
}
