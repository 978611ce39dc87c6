/*
 * Runnable that removes the given view from the Desktop's current page, but only if that page is
 * still the view's parent when it runs.
 */
package com.welrovan.widget;

import android.view.View;

class RemoveViewRunnable implements Runnable {
    final Desktop desktop;
    final View view;

    RemoveViewRunnable(Desktop desktop, View view) {
        this.desktop = desktop;
        this.view = view;
    }

    public void run() {
        if (desktop.getCurrentPage().equals(view.getParent())) {
            desktop.getCurrentPage().removeView(view);
        }
    }
}
