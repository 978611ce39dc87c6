/*
 * On a click, schedules the list's unpress task after the platform's pressed-state duration, so
 * the pressed highlight stays visible briefly before it clears.
 */
package com.welrovan.widget;

import android.view.View;
import android.view.ViewConfiguration;

class FloatingClickListener implements View.OnClickListener
{
    final FloatingGroupExpandableListView list;

    FloatingClickListener(FloatingGroupExpandableListView list)
    {
        this.list = list;
    }

    @Override
    public void onClick(View v)
    {
        list.postDelayed(list.unpressTask, ViewConfiguration.getPressedStateDuration());
    }
}
