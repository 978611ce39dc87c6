/*
 * Launches the app whose intent matches the clicked item. The app is looked up through AppManager,
 * and the menu's item view supplies the context and is also passed to startApp.
 */
package com.welrovan.widget;

import com.bp.applist.ActivityNavigator;
import com.bp.applist.AppManager;

class ItemClickRunnable implements Runnable {

    final ItemMenuClickListener itemClick;

    ItemClickRunnable(ItemMenuClickListener itemClick){
        this.itemClick = itemClick;
    }

    @Override
    public void run() {
        ActivityNavigator.startApp(itemClick.menu.itemView.getContext(), AppManager.getInstance(itemClick.menu.itemView.getContext()).findApp(itemClick.item._intent), itemClick.menu.itemView);
    }
}
