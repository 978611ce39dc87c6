/*
 * Reacts to desktop page changes on the home screen. It records the previous and new current page,
 * updates the option bar's home-selected flag, and shows or hides the search view depending on
 * edit mode.
 */
package com.bp.launcher.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bp.applist.SettingsManager;

class HomePageChangeListener2 implements ViewPager.OnPageChangeListener {
    final SettingsManager pager;
    final HomeActivity activity;

    HomePageChangeListener2 ( HomeActivity activity, SettingsManager pager ) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {

    }

    @Override
    public void onPageSelected ( int position ) {
        // Shifts the page history: the old pendingValue moves to unusedCounter before pendingValue
        // takes the desktop's current item.
        activity.unusedCounter = activity.pendingValue;
        activity.pendingValue = activity.getDesktop().getCurrentItem();

        // Home counts as selected only when the new position equals the desktop position stored in
        // SettingsManager.
        activity.getDesktopOption().setHomeSelected( pager.getDesktopCurrentPosition() == position );

        if ( !activity.getDesktop().getInEditMode() ) {
            activity.searchView.setVisibility( View.VISIBLE );
            // Page 0 runs the page-changed hook and every other page runs onWidgetsLoaded; the two
            // checks never both pass.
            if ( activity.pendingValue == 0 ) {
                activity.onPageChangedHook();
            }
            if ( activity.pendingValue != 0 ) {
                activity.onWidgetsLoaded();

            }
        } else {
            activity.searchView.setVisibility( View.GONE );
        }
    }

    @Override
    public void onPageScrollStateChanged ( int state ) {

    }
}
