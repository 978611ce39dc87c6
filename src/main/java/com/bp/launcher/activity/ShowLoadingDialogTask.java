/*
 * Shows the activity's shared loading dialog on the UI thread, creating it on first use and
 * reusing it after that.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

class ShowLoadingDialogTask implements Runnable {
    final LauncherBaseActivity activity;
    final String message;

    @Override
    public void run() {
        try {
            // Created once per activity: back cancels the dialog, but touches outside it do not.
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = new ProgressDialog(activity);
                this.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.activity.loadingDialog.setCancelable(true);
                this.activity.loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (this.activity.loadingDialog != null) {
                // A dialog that is already showing is dismissed and shown again so a new message
                // takes effect; an empty or null message keeps the previous one.
                if (this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                if (!TextUtils.isEmpty(this.message)) {
                    this.activity.loadingDialog.setMessage(this.message);
                }
                this.activity.loadingDialog.show();
            }
        } catch (Exception e) {
            // Any failure while creating or showing the dialog is only printed, so callers never
            // see it.
            e.printStackTrace();
        }
    }

    ShowLoadingDialogTask(LauncherBaseActivity launcherbaseactivity, String s) {
        this.activity = launcherbaseactivity;
        this.message = s;
    }
}
