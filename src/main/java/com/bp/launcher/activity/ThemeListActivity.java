/*
 * Tabbed screen for browsing icon packs and related theme content, backed by a ViewPager whose
 * adapter serves the fragments in mFragments. onCreate reads the launch extras, builds four titled
 * tabs and a single IconFragment page, fetches remote config to decide whether the billing button
 * appears, registers a network receiver and an icon/wallpaper change receiver, and preloads an
 * interstitial ad. Fragments report back through onLoad, and openIcon either shows the
 * interstitial or opens IconsActivity for the chosen icon model. Both receivers are unregistered
 * in onDestroy.
 */
package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bp.BpApplication;
import com.bp.ads.AdCache;
import com.bp.applist.IconUnlockStore;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.fragment.IconFragment;
import com.bp.launcher.fragment.ThemeBaseFragment;
import com.welrovan.widget.CanStopScrollViewPager;
import com.bp.model.IconModel;
import com.bp.receiver.NetWorkReceiver;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.bp.util.billing.BillingManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import live.wallpaper.t910000812.R;

public class ThemeListActivity extends LauncherBaseActivity implements ThemeBaseFragment.OnLoadListener, View.OnClickListener
{
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    ArrayList<ThemeBaseFragment> mFragments = new ArrayList();
    IconModel selectedIcon;
    private BroadcastReceiver iconWallpaperReceiver;
    private int currentIndex = 0;
    private boolean needsRefresh = true;

    /**
     * Titles for the tab strip and the header; updateTitle maps positions 0 to 3 onto these
     * entries.
     */
    private String[] tabTitles = {"Wallpaper", "Live", "Icons", "Featured"};


    boolean isBillingShown = false;
    private NetWorkReceiver networkReceiver;
    boolean isOnline;
    private TextView titleView;
    private TabLayout tabLayout;
    CanStopScrollViewPager viewPager;
    private IntentFilter receiverFilter = new IntentFilter();
    /**
     * Stays -1 unless the param_name extra supplies a type, which initViews hands to
     * IconFragment.newInstance.
     */
    private int initialType = -1;
    private RelativeLayout fragmentContainer;

    private void setupListeners() {
        FirebaseRemoteConfig firebaseRemoteConfig = BpApplication.getRemoteConfig();
        if (firebaseRemoteConfig != null) {
            // The fetch is asynchronous, so the click listeners below are attached before it
            // completes; on failure isBillingShown keeps its current value, false by default.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    isBillingShown = firebaseRemoteConfig.getBoolean("showBilling");
                    Logger.logDebug("firebase remote config fetch isShowBilling is " + isBillingShown);
                } else {
                    Logger.logDebug("firebase remote config fetch Failed");
                }
                // The billing icon is only ever switched to visible here, never hidden again.
                if (isBillingShown) {
                    findViewById(R.id.iv_billing).setVisibility(View.VISIBLE);
                }
            });
        }
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new ThemeListBackListener(this));
        findViewById(R.id.iv_billing).setOnClickListener(new ToolbarBillingListener(this));
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.reslist_tv_title);
        // The header starts on the "Icons" title even though the first tab is the one added as
        // selected.
        titleView.setText(tabTitles[2]);
        tabLayout = (TabLayout) findViewById(R.id.res_tabs);
        viewPager = (CanStopScrollViewPager) findViewById(R.id.reslist_vp);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View custom_tab_view = View.inflate(this, R.layout.tab_item, null);
            TextView tv = custom_tab_view.findViewById(R.id.tab_text);
            tv.setText(tabTitles[i]);
            tab.setCustomView(custom_tab_view);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
        tabLayout.addOnTabSelectedListener(new ThemeTabSelectedListener(this));
        // Only one fragment is created, so the adapter reports a single page whatever the number
        // of tabs.
        ThemeBaseFragment fragment = IconFragment.newInstance(false, this.initialType);
        fragment.setListener(this);
        mFragments.add(fragment);
        viewPager.setAdapter(new ThemeTabAdapter(getSupportFragmentManager()));
        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment_container);
    }

    /**
     * The result is kept in interstitialAd, which openIcon checks for null and for a finished load
     * before showing it.
     */
    final void loadInterstitialAd() {
        interstitialAd = AdCache.getAd(BpApplication.getApplication(), getString(R.string.icon_interstitial_ad_id), new ThemeAdListener(this));
    }

    /**
     * Refreshes the fragment at the pager's current position only when it reports isFirstLoad,
     * updating currentIndex on the way; any exception, such as a position with no entry in
     * mFragments, is logged instead of thrown.
     */
    final void refreshCurrentFragment() {
        try {
            if (viewPager != null && mFragments != null) {
                currentIndex = viewPager.getCurrentItem();
                ThemeBaseFragment themeBaseFragment = (ThemeBaseFragment) mFragments.get(currentIndex);
                if (themeBaseFragment != null && themeBaseFragment.isFirstLoad()) {
                    themeBaseFragment.onRefresh();
                }
            }
        } catch (Exception e_2) {
            Logger.logException(e_2);
        }
    }

    /**
     * Listens for connectivity and Wi-Fi state actions; ThemeNetworkListener receives the results.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new ThemeNetworkListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        this.registerReceiver(this.networkReceiver, filter);
    }

    /**
     * Catches icon and wallpaper change broadcasts, including the one
     * StaticWallpaperActivity.applyWallpaper sends after a successful apply.
     */
    private void registerIconWallpaperReceiver() {
        receiverFilter.addAction("action_icon_change");
        receiverFilter.addAction("action_wallpaper_change");
        iconWallpaperReceiver = new ThemeFinishReceiver(this);
        this.registerReceiver(iconWallpaperReceiver, receiverFilter);
    }

    /**
     * The null check lets onDestroy call this even if registration never happened.
     */
    private void unregisterIconWallpaperReceiver() {
        if (iconWallpaperReceiver != null) {
            this.unregisterReceiver(iconWallpaperReceiver);
        }
    }

    /**
     * Called by the fragment through the listener set in initViews once its content has loaded.
     */
    @Override
    public void onLoad() {
        dismissLoading();
        needsRefresh = true;
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An inflation failure is printed and the activity is asked to finish with its transition.
        try {
            setContentView(R.layout.activity_theme_list);
        } catch (Exception e) {
            e.printStackTrace();
            finishWithTransition();
        }

        setStatusBarColor(R.color.mainbg, false);
        Bundle bundle = getIntent().getExtras();
        // Without an "index" extra the screen starts at position 0.
        if (bundle != null && bundle.containsKey("index")) {
            currentIndex = bundle.getInt("index");
        } else {
            currentIndex = 0;
        }
        // Read before initViews, which passes initialType to the fragment.
        if (bundle != null && bundle.containsKey("param_name")) {
            initialType = bundle.getInt("param_name");
        }
        if (bundle != null && bundle.containsKey("fcm_icon")) {
            boolean fromFcm = bundle.getBoolean("fcm_icon");
            if (fromFcm) {
                EventTracker.trackEvent("Firebase_msg", "fcm_icon_click", "", 0L);
            }
        }
        Logger.logInfo("current page = " + currentIndex);
        // Connectivity at launch is captured before the network receiver starts reporting changes.
        this.isOnline = NetworkUtils.isConnected(AppEnvironment.getInstance().resolveContext());
        initViews();
        setupListeners();
        registerNetworkReceiver();
        registerIconWallpaperReceiver();

        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered without a null check because onCreate registers it unconditionally.
        unregisterReceiver(this.networkReceiver);
        unregisterIconWallpaperReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores index and, for 0 to 3, shows the matching title; any other index leaves the title as
     * it was.
     */
    final void updateTitle(int index) {
        currentIndex = index;
        switch (currentIndex) {
            case 0:
                titleView.setText(tabTitles[0]);
                break;
            case 1:
                titleView.setText(tabTitles[1]);
                break;
            case 2:
                titleView.setText(tabTitles[2]);
                break;
            case 3:
                titleView.setText(tabTitles[3]);
                break;
        }
    }

    /**
     * The interstitial appears only when the icon series is unlocked, an ad has loaded and the
     * user is not a member; otherwise IconsActivity opens with the model under "iconModel". The
     * model is stored in selectedIcon in both cases.
     */
    public void openIcon(IconModel iconModel) {
        selectedIcon = iconModel;
        if (IconUnlockStore.getInstance().isUnlocked(iconModel.getSeriesName())
                && interstitialAd != null && interstitialAd.isLoaded()
                && !BillingManager.isMember()) {
            interstitialAd.show();
        } else {
            Bundle param = new Bundle();
            param.putParcelable("iconModel", iconModel);
            startActivityWithBundle(IconsActivity.class, param);
        }
    }

    /**
     * Page count and pages come straight from mFragments, so whatever that list holds when pages
     * are requested defines the pager.
     */
    private class ThemeTabAdapter extends FragmentPagerAdapter {
        public ThemeTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return ThemeListActivity.this.mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ThemeListActivity.this.mFragments.get(position);
        }
    }
}
