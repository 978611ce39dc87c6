/*
 * Handles a tap on the home screen's error view by hiding the error text and asking HomeFragment
 * to fetch the resource list again.
 */
package com.bp.launcher.fragment;

import android.view.View;

class HomeEmptyClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeEmptyClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        // HomeResponseCallback sets resLoaded when a load leaves the list empty; clearing it here
        // makes repeated taps do nothing until the next result sets it again.
        if (homeFragment.resLoaded) {
            homeFragment.errorText.setVisibility(View.GONE);
            homeFragment.resLoaded = false;
            homeFragment.refreshResList();
        }
    }
}
