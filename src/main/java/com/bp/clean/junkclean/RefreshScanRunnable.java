/*
 * Runnable that asks the scan fragment to show its scan result when it runs.
 */
package com.bp.clean.junkclean;

class RefreshScanRunnable implements Runnable {
    final JunkScanFragment fragment;

    RefreshScanRunnable(JunkScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showScanResult();
    }
}
