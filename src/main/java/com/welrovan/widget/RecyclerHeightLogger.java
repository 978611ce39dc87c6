/*
 * Logs the current height of the drawer grid's recycler view; a height of 0 means the view has not
 * been laid out yet.
 */
package com.welrovan.widget;

import com.bp.util.Logger;

class RecyclerHeightLogger implements Runnable {
    
    final AppDrawerGrid drawerGrid;

    RecyclerHeightLogger(AppDrawerGrid drawerGrid) {
        this.drawerGrid = drawerGrid;
    }

    @Override
    public void run() {
        Logger.logInfo("_recyclerView height : " + drawerGrid.recyclerView.getHeight());
    }
}
