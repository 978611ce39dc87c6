/*
 * Delayed step of an animated drawer open: it fades in the owner's indicator and fades out the
 * desktop over 200 ms, then hides the home page indicator, dock and bottom bar.
 */
package com.bp.launcher.activity.action;

import com.bp.applist.ActivityNavigator;

class RestoreStateRunnable implements Runnable {
    final DrawerStateCallback owner;

    RestoreStateRunnable ( DrawerStateCallback owner ) {
        this.owner = owner;
    }
    @Override
    public void run () {
        ActivityNavigator.fadeIn( 200L, owner.indicator );
        ActivityNavigator.fadeOut( 200L, owner.home.getDesktop() );
        owner.home.setPageIndicatorVisible( false );
        owner.home.setDockVisible( false );
        owner.home.setBottomVisible( false );
    }
}
