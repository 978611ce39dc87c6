/*
 * Keeps an item when the search text is empty or the lower-cased label contains the lower-cased
 * text; for example, "map" keeps "Maps".
 */
package com.bp.launcher.activity;

import com.bp.launcher.viewutils.AppItem;

class SearchFilter implements com.mikepenz.fastadapter.IItemAdapter.Predicate<AppItem> {
    final SearchActivity activity;

    SearchFilter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean filter(AppItem item, CharSequence constraint) {
        if (constraint.length() == 0) return true;

        // Lower-casing uses the device's default locale on both sides.
        String filterPattern = constraint.toString().toLowerCase();
        if (item.label.toLowerCase().contains(filterPattern)) {
            return true;
        }
        return false;
    }
}
