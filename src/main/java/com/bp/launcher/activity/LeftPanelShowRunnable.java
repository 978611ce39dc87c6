/*
 * Deferred task that attaches the left panel's pager adapter when it runs; initAdapter ignores any
 * repeat run.
 */
package com.bp.launcher.activity;

class LeftPanelShowRunnable implements Runnable {

    final LeftPanel leftPanel;

    LeftPanelShowRunnable(LeftPanel leftPanel) {
        this.leftPanel = leftPanel;
    }

    @Override
    public void run() {
        leftPanel.initAdapter();
    }
}
