/*
 * Runnable that removes a view from the dock only if the view is still the dock's direct child
 * when it runs.
 */
package com.welrovan.widget;

import android.view.View;

class RemoveViewTask implements Runnable
{
    final Dock dock;
    final View view;

    RemoveViewTask(Dock dock, View view)
    {
        this.dock = dock;
        this.view = view;
    }

    @Override
    public void run()
    {
        if (dock.equals(view.getParent()))
          dock.removeView(view);
    }
}
