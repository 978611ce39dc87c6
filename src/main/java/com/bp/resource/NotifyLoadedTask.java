/*
 * Reads the local list on a pool thread and passes it, possibly null, to the manager's listener
 * when one is set.
 */
package com.bp.resource;

import java.util.List;

class NotifyLoadedTask implements Runnable {
    final ResManager manager;

    NotifyLoadedTask(ResManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List dataList = this.manager.loadLocalList();
        if (this.manager.listener != null) {
            this.manager.listener.onDataLoaded(dataList);
        }
    }
}
