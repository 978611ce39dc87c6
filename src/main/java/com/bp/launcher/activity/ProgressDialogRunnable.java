/*
 * Shows the activity's loading spinner with an optional message. On first use it creates the
 * spinner as a dialog the user cannot cancel by the back key or an outside touch.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

class ProgressDialogRunnable implements Runnable {

    final WallpaperDetailActivity activity;
    final String message;

    ProgressDialogRunnable(WallpaperDetailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = new ProgressDialog(activity);
                activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.loadingDialog.setCancelable(false);
                activity.loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (activity.loadingDialog != null) {
                // An already visible dialog is dismissed first, then shown again with the new
                // message.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // An empty or null message keeps whatever message the dialog already had.
                if (!TextUtils.isEmpty(message)) {
                    activity.loadingDialog.setMessage(message);
                }
                activity.loadingDialog.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and dropped.
            e.printStackTrace();
        }
    }
}
