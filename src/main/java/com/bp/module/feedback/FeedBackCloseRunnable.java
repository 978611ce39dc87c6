/*
 * Delayed close step posted after a successful upload: it clears the form's images, then closes
 * the activity.
 */
package com.bp.module.feedback;

class FeedBackCloseRunnable implements Runnable {
    final FeedBackActivity activity;

    FeedBackCloseRunnable(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedback_layout.clearAllImages();
        activity.closePage();
    }
}
