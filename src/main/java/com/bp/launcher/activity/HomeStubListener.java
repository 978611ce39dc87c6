/*
 * Holds a HomeActivity reference and implements SelectableItem without adding any members of its
 * own.
 */
package com.bp.launcher.activity;

import com.bp.desktop.callback.SelectableItem;

class HomeStubListener implements SelectableItem {
    final HomeActivity activity;

    HomeStubListener(HomeActivity activity) {
        this.activity = activity;
    }
}
