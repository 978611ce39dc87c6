/*
 * Hides the options list and then dismisses its popup, so the options disappear before the window
 * closes.
 */
package com.welrovan.widget;

import android.view.View;

class ItemOptionHideRunnable implements Runnable {

    final ItemOptionView itemOptionView;

    ItemOptionHideRunnable(ItemOptionView itemOptionView){
        this.itemOptionView = itemOptionView;
    }

    @Override
    public void run() {
        itemOptionView.optionsView.setVisibility(View.INVISIBLE);
        itemOptionView.popup.dismiss();
    }
}
