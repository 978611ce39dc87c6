package com.bp.launcher.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager and the title in step with the selected tab.
 */
class ThemeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ThemeListActivity activity;

    ThemeTabSelectedListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        activity.viewPager.setCurrentItem(index);
        activity.updateTitle(index);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
