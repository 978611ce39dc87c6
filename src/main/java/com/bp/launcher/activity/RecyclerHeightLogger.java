/*
 * Logs the app list's height when it runs, so the value is read at run time rather than when the
 * task was created.
 */
package com.bp.launcher.activity;

import com.bp.util.Logger;

class RecyclerHeightLogger implements Runnable {

    final AppListActivity activity;

    RecyclerHeightLogger(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logInfo("_recyclerView height : " + activity.appRecycler.getHeight());
    }
}
