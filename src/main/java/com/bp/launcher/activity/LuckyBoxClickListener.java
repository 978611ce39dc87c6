/*
 * Handles taps on the animated lucky box image in the wallpaper category header: it records a
 * tracking event, then opens LuckyBoxActivity through the activity's animated start.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.EventTracker;

class LuckyBoxClickListener implements View.OnClickListener {
    final WallPaperCategoryActivity activity;

    LuckyBoxClickListener(WallPaperCategoryActivity wallPaperCategoryActivity) {
        this.activity = wallPaperCategoryActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackEvent("L_Wallpaper_Store", "Lukcy_Box_Click", null, 0L);
        this.activity.startActivityWithAnim(LuckyBoxActivity.class);
    }
}
