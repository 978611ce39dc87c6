/*
 * Loads icons for the boost animation. It takes apps from the end of the home store's list and
 * puts each icon into the matching icon view, then starts each view's animation through
 * animateIcon. Only the final index is flagged as last. Each slot is wrapped in its own try, so
 * one failure does not stop the rest.
 */
package com.bp.clean.boostclean;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

/**
 * Same as IconAnimRunnable, started from IconLoadTask; index 0 is skipped and icons are staggered 120
 * ms apart.
 */
class IconLoadRunnable implements Runnable {
    final int count;
    final IconLoadTask task;

    IconLoadRunnable(IconLoadTask iconLoadTask, int iconCount) {
        task = iconLoadTask;
        count = iconCount;
    }

    @Override
    public void run() {
        // For example, with 4 icon views, i runs 1, 2 and 3, with delays of 120, 240 and 360 ms,
        // and i=3 is flagged as last.
        for (int i = 1; i < count; i++) {
            try {
                // Counting from the end, i=1 picks the second-to-last app, so the final entry in
                // the list is never shown.
                int size = (AppEnvironment.getHomeStore().getAllApps().size() - i) - 1;
                // Short app lists give negative indexes, and those slots keep their old drawables.
                if (size > -1 && size < AppEnvironment.getHomeStore().getAllApps().size()) {
                    App app = (App) AppEnvironment.getHomeStore().getAllApps().get(size);
                    if (app != null && !TextUtils.isEmpty(app.getPackageName())) {
                        Logger.logInfo("boost clean animate add :" + app.getPackageName());
                        Drawable icon = ((App) AppEnvironment.getHomeStore().getAllApps().get(size)).getIcon();
                        if (icon != null) {
                            ((ImageView) task.cleanView.iconViews.get(i)).setImageDrawable(icon);
                            // If this final slot has no app or icon, no call in this run receives
                            // true.
                            if (i == count - 1) {
                                task.cleanView.animateIcon((ImageView) task.cleanView.iconViews.get(i), i * 120, true);
                            } else {
                                task.cleanView.animateIcon((ImageView) task.cleanView.iconViews.get(i), i * 120, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are logged per slot, including when the list shrinks between the bounds
                // check and get.
                Logger.logException(e);
            }
        }
    }
}
