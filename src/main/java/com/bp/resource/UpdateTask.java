/*
 * Does the merge on a pool thread. It loads both lists, prunes remote entries whose files could
 * not be obtained, merges them into the local list, then writes the merged JSON to the cache file
 * and notifies the listener.
 */
package com.bp.resource;

import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.google.gson.Gson;

import java.util.List;

class UpdateTask implements Runnable {
    final ResManager manager;

    UpdateTask(ResManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            List localRes = this.manager.loadLocalList();
            List updateRes = this.manager.loadRemoteList();
            this.manager.provider.removeFailed(updateRes);
            List dataList = this.manager.mergeLists(localRes, updateRes);
            // An empty merge, as when either list is null, leaves the cache file, the listener and
            // the changed flag untouched, so a later updateResources submits another attempt.
            if (dataList != null && dataList.size() > 0) {
                Logger.logDebug("res update cacheNetFile");
                ObjectUtil.writeStringToFile(new Gson().toJson(dataList), this.manager.provider.getRootDir() + this.manager.provider.getCacheFileName());
                if (this.manager.listener != null) {
                    this.manager.listener.onDataLoaded(dataList);
                }
                this.manager.changed = false;
            }
        } catch (Exception e) {
            if (this.manager.listener != null) {
                this.manager.listener.onStart();
            }
        }
    }
}
