package com.bp.launcher.folder;

import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.Item;

/**
 * Launches a folder item on tap by handing LaunchItemRunnable to ActivityNavigator.runAfterClick
 * with the cell view. The runnable reads item and view back from this listener.
 */
class ItemClickListener implements View.OnClickListener{

    final FolderItemAdapter adapter;
    final View view;
    final Item item;

    ItemClickListener(FolderItemAdapter adapter, View view, Item item) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.runAfterClick(view, new LaunchItemRunnable(this));
    }
}
