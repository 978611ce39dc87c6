/*
 * Builds and runs the left-hand panel of the home screen: a tab bar of three icons over a pager of
 * PageFragment pages. The constructor sets up the tabs and the page list, but the pager adapter is
 * attached only later. That happens 200 ms after the panel is first shown, when
 * LeftPanelShowRunnable calls initAdapter. Show and close calls swap the desktop and dock colours
 * and tell the current page it opened or closed. Results from screens launched by the pages are
 * routed back to the matching fragment.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bp.BpApplication;
import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;
import com.bp.launcher.fragment.MusicFragment;
import com.bp.launcher.fragment.NotifyFragmentNew;
import com.bp.launcher.fragment.PageFragment;
import com.bp.launcher.fragment.QuickEntryFragment;
import com.welrovan.widget.LeftPageViewPager;
import com.bp.util.Logger;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class LeftPanel {

    private View rootView;
    private HomeActivity homeActivity;
    //控件
    LeftPageViewPager viewPager;
    private TabLayout tabLayout;
    List<PageFragment> pages = new ArrayList<>();
    //fragment
    private NotifyFragmentNew notifyFragment;
    private QuickEntryFragment quickEntryFragment;
    private MusicFragment musicFragment;


    public LeftPanel(View root, HomeActivity activity) {
        Logger.logInfo("HomeActivity:  left create!!!");
        rootView = root;
        homeActivity = activity;
        // Cleared before initViews so that the first onShowLeftPage schedules the deferred adapter
        // setup.
        adapterInitialized = false;
        initViews();
    }

    private void initViews() {
        viewPager = rootView.findViewById(R.id.left_vp);
        tabLayout = rootView.findViewById(R.id.left_tabs);

        // Adds one tab per icon, and only the first tab is added as selected.
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            ImageView customIcon = (ImageView) View.inflate(homeActivity, R.layout.left_tab_item, null);
            customIcon.setImageResource(tabIcons[i]);
            tab.setCustomView(customIcon);
            // add tab at the end
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }

        // The pager tags its fragments as "android:switcher:<viewId>:<id>". Removing any restored
        // fragment under that tag keeps the adapter from reattaching an old instance in place of
        // the new one in pages.
        removeFragmentAt(0);
        notifyFragment = NotifyFragmentNew.newInstance();
        pages.add(notifyFragment);

        // If the application is not initialized, only the notify page exists, no tab listener is
        // attached and the tab bar is not made visible here.
        if (BpApplication.initialized) {
            tabLayout.setVisibility(View.VISIBLE);
            removeFragmentAt(1);
            removeFragmentAt(2);
            quickEntryFragment = QuickEntryFragment.newInstance();
            musicFragment = MusicFragment.newInstance();
            pages.add(quickEntryFragment);
            pages.add(musicFragment);
            tabLayout.addOnTabSelectedListener(new PageTabSelectedListener(this));
            // With three pages, a limit of 2 keeps all of them alive once they are built.
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * left page close
     */
    public void onResumeCurrentPage() {
        // Applies the user's desktop colour to both the desktop and the dock, then tells the page
        // in view that it was closed.
        DesktopLayouts.setDesktopColor(homeActivity, SettingsManager.getInstance().getDesktopColor());
        DesktopLayouts.setDockColor(homeActivity, SettingsManager.getInstance().getDesktopColor());
        pages.get(viewPager.getCurrentItem()).onPageClose();
    }

    /**
     * 当前显示的页面开启时调用
     * left page show
     */
    public void onShowLeftPage() {
        DesktopLayouts.setDesktopColor(homeActivity, homeActivity.getResources().getColor(R.color.bg_left_tab));
        DesktopLayouts.setDockColor(homeActivity, homeActivity.getResources().getColor(R.color.black_45));
        // On the first show, the adapter is attached after a 200 ms delay and no onPageOpen is
        // sent for that show; later shows notify the current page directly.
        if (!adapterInitialized) {
            homeActivity.getHandler().postDelayed(new LeftPanelShowRunnable(this), 200);
        } else {
            pages.get(viewPager.getCurrentItem()).onPageOpen();
        }
    }

    /**
     * @param index the tab index.
     */
    public void selectTab(int index) {
        // Indexes outside the three icon tabs are ignored.
        if (index < 0 || index >= tabIcons.length) {
            return;
        }
        TabLayout.Tab tb = tabLayout.getTabAt(index);
        if (tb != null) {
            tb.select();
        }
    }

    public NotifyFragmentNew getNotifyFragment() {
        return notifyFragment;
    }

    public MusicFragment getMusicFragment() {
        return musicFragment;
    }

    /**
     * Results of the screens the pages start through the home: 9856 the music list (the song
     * position), 9857 boost and 9858 junk clean (the cleaned size), 9859 a quick app chosen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The music result needs the music fragment, which exists only when the application was
        // initialized.
        if (requestCode == 9856 && musicFragment != null && data != null) {
            musicFragment.playAt(data.getIntExtra("position", 0));
        } else if (requestCode == 9857 && data != null) {
            notifyFragment.showBoostResult(data.getLongExtra("cleansize", 0L));
        } else if (requestCode == 9858 && data != null) {
            notifyFragment.showJunkResult(data.getLongExtra("cleansize", 0L));
        } else if (requestCode == 9859) {
            notifyFragment.updateQuickApps();
        }
    }


    private void removeFragmentAt(int position) {
        final String tag = makeFragmentTag(viewPager.getId(), position);
        Fragment fragment = homeActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            homeActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Uses the same tag format FragmentPagerAdapter gives its fragments, so the lookup finds pages
     * restored by the fragment manager.
     */
    private static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    private int[] tabIcons = {
            R.drawable.left_tab_pulldown_selector,
            R.drawable.left_tab_quick_selector,
            R.drawable.left_tab_music_selector
    };

    /**
     * Only initAdapter sets this to true, so the adapter is attached at most once per panel.
     */
    boolean adapterInitialized;

    public void initAdapter() {
        if (!adapterInitialized) {
            adapterInitialized = true;
            LeftPagerAdapter adapter = new LeftPagerAdapter(homeActivity.getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * Serves the pages list directly. The item id equals the position, and that id keys the tags
     * that initViews removes.
     */
    private class LeftPagerAdapter extends FragmentPagerAdapter {
        public LeftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
