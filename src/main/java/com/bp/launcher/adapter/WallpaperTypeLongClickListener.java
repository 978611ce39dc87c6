/*
 * Forwards a long press to the owning WallpaperTabAdapter's listener together with the wallpaper
 * type; that listener must be non-null. Because it returns false, the long press is not consumed,
 * so the view may still treat the release as a click.
 */
package com.bp.launcher.adapter;

import android.view.View;

import com.bp.model.WallpaperType;

class WallpaperTypeLongClickListener implements View.OnLongClickListener {
    final WallpaperTabAdapter owner;
    final WallpaperType type;

    WallpaperTypeLongClickListener(WallpaperTabAdapter owner, WallpaperType type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        this.owner.listener.onItemLongClick(v, this.type);
        return false;
    }
}
