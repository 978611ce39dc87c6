/*
 * Shows the wallpapers of one category, passed in as a WallpaperType parcelable, in a single-page
 * ViewPager with a title bar, a lucky box shortcut and a banner ad. onCreate builds the page and
 * header from wallpaperType, then loads the ad and registers a network receiver whose
 * CategoryNetworkListener reopens or disables fragments and calls refreshCurrentFragment. The
 * fragment reports load progress back through the RefreshCallback methods, which toggle the
 * progress bar and isLoading.
 */
package com.bp.launcher.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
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
import com.bp.launcher.fragment.RefreshBaseFragment;
import com.bp.launcher.fragment.WallpaperCategoryFragment;
import com.welrovan.widget.CanStopScrollViewPager;
import com.bp.model.WallpaperType;
import com.bp.receiver.NetWorkReceiver;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import live.wallpaper.t910000812.R;

public class WallPaperCategoryActivity extends LauncherBaseActivity implements RefreshBaseFragment.RefreshCallback
{
    /**
     * Package-visible so CategoryNetworkListener can walk it; setupFragment puts the only fragment
     * at index 0.
     */
    ArrayList<RefreshBaseFragment> mFragments = new ArrayList<>();
    private boolean isLoading;
    private ProgressBar progressBar;
    private TextView titleView;
    private NetWorkReceiver networkReceiver;
    /**
     * Set from the live connection in onCreate and cleared by CategoryNetworkListener on
     * disconnect.
     */
    boolean isOnline;
    private ImageView luckyBoxView;
    private WallpaperType wallpaperType;
    private CanStopScrollViewPager viewPager;

    private void setupHeader()
    {
        this.titleView = (TextView)findViewById(R.id.reslist_tv_title);
        this.titleView.setText(wallpaperType.name);
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new CategoryBackClickListener(this));
        this.luckyBoxView = (ImageView)findViewById(R.id.reslist_iv_lucky_boxy);
        // The lucky box image is an animated GIF loaded from the app's assets.
        ImageLoadUtils.loadImageWithContext(getContext(), this.luckyBoxView, "file:///android_asset/icon_luckybox.gif");
        this.luckyBoxView.setOnClickListener(new LuckyBoxClickListener(this));
    }

    private void setupFragment()
    {
        progressBar = ((ProgressBar)findViewById(R.id.reslist_progressbar));
        viewPager = ((CanStopScrollViewPager)findViewById(R.id.reslist_vp));
        // The category code selects the fragment's content, and the callback routes its progress
        // to onLoadMore and onRefresh2.
        RefreshBaseFragment localRefreshBaseFragment = WallpaperCategoryFragment.newInstance(this.wallpaperType.code);
        localRefreshBaseFragment.setRefreshCallback(this);
        this.mFragments.add(0, localRefreshBaseFragment);
        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
    }

    private void loadBannerAd()
    {
        LinearLayout adContainerLayout = findViewById(R.id.ll_ad);
        FrameLayout adLayout = findViewById(R.id.main_ad_layout);
        AdView adView = new AdView(BpApplication.getApplication());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_id));
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        adLayout.addView(adView, layoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ll_ad container is made visible only when CategoryAdListener hears a successful
        // load.
        adView.setAdListener(new CategoryAdListener(this, adContainerLayout));
        adView.loadAd(adRequest);
    }

    /**
     * Always targets the fragment at index 0, not the pager's current page, and refreshes it only
     * when it reports idle; exceptions are logged.
     */
    final void refreshCurrentFragment()
    {
        try
        {
            if ((this.viewPager == null) || (this.mFragments == null)) {
                return;
            }
            RefreshBaseFragment localObject =this.mFragments.get(0);
            if (localObject != null && ((RefreshBaseFragment) localObject).isIdle())
            {
                ((RefreshBaseFragment) localObject).onRefresh();
                return;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private void registerNetworkReceiver()
    {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new CategoryNetworkListener(this));
        // Same three connectivity and Wi-Fi actions as ThemeListActivity, reported to
        // CategoryNetworkListener.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onBackPressed()
    {
        // Plain finish through the framework, without the finishWithTransition other screens here
        // use.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        setStatusBarColor(com.mopub.mobileads.R.color.white, true);
        Bundle localBundle = getIntent().getExtras();
        // Without the category extra the inflated layout stays but nothing else is set up,
        // including the network receiver.
        if ((localBundle == null) || (!localBundle.containsKey("param_name"))) {
            return;
        }
        this.wallpaperType = ((WallpaperType)localBundle.getParcelable("param_name"));
        // Taken before the receiver is registered so CategoryNetworkListener starts from the real
        // state.
        this.isOnline = NetworkUtils.isConnected(getContext());
        setupFragment();
        setupHeader();
        loadBannerAd();
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Skipped if onCreate returned early and never registered the receiver.
        if (this.networkReceiver != null) {
            unregisterReceiver(this.networkReceiver);
        }
    }

    @Override
    public void onLoadMore()
    {
        // The spinner is hidden here and shown again in onRefresh2.
        this.progressBar.setVisibility(View.GONE);
        this.isLoading = true;
    }

    @Override
    public void onRefresh2()
    {
        this.progressBar.setVisibility(View.VISIBLE);
        // isLoading is false while a refresh runs and true after onLoadMore.
        this.isLoading = false;
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter
    {
        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount()
        {
            return WallPaperCategoryActivity.this.mFragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return WallPaperCategoryActivity.this.mFragments.get(position);
        }
    }
}
