/*
 * Turns a long press into the adapter's handleLongClick unless the cell container currently
 * reports long clicks as blocked.
 */
package com.welrovan.widget;

import android.view.View;

class DesktopLongClickListener implements View.OnLongClickListener {
    final Desktop.DesktopAdapter adapter;
    final CellContainer container;

    DesktopLongClickListener(Desktop.DesktopAdapter adapter2, CellContainer cellContainer) {
        this.adapter = adapter2;
        this.container = cellContainer;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!this.container.isLongClickBlocked()) {
            this.adapter.handleLongClick();
        }
        // Returning true even when blocked consumes the press, so the view does not also fire its
        // normal click.
        return true;
    }
}
