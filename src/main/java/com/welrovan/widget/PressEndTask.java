/*
 * Runnable that clears the pressed state of the list and its floating group view, then redraws the
 * list so the highlight disappears.
 */
package com.welrovan.widget;

class PressEndTask implements Runnable
{
    final FloatingGroupExpandableListView list;

    PressEndTask(FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void run()
    {
        list.setPressed(false);

        if (list.groupView != null)
        {
            list.groupView.setPressed(false);
        }

        list.invalidate();
    }
}
