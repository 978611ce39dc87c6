/*
 * Receives wallpaper batches from the wallpaper manager and ignores them once the activity is
 * finishing or destroyed. Main batches go to the UI thread through LoadWallpapersRunnable. Other
 * batches are merged into cachedWallpapers and passed on directly. Failures are ignored.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.bp.resource.WallpaperManager2;

import java.util.List;

class WallpaperLoadCallback implements WallpaperManager2.Listener {
    final ActMainActivity activity;

    WallpaperLoadCallback(ActMainActivity activity) {
        this.activity = activity;
    }
    
        @Override
        public void onFailure() {
        }

        @Override
        public void onLoaded(final List<WallpaperModel> wallpapers, final boolean main) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (main) {
                activity.runOnUiThread(new LoadWallpapersRunnable(this, wallpapers));
            } else {
                // Removing before adding moves items that are already cached to the end instead of
                // duplicating them, e.g. [A,B,C] plus [B,D] gives [A,C,B,D]; items are matched
                // with equals.
                activity.cachedWallpapers.removeAll(wallpapers);
                activity.cachedWallpapers.addAll(wallpapers);
                activity.onLoadWallpaperData(activity.cachedWallpapers, false);
            }
        }

}
