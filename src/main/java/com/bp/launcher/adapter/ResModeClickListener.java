/*
 * Passes a tap on a row to the adapter's listener, together with the ResMode bound to that row.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.ResMode;

class ResModeClickListener implements View.OnClickListener{

    final ResMode mode;
    final RVAdapter adapter;

    ResModeClickListener(RVAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, mode);
    }
}
