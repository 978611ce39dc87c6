package com.bp.launcher.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns the emoji pager to the page of the tab the user picks.
 */
class EmojiTabSelectListener implements TabLayout.OnTabSelectedListener {

    final EmojiListCallback host;

    EmojiTabSelectListener(EmojiListCallback host) {
        this.host = host;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        host.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
