/*
 * Runs ResManager's list comparison on a pool thread; on a change it sets the manager's changed
 * flag and calls the listener's onFinish, and any exception calls the listener's onStart instead.
 */
package com.bp.resource;

import com.bp.util.Logger;

import java.util.List;

class CheckUpdateTask implements Runnable {
    final ResManager manager;

    CheckUpdateTask(ResManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            List localList = this.manager.loadLocalList();
            List updateRes = this.manager.loadRemoteList();
            boolean hasChange = this.manager.hasChanged(localList, updateRes);
            Logger.logDebug("BpResManager checkUpdate haschanged:" + hasChange);
            if (hasChange) {
                this.manager.changed = true;
                this.manager.listener.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.manager.listener.onStart();
        }
    }
}
