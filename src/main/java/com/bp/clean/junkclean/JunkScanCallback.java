/*
 * Scan-fragment listener that shows or hides the activity's action layout, and on show also moves
 * the activity to step 5.
 */
package com.bp.clean.junkclean;

import android.view.View;

class JunkScanCallback implements JunkScanFragment.ScanListener {
    final JunkCleanActivity activity;

    JunkScanCallback(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showAction() {
        activity.actionLayout.setVisibility(View.VISIBLE);
        activity.updateStep(5);
    }

    @Override
    public void hideAction() {
        activity.actionLayout.setVisibility(View.GONE);
    }
}
