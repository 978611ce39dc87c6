/*
 * Keeps the left panel's ViewPager in step with its tab bar and tells each PageFragment when tab
 * selection opens or closes it.
 */
package com.bp.launcher.activity;

import com.bp.launcher.fragment.PageFragment;
import com.google.android.material.tabs.TabLayout;

class PageTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final LeftPanel fragmentHost;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        this.fragmentHost.viewPager.setCurrentItem(index);
        // onPageOpen waits until the adapter is initialized and the page exists; onTabUnselected
        // has no such checks, so pages must be populated before any tab loses selection.
        if (this.fragmentHost.adapterInitialized && this.fragmentHost.pages.get(index) != null) {
            ((PageFragment) this.fragmentHost.pages.get(index)).onPageOpen();
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        ((PageFragment) this.fragmentHost.pages.get(index)).onPageClose();
    }

    PageTabSelectedListener(LeftPanel leftPanel) {
        this.fragmentHost = leftPanel;
    }
}
