/*
 * Opens the search screen from the home search bar. Each click is tracked, and the search activity
 * is started from the application's current home activity, and only when one is registered, not
 * from the activity field this listener holds.
 */
package com.bp.launcher.activity;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSearchClickListener ( HomeActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v ) {
        EventTracker.trackEvent( "L_Notification", "search click", null, 0 );
        if ( ObjectUtil.isNotNull( BpApplication.getHomeActivity() ) ) {
            BpApplication.getHomeActivity().startActivityWithAnim( SearchActivity.class );

        }
    }
}
