/*
 * Turns a click on a menu item view into an app launch. The launch is wrapped in ItemClickRunnable
 * and handed to ActivityNavigator.runWithContext together with the item view.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.Item;

class ItemMenuClickListener implements View.OnClickListener {

    final AppItemView.ItemViewBuilder menu;
    final Item item;



    ItemMenuClickListener(AppItemView.ItemViewBuilder menu, Item item) {
        this.menu = menu;
        this.item = item;

    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.runWithContext(menu.itemView, new ItemClickRunnable(this));
    }



}
