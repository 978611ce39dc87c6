/*
 * Posted by IconFragmentCallback.onStart to run IconFragment.showLoadError on the UI thread.
 */
package com.bp.launcher.fragment;

class IconLoadFailRunnable implements Runnable {
    final IconFragmentCallback callback;

    IconLoadFailRunnable(IconFragmentCallback iconCallback) {
        callback = iconCallback;
    }

    @Override
    public void
    run() {
        callback.iconFragment.showLoadError();
    }
}
