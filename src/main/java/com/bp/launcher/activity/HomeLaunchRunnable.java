/*
 * Runs a deferred page launch from the target, type and index held on HomeActivity, opening the
 * built intent with a right-side entry animation. Afterwards it resets all three pending fields,
 * so a request never fires twice.
 */
package com.bp.launcher.activity;

import android.content.Intent;

import com.bp.util.ObjectUtil;

import org.cocos2dx.lib.R;

class HomeLaunchRunnable implements Runnable {
    final HomeActivity activity;

    HomeLaunchRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity homeActivity = this.activity;
        // If there is no intent, type 5 starts memory boost instead. Other types do nothing.
        Intent intent = ObjectUtil.createPageIntent(homeActivity, homeActivity.pendingTarget, this.activity.pendingType, this.activity.pendingIndex);
        if (intent != null) {
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
        } else if (this.activity.pendingType == 5) {
            this.activity.boostMemory(false, false);
        }
        // The reset runs on every path, including when neither a page nor the memory boost
        // started.
        this.activity.pendingType = 0;
        this.activity.pendingIndex = -1;
        this.activity.pendingTarget = "";
    }
}
