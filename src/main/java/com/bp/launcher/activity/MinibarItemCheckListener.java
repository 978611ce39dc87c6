/*
 * Copies a checkbox's state into its minibar item's enabled flag; nothing is saved here.
 */
package com.bp.launcher.activity;

import android.widget.CompoundButton;

class MinibarItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MinibarEditActivity.Item item;

    MinibarItemCheckListener(MinibarEditActivity.Item item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.enabled = isChecked;
    }
}
