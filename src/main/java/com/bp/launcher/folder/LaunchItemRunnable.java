/*
 * Starts the item's intent from the clicked view's context only when the item, its intent and an
 * activity that resolves the intent all exist. Otherwise nothing happens.
 */
package com.bp.launcher.folder;

import com.bp.launcher.model.Item;
import com.bp.util2.AppContext;

class LaunchItemRunnable implements Runnable {

    final ItemClickListener clickListener;
    LaunchItemRunnable(ItemClickListener itemClickListener){
        this.clickListener = itemClickListener;
    }

    @Override
    public void run() {
        Item item = clickListener.item;
        if (item != null && item.getIntent() != null
                && item.getIntent().resolveActivity(AppContext.getContext().getPackageManager()) != null) {
            clickListener.view.getContext().startActivity(clickListener.item.getIntent());
        }
    }
}
