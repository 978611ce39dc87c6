/*
 * Sets the weather section to VISIBLE or GONE, so a hidden section takes up no space. Does nothing
 * while the section view is unset.
 */
package com.bp.launcher.fragment;

import android.view.View;

class VisibilityRunnable implements Runnable {

    final NotifyFragmentNew fragment;
    final boolean visible;

    VisibilityRunnable(NotifyFragmentNew fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (fragment.weatherSection != null) {
            fragment.weatherSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
