/*
 * Keeps at most one wallpaper checkbox checked by tracking the checked box in the adapter's shared
 * checkBoxes list.
 */
package com.bp.launcher.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

 class WallpaperCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final WallpaperAdapter adapter;
    final WallpaperAdapter.WallpaperViewHolder holder;
    WallpaperCheckedChangeListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When a box is already held, it is removed before it is unchecked. Its own callback
            // then finds it absent and skips the removal branch.
            if (adapter.checkBoxes.size() == 1) {
                CheckBox pre = adapter.checkBoxes.remove(0);
                pre.setChecked(false);
            }
            adapter.checkBoxes.add(holder.checkBox);
        } else {
            if (adapter.checkBoxes.contains(holder.checkBox)) {
                adapter.checkBoxes.remove(0);
            }
        }
    }
}
