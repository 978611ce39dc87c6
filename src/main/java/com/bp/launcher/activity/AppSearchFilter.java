/*
 * Search predicate for the app list that keeps an item when the query appears in its label,
 * ignoring case.
 */
package com.bp.launcher.activity;

import com.bp.launcher.viewutils.AppItem;

class AppSearchFilter implements com.mikepenz.fastadapter.IItemAdapter.Predicate<AppItem> {

    final AppListActivity activity;

    AppSearchFilter(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean filter(AppItem item, CharSequence constraint) {
        // An empty query keeps every item; otherwise both strings are lower-cased and tested as a
        // substring, so "cam" keeps both "Camera" and "WebCam".
        if (constraint.length() == 0) {
            return true;
        } else {
            String constraintStr = constraint.toString().toLowerCase();
            String itemName = item.label.toLowerCase();
            if (itemName.contains(constraintStr)) {
                return true;
            }
        }
        return false;
    }
}
