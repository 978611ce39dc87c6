/*
 * Scroll listener for the floating-group list: it forwards each scroll callback to the
 * client-supplied listener first, then on scroll updates the floating group header from the first
 * visible position.
 */
package com.welrovan.widget;

import android.widget.AbsListView;

class FloatingScrollListener implements AbsListView.OnScrollListener
{
    final FloatingGroupExpandableListView list;

    FloatingScrollListener(final FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void onScroll(final AbsListView listView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
        if (list.scrollListener != null)
        {
            list.scrollListener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Skips the header update when floating is off, there is no adapter, there are no groups,
        // or nothing is visible, e.g. an empty list reporting visibleItemCount 0.
        if (!list.floatingEnabled || list.adapter == null || list.adapter.getGroupCount() <= 0 || visibleItemCount <= 0)
        {
            return;
        }

        list.updateFloatingGroup(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
        if (list.scrollListener != null)
        {
            list.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
