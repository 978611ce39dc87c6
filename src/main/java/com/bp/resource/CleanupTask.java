/*
 * Flushes a DiskCache while holding its lock, then deletes stale entries and resets the counter
 * when the cache reports it has expired; a cache whose cache field is null is left alone.
 */
package com.bp.resource;

import java.util.concurrent.Callable;

class CleanupTask implements Callable<Void> {
    final DiskCache target;

    CleanupTask(DiskCache target) {
        this.target = target;
    }

    @Override
    public Void call() throws Exception {
        synchronized (target) {
            if (target.cache == null) {
                return null;
            }
            target.flush();
            if (target.isExpired()) {
                target.deleteStale();
                target.counter = 0;
            }
            return null;
        }
    }
}
