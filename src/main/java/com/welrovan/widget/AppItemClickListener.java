/*
 * Handles a click on an app item by passing the item's view and a LaunchRunnable built from this
 * listener to ActivityNavigator.navigate.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.applist.ActivityNavigator;

class AppItemClickListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder item;
    AppItemClickListener(AppItemView.ItemViewBuilder item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.navigate(item.itemView, new LaunchRunnable(this));
    }

}
