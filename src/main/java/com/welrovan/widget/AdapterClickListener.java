/*
 * Forwards each click on its view to the desktop adapter's handleClick, without looking at which
 * view was clicked.
 */
package com.welrovan.widget;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final Desktop.DesktopAdapter adapter;

    AdapterClickListener(Desktop.DesktopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.handleClick();
    }
}
