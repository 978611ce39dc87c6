/*
 * Posted runnable that passes a text value to the scan fragment and then refreshes the activity's
 * scan state.
 */
package com.bp.clean.junkclean;

class ApplyFragmentStringRunnable implements Runnable {
    final JunkCleanActivity activity;
    final String value;

    ApplyFragmentStringRunnable(JunkCleanActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        JunkScanFragment junkScanFragment = activity.findScanFragment();
        if (junkScanFragment != null) {
            junkScanFragment.showScanText(value);
            // Unlike the integer variant, the refresh runs only when a scan fragment was found.
            activity.refreshScanState();
        }
    }
}
