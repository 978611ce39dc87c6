/*
 * Wraps a task so it runs at background priority, setting both the process-level thread priority
 * and the Java priority. It catches and prints any Throwable so the task cannot kill its thread.
 */
package com.bp.util;

import android.os.Process;

class PriorityRunnable implements Runnable {

    final Runnable runnable;
    final AsyncTaskThreadFactory owner;

    PriorityRunnable(AsyncTaskThreadFactory owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            Thread.currentThread().setPriority(Thread.NORM_PRIORITY - 1);
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
