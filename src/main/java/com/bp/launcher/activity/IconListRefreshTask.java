/*
 * Runs on the UI thread once icon files are unpacked and loaded: hides the loading dialog, redraws
 * the icon list and refreshes the lock state.
 */
package com.bp.launcher.activity;

class IconListRefreshTask implements Runnable {
    final IconUnzipCallback unzipCallback;

    @Override
    public void run() {
        this.unzipCallback.activity.dismissLoading();
        this.unzipCallback.activity.adapter.notifyDataSetChanged();
        this.unzipCallback.activity.updateLockState();
    }

    IconListRefreshTask(IconUnzipCallback iconUnzipCallback) {
        this.unzipCallback = iconUnzipCallback;
    }
}
