/*
 * Runnable that first lets the list react to a press starting, then marks the list and its
 * floating group view as pressed.
 */
package com.welrovan.widget;

class PressStartTask implements Runnable
{
    final FloatingGroupExpandableListView list;

    PressStartTask(FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void run()
    {
        list.onPressStarted();
        list.setPressed(true);

        if (list.groupView != null)
        {
            list.groupView.setPressed(true);
        }
    }
}
