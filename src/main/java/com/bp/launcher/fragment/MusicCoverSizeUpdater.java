package com.bp.launcher.fragment;

import com.bp.util.Logger;

/**
 * Copies the cover view's width and height into the MusicFragment and logs them. getWidth and
 * getHeight return 0 before layout, so it only gives real sizes when run after layout.
 */
class MusicCoverSizeUpdater implements Runnable {
    final MusicFragment fragment;

    MusicCoverSizeUpdater(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.coverWidth = fragment.coverView.getWidth();
        fragment.coverHeight = fragment.coverView.getHeight();

        Logger.logInfo("iv Cover size = " + fragment.coverWidth + "*" + fragment.coverHeight);
    }
}
