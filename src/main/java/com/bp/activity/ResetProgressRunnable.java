/*
 * Resets the download progress bar and its label to zero; each view is checked for null, so a
 * missing view is simply skipped.
 */
package com.bp.activity;

class ResetProgressRunnable implements Runnable {
    final ActMainActivity activity;

    ResetProgressRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(0);
        }
        if (activity.progressText != null) {
            activity.progressText.setText("0%");
        }
    }
}
