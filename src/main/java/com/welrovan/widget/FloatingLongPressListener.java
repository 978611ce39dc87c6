/*
 * Gesture callback that opens a context menu for the floating group header on long press, when
 * that header view is not long-clickable itself.
 */
package com.welrovan.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.bp.clean.util.ReflectUtil;

class FloatingLongPressListener extends GestureDetector.SimpleOnGestureListener
{
    final FloatingGroupExpandableListView list;

    FloatingLongPressListener(FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void onLongPress(MotionEvent event)
    {
        if (list.groupView != null && !list.groupView.isLongClickable())
        {
            //context menu not triggered because group view is not long clickable so we'll trigger it
            ExpandableListView.ExpandableListContextMenuInfo info = new ExpandableListView.ExpandableListContextMenuInfo(
                    list.groupView,
                    ExpandableListView.getPackedPositionForGroup(list.groupPosition),
                    list.adapter.getGroupId(list.groupPosition));

            // The menu info is written by reflection into AbsListView's private mContextMenuInfo
            // field, so the showContextMenu call below reports this group's packed position and id
            // to whatever builds the menu.
            ReflectUtil.setField(AbsListView.class, "mContextMenuInfo", list, info);
            list.showContextMenu();
        }
    }
}
