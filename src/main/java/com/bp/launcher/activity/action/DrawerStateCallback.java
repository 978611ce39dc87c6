/*
 * Updates the home screen when the app drawer opens or closes, once bindController has registered
 * it with an AppDrawerController. An animated open waits 100 ms, then RestoreStateRunnable fades
 * the indicator in and hides the desktop, dock and bottom bar. An animated close reverses that
 * right away. A non-animated close only resets the drawer position, and only when position memory
 * is off; a non-animated open does nothing.
 */
package com.bp.launcher.activity.action;

import com.bp.applist.ActivityNavigator;
import com.bp.desktop.generic.PairCallback;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.welrovan.widget.AppDrawerController;
import com.welrovan.widget.PagerIndicator;

public class DrawerStateCallback implements PairCallback<Boolean, Boolean> {
    HomeActivity home;
    PagerIndicator indicator;

    public DrawerStateCallback ( HomeActivity home, PagerIndicator indicator ) {
        this.home = home;
        this.indicator = indicator;
    }

    public void bindController ( AppDrawerController controller ) {
        controller.setCallBack( this );
    }

    @Override
    public void accept ( Boolean show, Boolean animate ) {
        if ( show ) {
            if ( animate ) {
                home.getDrawer2().postDelayed( new RestoreStateRunnable( this), 100L );
            }
        } else {
            if ( animate ) {
                ActivityNavigator.fadeOut( 200L, indicator );
                ActivityNavigator.fadeIn( 200L, home.getDesktop() );
                home.setPageIndicatorVisible( true );
                home.setDockVisible( true );
                home.setBottomVisible( true );
            } else if ( !AppEnvironment.getAppSettings().isDrawerRememberPosition() ) {
                home.getDrawer2().resetPosition();
            }
        }
    }

}
