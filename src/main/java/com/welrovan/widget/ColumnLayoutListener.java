/*
 * Waits for the first layout pass of a DesktopOptionView, then splits its measured width into item
 * widths and passes the typeface, click listener and width to initItems. It unregisters itself on
 * that first callback, so the items are built only once.
 */
package com.welrovan.widget;

import android.graphics.Typeface;
import android.view.ViewTreeObserver;

import com.mikepenz.fastadapter.listeners.OnClickListener;

class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DesktopOptionView optionView;

    final int horizontalPadding;

    final Typeface typeface;

    final OnClickListener clickListener;

    ColumnLayoutListener(final DesktopOptionView optionView,
                         final int horizontalPadding,
                         final Typeface typeface,
                         final OnClickListener clickListener) {

        this.optionView = optionView;
        this.horizontalPadding = horizontalPadding;
        this.typeface = typeface;
        this.clickListener = clickListener;
    }

    @Override
    public void onGlobalLayout() {
        this.optionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The width is only known after layout. For example, a 1080 px view with 24 px padding
        // gives (1080 - 48) / 3 = 344 px per column, and integer division drops any remainder.
        final int columnWidth = (this.optionView.getWidth() - (this.horizontalPadding * 2)) / 3; // 3 columns
        this.optionView.initItems(this.typeface, this.clickListener, columnWidth);
    }
}
