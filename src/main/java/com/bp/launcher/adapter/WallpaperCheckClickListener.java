/*
 * Toggles a wallpaper cell's checkbox on tap and records the checked cell's position in the
 * adapter's selectIndex.
 */
package com.bp.launcher.adapter;

import android.view.View;

class WallpaperCheckClickListener implements View.OnClickListener {

    final WallpaperAdapter.WallpaperViewHolder holder;
    final WallpaperAdapter adapter;
    final int position;

    WallpaperCheckClickListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is flipped first, so the branch below reads its new state.
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            adapter.selectIndex = position;
        } else {
            // -1 marks that nothing is selected.
            adapter.selectIndex = -1;
        }
    }
}
