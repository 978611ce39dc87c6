/*
 * Thread factory shared by ThreadPoolManager's pools. Each thread wraps its task in
 * PriorityRunnable and is named "AsyncTask #n", with n counting up from 1 across every thread it
 * creates.
 */
package com.bp.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        final PriorityRunnable priorityRunnable = new PriorityRunnable(this, runnable);
        return new Thread(priorityRunnable, "AsyncTask #" + threadCounter.getAndIncrement());
    }
}
