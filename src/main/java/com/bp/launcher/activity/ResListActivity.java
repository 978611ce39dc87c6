/*
 * Two-tab resource list screen whose onCreate sets up a tab strip, a ViewPager over two
 * HomeFragment pages, a banner ad and a network receiver. currentIndex holds the page position and
 * is set by updateTitle, which also sets the title, and by refreshCurrentPage. The fragments
 * report loading state through the RefreshCallback methods, which show or hide the progress bar.
 * refreshCurrentPage restarts loading on the visible page only when it is idle, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.bp.launcher.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bp.BpApplication;
import com.bp.launcher.fragment.HomeFragment;
import com.bp.launcher.fragment.RefreshBaseFragment;
import com.welrovan.widget.CanStopScrollViewPager;
import com.bp.receiver.NetWorkReceiver;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import live.wallpaper.t910000812.R;

public class ResListActivity extends LauncherBaseActivity implements RefreshBaseFragment.RefreshCallback {
    /**
     * Serves pages straight from mFragments, so page order is list order: index 0 is the wallpaper
     * page and index 1 the theme page.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    CanStopScrollViewPager viewPager;
    ArrayList<RefreshBaseFragment> mFragments = new ArrayList();
    private TabLayout tabLayout;
    private TextView titleText;
    private ProgressBar progressBar;
    private ImageView luckyBoxView;
    private int currentIndex = 0;
    /**
     * Mirrors the progress bar state most recently set by onLoadMore or onRefresh2.
     */
    private boolean loadingHidden = true;
    private NetWorkReceiver networkReceiver;
    boolean connected;
    /**
     * The order must match the fragment order in mFragments and the cases in updateTitle.
     */
    private int[] tabTitles = new int[]{R.string.reslist_title_wallpaper, R.string.reslist_title_theme};

    private void initToolbar() {
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new ResListBackClickListener(this));
        luckyBoxView = findViewById(R.id.reslist_iv_lucky_boxy);
        ImageLoadUtils.loadImageWithContext(getContext(), luckyBoxView, "file:///android_asset/icon_luckybox.gif");
        luckyBoxView.setOnClickListener(new ResListLuckyBoxClickListener(this));
    }

    private void initTabs() {
        titleText = (TextView) findViewById(R.id.reslist_tv_title);
        progressBar = (ProgressBar) findViewById(R.id.reslist_progressbar);
        tabLayout = (TabLayout) findViewById(R.id.res_tabs);
        viewPager = (CanStopScrollViewPager) findViewById(R.id.reslist_vp);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(this, R.layout.item_tab_category, null);
            TextView tabText = (TextView) tabView.findViewById(R.id.tab_text);
            tabText.setText(tabTitles[i]);

            tab.setCustomView(tabView);
            // Only the first tab is added as selected, which matches currentIndex 0 set in
            // onCreate before initTabs.
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
        tabLayout.addOnTabSelectedListener(new ResListTabListener(this));
        RefreshBaseFragment wallpaperFragment = HomeFragment.newInstance(1);
        wallpaperFragment.setRefreshCallback(this);
        mFragments.add(0, wallpaperFragment);

        RefreshBaseFragment themeFragment = HomeFragment.newInstance(2);
        themeFragment.setRefreshCallback(this);
        mFragments.add(1, themeFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps both fragments alive while the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.addOnPageChangeListener(new ResListPageChangeListener(this));
        viewPager.setCurrentItem(currentIndex);
    }

    private void initAdBanner() {
        final LinearLayout closeAdLayout = (LinearLayout) findViewById(R.id.ll_ad);
        FrameLayout adLayout = (FrameLayout) findViewById(R.id.main_ad_layout);
        AdView mAdView = new AdView(BpApplication.getApplication());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_id));
        // -1 is MATCH_PARENT for both dimensions, and gravity 1 centers the banner horizontally.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 1;
        adLayout.addView(mAdView, params);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new ResListAdListener(this, closeAdLayout));
        mAdView.loadAd(adRequest);
    }

    final void refreshCurrentPage() {
        try {
            if (!(viewPager == null || mFragments == null)) {
                // Re-reads the pager so currentIndex follows swipes; a fragment that isn't idle is
                // skipped, and any exception is logged rather than thrown.
                currentIndex = viewPager.getCurrentItem();
                RefreshBaseFragment baseFragment = (RefreshBaseFragment) mFragments.get(currentIndex);
                if (baseFragment != null && baseFragment.isIdle()) {
                    Logger.logInfo("onRefresh --> Page Index = " + currentIndex);
                    baseFragment.onRefresh();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new ResListNetworkCallback(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onLoadMore() {
        // A fragment reports that loading ended, so the bar is hidden.
        progressBar.setVisibility(View.GONE);
        loadingHidden = true;
    }

    @Override
    public void onRefresh2() {
        // A fragment reports that a refresh started, so the bar is shown.
        progressBar.setVisibility(View.VISIBLE);
        loadingHidden = false;
    }


    final void updateTitle(int index) {
        currentIndex = index;
        // Indexes other than 0 and 1 still update currentIndex but leave the title unchanged.
        switch (index) {
            case 0:
                titleText.setText(getResources().getString(R.string.reslist_title_wallpaper));
                return;
            case 1:
                titleText.setText(getResources().getString(R.string.reslist_title_theme));
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_list);
        setStatusBarColor(com.mopub.mobileads.R.color.white, true);
        currentIndex = 0;
        // Connectivity is sampled once before the receiver is registered, which gives connected
        // its starting value.
        connected = NetworkUtils.isNetworkConnected(BpApplication.getApplication());
        initTabs();
        initToolbar();
        initAdBanner();
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerNetworkReceiver in onCreate.
        unregisterReceiver(networkReceiver);
    }
}
