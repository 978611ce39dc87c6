/*
 * Tracks the outer ViewPager's selection on HomeActivity, storing the previous and current page
 * there. It calls page hooks for moves between pages 0 and 1, and for entering or leaving page 1.
 */
package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        HomeActivity homeActivity = this.activity;
        // Previous must be saved before current is overwritten, because every check below compares
        // the two; moving from 0 to 1 gives previous 0 and current 1, which resumes the first
        // page.
        homeActivity.previousPage = homeActivity.currentPage;
        this.activity.currentPage = position;
        if (this.activity.previousPage == 0 && this.activity.currentPage == 1) {
            this.activity.getFirstPage().onResumeCurrentPage();
        }
        if (this.activity.currentPage == 0 && this.activity.previousPage == 1) {
            this.activity.getFirstPage().onShowLeftPage();
        }
        if (this.activity.currentPage != 1 && this.activity.previousPage == 1) {
            this.activity.onSecondPageLeft();
        }
        // Entering page 1 from any other page may also run the inner pager's first-item hook and,
        // if flagged, its refresh.
        if (this.activity.currentPage == 1 && this.activity.previousPage != 1) {
            if (this.activity.getInnerPager().getCurrentItem() == 0) {
                this.activity.onInnerFirstItemShown();
            }
            if (this.activity.getInnerPager().needsRefresh()) {
                this.activity.refreshInnerPager();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
