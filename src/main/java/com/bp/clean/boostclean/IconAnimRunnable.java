/*
 * Fills the icon views with icons taken from the end of the home store's app list, and starts
 * their staggered fly-in animations. Icon view i gets app number size-1-i, and animateIcon
 * receives a start delay of i times 120 ms. Only the highest index receives true as the last flag.
 * Every read of the app list queries the store again, and a failure for one slot is logged and the
 * loop moves on.
 */
package com.bp.clean.boostclean;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

class IconAnimRunnable implements Runnable {
    final int count;
    final IconLoadStarter task;

    IconAnimRunnable(IconLoadStarter iconLoadStarter, int iconCount) {
        task = iconLoadStarter;
        count = iconCount;
    }

    @Override
    public void run() {
        // Starting at 1 leaves icon view 0 untouched; with 5 views, slots 1 to 4 are filled and
        // slot 4 is the last.
        for (int i = 1; i < count; i++) {
            try {
                // For example, with 10 apps, i=1 gives index 8 and i=4 gives index 5, so the
                // newest app at index 9 is never used.
                int size = (AppEnvironment.getHomeStore().getAllApps().size() - i) - 1;
                // With fewer apps than views, the index goes negative and those slots are skipped.
                if (size > -1 && size < AppEnvironment.getHomeStore().getAllApps().size()) {
                    App app = (App) AppEnvironment.getHomeStore().getAllApps().get(size);
                    // Apps without a package name or icon are skipped, leaving that view with its
                    // old drawable and no animation.
                    if (!(app == null || TextUtils.isEmpty(app.getPackageName()))) {
                        Logger.logInfo("boost clean animate add :" + app.getPackageName());
                        Drawable icon = ((App) AppEnvironment.getHomeStore().getAllApps().get(size)).getIcon();
                        if (!(icon == null)) {
                            ((ImageView) task.activity.iconViews.get(i)).setImageDrawable(icon);
                            // If the last slot is skipped, no call passes true for this run.
                            if (i == count - 1) {
                                task.activity.animateIcon((ImageView) task.activity.iconViews.get(i), i * 120, true);
                            } else {
                                task.activity.animateIcon((ImageView) task.activity.iconViews.get(i), i * 120, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An error in one slot, such as an index the list no longer has, does not stop the
                // remaining slots.
                Logger.logException(e);
            }
        }
    }
}
