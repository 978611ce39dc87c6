/*
 * Click handler for the resource list's lucky box entry: it tracks the click as an event, then
 * opens LuckyBoxActivity with the activity's animated start.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.util.EventTracker;

class ResListLuckyBoxClickListener implements View.OnClickListener {
    final ResListActivity activity;

    ResListLuckyBoxClickListener ( ResListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v ) {
        EventTracker.trackEvent( "L_Wallpaper_Store", "Lukcy_Box_Click", null, 0 );
        activity.startActivityWithAnim( LuckyBoxActivity.class );
    }
}
