/*
 * Runnable that hides the activity's loading dialog if one exists and is currently shown; with no
 * dialog, or a hidden one, it does nothing.
 */
package com.bp.launcher.activity;

class DismissLoadingTask implements Runnable {
    final LauncherBaseActivity activity;

    @Override
    public void run() {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    DismissLoadingTask(LauncherBaseActivity launcherbaseactivity) {
        this.activity = launcherbaseactivity;
    }
}
