/*
 * Keeps Desktop's previous and current page indices in step with the ViewPager and tells the home
 * activity when the left page is shown or hidden. Each selection moves currentPageIndex into
 * previousPageIndex before storing the new position. Both the isOnLeftPage check and the
 * leftPageIndex check then see the updated pair.
 */
package com.welrovan.widget;

import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final Desktop desktop;

    PageChangeListener(Desktop desktop) {
        this.desktop = desktop;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        desktop.previousPageIndex = desktop.currentPageIndex;
        desktop.currentPageIndex = position;
        if (desktop.isOnLeftPage()) {
            // Exceptions thrown by the activity callback are logged and swallowed so that paging
            // continues.
            try {
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    BpApplication.getHomeActivity().onLeftPageShown();
                }
            } catch (Exception localException) {
                Logger.logException(localException);
            }
        }
        // Runs when leaving the left page; for example, moving from leftPageIndex 0 to page 1
        // calls onLeftPageHidden.
        if (desktop.previousPageIndex == desktop.leftPageIndex) {
            try {
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    BpApplication.getHomeActivity().onLeftPageHidden();
                }
                return;
            } catch (Exception eException) {
                Logger.logException(eException);
            }
        }
    }
}
