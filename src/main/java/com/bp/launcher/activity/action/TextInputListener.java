/*
 * Relays the text entered in a DialogUtils input dialog to a SearchTextListener without changing
 * it.
 */
package com.bp.launcher.activity.action;

import com.bp.desktop.callback.SearchTextListener;
import com.bp.launcher.viewutils.DialogUtils;

class TextInputListener implements DialogUtils.TextInputCallback {
    final ItemActionHandler2 owner;
    final SearchTextListener callback;

    TextInputListener(ItemActionHandler2 owner, SearchTextListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTextEntered(String result) {
        callback.onTextChanged(result);
    }
}
