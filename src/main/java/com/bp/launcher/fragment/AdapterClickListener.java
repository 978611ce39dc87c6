/*
 * Forwards a tap on one wallpaper image to the adapter's item listener, passing the position
 * captured when the view was bound.
 */
package com.bp.launcher.fragment;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final NotifyFragment.NotifyAppAdapter adapter;
    final int position;

    AdapterClickListener(NotifyFragment.NotifyAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
