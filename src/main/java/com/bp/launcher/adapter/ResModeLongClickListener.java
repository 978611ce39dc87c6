/*
 * Passes a long press to the adapter's listener, together with the row's ResMode.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.ResMode;

class ResModeLongClickListener implements View.OnLongClickListener{

    final ResMode mode;
    final RVAdapter adapter;

    ResModeLongClickListener(RVAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, mode);
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
