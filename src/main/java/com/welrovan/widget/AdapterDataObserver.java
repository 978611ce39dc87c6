/*
 * Drops the list's cached floating group view whenever its adapter's data changes or becomes
 * invalid, so an outdated header is not drawn.
 */
package com.welrovan.widget;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver
{
    final FloatingGroupExpandableListView list;

    AdapterDataObserver(FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void onChanged()
    {
        list.groupView = null;
    }

    @Override
    public void onInvalidated()
    {
        list.groupView = null;
    }
}
