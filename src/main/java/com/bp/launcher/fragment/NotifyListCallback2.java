/*
 * Turns a loaded wallpaper list into a NotifyModel for the notification screen. Entries with
 * wallpaperType 2 are removed from the passed list itself. fillRandomSample then fills sample from
 * the remaining list, and the sample becomes the model's wallpapers. If the sample is empty, up to
 * the first four remaining entries go into the model's icon list instead. The model is shown
 * through ShowNotifyRunnable on the UI thread.
 */
package com.bp.launcher.fragment;

import com.bp.model.NotifyModel;
import com.bp.model.WallpaperModel;
import com.bp.resource.ResourceCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NotifyListCallback2 implements ResourceCallback {
    final NotifyFragmentNew notifyFragment;

    NotifyListCallback2(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void
    onDataLoaded(List list) {
        if (list != null) {
            NotifyModel notifyModel = new NotifyModel();
            notifyModel.wallpaper = new ArrayList<>();

            final List sample = new ArrayList<>();
            // 过滤掉类型为 2 的壁纸
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                WallpaperModel model = (WallpaperModel) iterator.next();
                if (model.wallpaperType == 2) {
                    // Removing through the iterator avoids ConcurrentModificationException, but it
                    // changes the caller's list, which must therefore be modifiable.
                    iterator.remove();
                }
            }

            // shuffleCount is reset before each sampling call.
            notifyFragment.shuffleCount = 0;
            notifyFragment.fillRandomSample(list, sample);
            if (sample.size() > 0) {
                notifyModel.wallpaper.addAll(sample);
            } else {
                // For example, 3 entries go in whole and 10 entries give the first 4 through
                // subList(0, 4). Only wallpaper is created above, so notifyModel.icon must already
                // exist.
                if (list.size() <= 4) {
                    notifyModel.icon.addAll(list);
                } else {
                    notifyModel.icon.addAll(list.subList(0, 4));
                }
            }

            // With a null activity the built model is dropped.
            if (notifyFragment.activity != null) {
                notifyFragment.activity.runOnUiThread(new ShowNotifyRunnable(this, notifyModel));
            }
        }
    }


    @Override
    public void
    onStart() {

    }

    @Override
    public void
    onFinish() {

    }
}
