/*
 * Reacts to a tap on a resource card on the home screen by recording an analytics event chosen by
 * the fragment's current tab and then opening the item's package in the app store; long presses do
 * nothing.
 */
package com.bp.launcher.fragment;

import android.view.View;

import com.bp.launcher.adapter.RVAdapter;
import com.bp.model.ResMode;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class HomeResClickListener implements RVAdapter.OnResItemListener {
    final HomeFragment homeFragment;

    HomeResClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void
    onItemClick(View view, ResMode mode) {
        // Tabs 1, 2 and 3 log Single_Click, CM_Theme_Click and CM_Keyboard_Click. Any other tabId
        // logs nothing but still reaches the store call below.
        switch (homeFragment.tabId) {
            case 1:
                EventTracker.trackEvent("L_Wallpaper_Store", "Single_Click", mode.pkgName, 0L);
                break;
            case 2:
                EventTracker.trackEvent("L_Wallpaper_Store", "CM_Theme_Click", mode.pkgName, 0L);
                break;
            case 3:
                EventTracker.trackEvent("L_Wallpaper_Store", "CM_Keyboard_Click", mode.pkgName, 0L);
                break;
        }
        ObjectUtil.openAppInStore(homeFragment.getContext(), mode.pkgName);
    }

    @Override
    public void onItemLongClick(View view, ResMode mode) {

    }
}
