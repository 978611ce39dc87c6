package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Sets the resource list title to the page that is shown.
 */
class ResListPageChangeListener implements ViewPager.OnPageChangeListener {
    final ResListActivity activity;

    ResListPageChangeListener(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
