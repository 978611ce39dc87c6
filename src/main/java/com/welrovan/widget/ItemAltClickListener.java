package com.welrovan.widget;

import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.applist.AppManager;
import com.bp.launcher.model.Item;

/**
 * Launches the item's app at once, without the press animation ItemMenuClickListener plays first.
 */
class ItemAltClickListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder menu;
    final Item item;

    ItemAltClickListener(AppItemView.ItemViewBuilder menu, Item item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startApp(view.getContext(), AppManager.getInstance(view.getContext()).findApp(item._intent), view);
    }
}
