/*
 * Back-button click handler that closes the given IconsActivity through its finishWithTransition
 * rather than a plain finish.
 */
package com.bp.launcher.activity;

import android.view.View;

class IconsBackClickListener implements View.OnClickListener
{
    IconsActivity activity;

    IconsBackClickListener(IconsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finishWithTransition();
    }
}
