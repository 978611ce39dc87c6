/*
 * Shows or hides NotifyFragment's weather layout by the captured flag, using GONE so a hidden
 * layout takes no space, and skips the change while the layout is null.
 */
package com.bp.launcher.fragment;

import android.view.View;

class NotifyVisibilityRunnable implements Runnable {
    final NotifyFragment fragment;

    final boolean visible;

    NotifyVisibilityRunnable(NotifyFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (fragment.weatherLayout != null){
            fragment.weatherLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
