/*
 * Small working replacement for SmartRefreshLayout 2.x (com.scwang.smart.refresh): the published
 * artifacts need the old Android support library, which is not served. Only what the app uses.
 */
package com.scwang.smart.refresh.layout.api;

import android.view.View;

/** A header or footer of a RefreshLayout: its view, told when the layout's state changes. */
public interface RefreshComponent {
    View getView();

    /** Called with the layout's state: 0 idle, 1 pulled, 2 past the trigger, 3 working. */
    void onStateChanged(int state);

    void setPrimaryColors(int... colors);
}
