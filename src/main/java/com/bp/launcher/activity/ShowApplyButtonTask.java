/*
 * Runnable, posted when the wallpaper scene has finished loading, that reveals the apply button
 * and hides the ad page.
 */
package com.bp.launcher.activity;

import android.view.View;

class ShowApplyButtonTask implements Runnable {
    final WallpaperDetailActivity activity;

    @Override
    public void run() {
        activity.applyButton.setVisibility(View.VISIBLE);
        activity.adPage.setVisibility(View.GONE);
    }

    ShowApplyButtonTask(WallpaperDetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}
