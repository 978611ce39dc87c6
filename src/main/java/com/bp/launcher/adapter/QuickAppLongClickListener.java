/*
 * Forwards a long press on a quick-app cell to the adapter's listener, with the position captured
 * at bind time.
 */
package com.bp.launcher.adapter;

import android.view.View;

class QuickAppLongClickListener implements View.OnLongClickListener {

    final QuickAppAdapter adapter;
    final int position;

    QuickAppLongClickListener(QuickAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemLongClick(position);
        // The press is consumed even when no listener is set.
        return true;
    }
}
