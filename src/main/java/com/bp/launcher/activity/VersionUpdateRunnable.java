/*
 * Shows the version update popup on the home activity, anchored to its popup anchor view, reaching
 * the activity through the callback that created it.
 */
package com.bp.launcher.activity;

import com.bp.widget.PopVersionUpdate;

class VersionUpdateRunnable implements Runnable {
    final VersionCheckCallback owner;

    VersionUpdateRunnable(VersionCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PopVersionUpdate popVersionUpdate = new PopVersionUpdate(owner.activity);
        popVersionUpdate.showPopWindow(owner.activity.getPopupAnchor());
    }
}
