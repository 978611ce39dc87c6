/*
 * Runnable that performs a click on the floating group header: the client group-click listener may
 * consume it, otherwise the group is toggled between expanded and collapsed and then selected.
 */
package com.welrovan.widget;

import android.widget.ExpandableListView;

class GroupClickTask implements Runnable
{
    final FloatingGroupExpandableListView list;

    GroupClickTask(FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void run()
    {
        boolean handled = false;

        if (list.groupClickListener != null)
        {
            handled = list.groupClickListener.onGroupClick(list, list.groupView, list.groupPosition, list.adapter.getGroupId(list.groupPosition));
        }

        // Matches the default group click: an expanded group collapses, a collapsed one expands,
        // then the list is positioned on that group.
        if (!handled)
        {
            if (list.adapter.isGroupExpanded(list.groupPosition))
            {
                list.collapseGroup(list.groupPosition);
            }
            else
            {
                list.expandGroup(list.groupPosition);
            }

            list.setSelectedGroup(list.groupPosition);
        }
    }
}
