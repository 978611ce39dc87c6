/*
 * Group click handler that expands or collapses the tapped group itself.
 */
package com.bp.clean.junkclean;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;

class ExpandGroupListener implements ExpandableListView.OnGroupClickListener {
    final JunkScanFinishFragment fragment;

    ExpandGroupListener(JunkScanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else if (Build.VERSION.SDK_INT > 14) {
            parent.expandGroup(groupPosition, false);
        } else {
            parent.expandGroup(groupPosition);
        }
        // Returning true marks the click handled, so the list does not also run its default
        // toggle.
        return true;
    }
}
