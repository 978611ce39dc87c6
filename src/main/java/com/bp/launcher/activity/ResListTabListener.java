package com.bp.launcher.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows the page of the tab the user picks in the resource list.
 */
class ResListTabListener implements TabLayout.OnTabSelectedListener {
    final ResListActivity activity;

    ResListTabListener(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
