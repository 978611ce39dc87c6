package com.bp.launcher.fragment;

import com.bp.model.NotifyModel;

class ShowNotifyRunnable implements Runnable {

    final NotifyListCallback2 outer;
    final NotifyModel model;

    ShowNotifyRunnable(NotifyListCallback2 outer, NotifyModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void run() {
        // The notify view is refreshed before the wallpaper sample is bound.
        outer.notifyFragment.refreshNotify(true);
        outer.notifyFragment.bindWallpapers(model);
    }
}
