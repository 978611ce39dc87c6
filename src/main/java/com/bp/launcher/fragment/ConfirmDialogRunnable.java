/*
 * Runs on the UI thread and shows the mobile-download dialog. It carries the two update flags so
 * that confirming refreshes just those lists, and it stores the dialog in the fragment's dialog
 * field.
 */
package com.bp.launcher.fragment;

import com.bp.util.ObjectUtil;

class ConfirmDialogRunnable implements Runnable {

    final LoadStatusTask owner;
    final boolean firstNeedsLoad;
    final boolean secondNeedsLoad;

    ConfirmDialogRunnable(LoadStatusTask owner, boolean firstNeedsLoad, boolean secondNeedsLoad) {
        this.owner = owner;
        this.firstNeedsLoad = firstNeedsLoad;
        this.secondNeedsLoad = secondNeedsLoad;
    }

    @Override
    public void run() {
        owner.fragment.dialog = ObjectUtil.showMobileDownloadDialog(owner.fragment.context, new ConfirmDialogListener(this));
    }
}
