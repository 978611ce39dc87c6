/*
 * Runnable posted from ScanAdLoadCallback that asks the scan fragment to show its scan result.
 */
package com.bp.clean.junkclean;

class DelayedRefreshRunnable implements Runnable {
    final ScanAdLoadCallback outer;

    DelayedRefreshRunnable(ScanAdLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.showScanResult();
    }
}
