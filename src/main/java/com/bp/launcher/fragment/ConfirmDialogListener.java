/*
 * Confirming the mobile-data dialog refreshes only the lists the status task flagged; declining
 * does nothing.
 */
package com.bp.launcher.fragment;

import com.bp.widget.DialogHelper;

class ConfirmDialogListener implements DialogHelper.OnAlertDialogClickListener {

    final ConfirmDialogRunnable task;

    ConfirmDialogListener(ConfirmDialogRunnable task) {
        this.task = task;
    }

    @Override
    public void onConfirmClick() {
        task.owner.refreshLists(task.firstNeedsLoad, task.secondNeedsLoad);
    }

    @Override
    public void onForbidClick() {
    }
}
