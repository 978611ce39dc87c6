/*
 * Passes a long press on a wallpaper cell to the adapter's listener, along with its
 * WallpaperModel.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperModel;

class WallpaperLongClickListener implements View.OnLongClickListener{

    final WallpaperModel model;
    final WallpaperAdapter adapter;

    WallpaperLongClickListener(WallpaperAdapter adapter, WallpaperModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, model);
        // Returning false leaves the long press unconsumed for the view.
        return false;
    }
}
