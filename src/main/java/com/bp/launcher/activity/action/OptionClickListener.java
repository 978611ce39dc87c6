/*
 * List callback for the app picker dialog: only the first entry acts, reporting index 8 to the
 * IndexListener, and any other position is ignored.
 */
package com.bp.launcher.activity.action;

import android.view.View;

import com.bp.desktop.callback.IndexListener;

class OptionClickListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {
    final ItemActionHandler2 owner;
    final IndexListener callback;

    OptionClickListener(ItemActionHandler2 owner, IndexListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int position, CharSequence tag) {
        if (position == 0) {
            callback.onIndexSelected(8);
        }
    }
}
