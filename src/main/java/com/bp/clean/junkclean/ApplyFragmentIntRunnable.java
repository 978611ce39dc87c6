/*
 * Posted runnable that passes an integer progress value to the scan fragment, when one is found,
 * and then always refreshes the activity's scan state.
 */
package com.bp.clean.junkclean;

class ApplyFragmentIntRunnable implements Runnable {
    final JunkCleanActivity activity;
    final int value;

    ApplyFragmentIntRunnable(JunkCleanActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        JunkScanFragment junkScanFragment = activity.findScanFragment();
        if (junkScanFragment != null) {
            junkScanFragment.showScanProgress(value);
        }
        activity.refreshScanState();
    }
}
