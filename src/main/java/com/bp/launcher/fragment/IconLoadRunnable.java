/*
 * Reads icons from the fragment's dataLoader and, when a list comes back and the host is an
 * Activity, posts IconListRunnable to hand the list to the fragment on the UI thread. Any
 * exception is printed and the load is abandoned.
 */
package com.bp.launcher.fragment;

import android.app.Activity;

import java.util.List;

class IconLoadRunnable implements Runnable {
    final IconFragment iconFragment;

    IconLoadRunnable(IconFragment iconFragment) {
        this.iconFragment = iconFragment;
    }

    @Override
    public void
    run() {
        try {
            if (iconFragment.dataLoader != null) {
                List list = iconFragment.dataLoader.getIcons();

                // A null list or a non-Activity host posts nothing, so the fragment keeps what it
                // already shows.
                if (list != null && iconFragment.activity instanceof Activity) {
                    ((Activity) iconFragment.activity).runOnUiThread(new IconListRunnable(this, list));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
