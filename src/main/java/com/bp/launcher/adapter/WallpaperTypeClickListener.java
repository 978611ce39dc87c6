/*
 * Passes a tap on a wallpaper category tab to the tab adapter's listener, along with the
 * WallpaperType bound to that tab.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperType;

class WallpaperTypeClickListener implements View.OnClickListener {

    final WallpaperType type;
    final WallpaperTabAdapter adapter;

    WallpaperTypeClickListener(WallpaperTabAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, type);
    }
}
