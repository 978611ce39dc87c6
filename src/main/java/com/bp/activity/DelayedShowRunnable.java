package com.bp.activity;

import com.bp.util.PrefsUtils;

/**
 * Posted a few seconds after start: shows the rating popup, unless it was closed less than three
 * days ago.
 */
class DelayedShowRunnable implements Runnable {
    final ActMainActivity activity;

    DelayedShowRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long dismissTime = PrefsUtils.getLong2(activity, "POP_MARK_DISMISSTIME", 0L);
        if (System.currentTimeMillis() - dismissTime > activity.getThreeDaysMillis()) {
            activity.showMarkPopup();
        }
    }
}
