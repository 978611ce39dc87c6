/*
 * Passes a tap on a wallpaper cell to the adapter's listener, along with the WallpaperModel bound
 * to that cell.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperModel;

class WallpaperClickListener implements View.OnClickListener {

    final WallpaperModel model;
    final WallpaperAdapter adapter;

    WallpaperClickListener(WallpaperAdapter adapter, WallpaperModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, model);
    }
}
