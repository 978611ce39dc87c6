/*
 * Task that passes the model's guidePath to the activity's shareWallpaperFile together with a
 * SetWallpaperCallback, whose results then come back to the same activity.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class SetWallpaperRunnable implements Runnable {
    final ActMainActivity activity;
    final WallpaperModel model;

    SetWallpaperRunnable(ActMainActivity activity, WallpaperModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        activity.shareWallpaperFile(this.model.guidePath, new SetWallpaperCallback(this));
    }
}
