/*
 * Drives one launcher page that shows weather, a search entry, quick-app slots, memory-boost and
 * junk-clean shortcuts, and emoji, icon, wallpaper and app sections filled from a network request.
 * onViewCreated builds every section through initViews and creates two ResManager loaders.
 * onPageOpen checks the network, then refreshAll asks for the section data, the location/weather
 * chain and two ads, and a background status task is started. Request callbacks, built with this
 * fragment, hand results back through bindNotifyModel and bindWeather, which refill the list
 * fields and show or hide each section. openStickerPack and openIcon record a pendingAction and
 * the chosen item before they either show an interstitial or start the detail screen. onPageClose
 * drops the ad views and dismisses the dialog.
 */
package com.bp.launcher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.ads.AdCache;
import com.bp.ads.AdLoader;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.util2.SizeFormatter;
import com.bp.util2.AppContext;
import com.bp.core.tools.MemoryUtils;
import com.bp.applist.SettingsManager;
import com.bp.common.util.TimeFormatter;
import com.bp.desktop.api.LocationRequest;
import com.bp.desktop.api.WeatherRequest;
import com.bp.emoji.EmojiActivity;
import com.bp.emoji.EmojiDetailActivity;
import com.bp.launcher.activity.AppListActivity;
import com.bp.launcher.activity.IconsActivity;
import com.bp.launcher.activity.SearchActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.launcher.adapter.QuickAppAdapter;
import com.bp.launcher.adapter.WeatherAdapter;
import com.bp.launcher.model.weather.Condition;
import com.bp.launcher.model.weather.Forecast;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.welrovan.widget.DividerHorizentol;
import com.welrovan.widget.DividerVerticalLeft;
import com.welrovan.widget.MyRecyclerView;
import com.welrovan.widget.NotifyGridItemDecoration;
import com.bp.model.APPCommModel;
import com.bp.model.EmojiType;
import com.bp.model.IconModel;
import com.bp.model.NotifyModel;
import com.bp.model.NotifyResModel;
import com.bp.model.QuicAppModle;
import com.bp.model.StickerPack;
import com.bp.model.WallpaperModel;
import com.bp.request.NotifyTypeRequest;
import com.bp.resource.ResManager;
import com.bp.resource.ResourceCallback;
import com.bp.util.DimenUtil;
import com.bp.util.EventTracker;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.bp.util.ObjectUtil;
import com.bp.util.QuickAppManager;
import com.bp.util.ThreadPoolManager;
import com.bp.util.billing.BillingManager;
import com.bp.widget.DonutProgress;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import live.wallpaper.t910000812.R;

/**
 * Loading is done in the PageFragment hooks onPageOpen and onPageClose; the lifecycle callbacks
 * mostly log, and onResume only updates the offline message.
 */
public class NotifyFragmentNew extends PageFragment implements View.OnClickListener {


    /**
     * 管理网络资源(icon_pack, emoji, wallpaper)
     */
    List<NotifyResModel> wallpapers = new ArrayList<>();
    List<NotifyResModel> icons = new ArrayList<>();
    List<NotifyResModel> apps = new ArrayList<>();
    private List<NotifyResModel> emojis = new ArrayList<>();
    /**
     * One slot model per quick-app position, with index 0 to quickAppCount-1. createQuickAppList
     * creates the slots and bindQuickAppInfo copies saved package data into them.
     */
    List<QuicAppModle> quickApps = new ArrayList<>();

    /**
     * Created in onViewCreated with source ids 0 and 1. If creation throws they stay null, and
     * cancelImageLoads catches the resulting exception.
     */
    ResManager<IconModel> iconLoader;
    ResManager<WallpaperModel> wallpaperLoader;

    RecyclerView iconsRecycler;
    NotifyListAdapter iconAdapter;
    NotifyListAdapter emojiAdapter;
    NotifyGridAdapter wallpaperAdapter;
    RecyclerView emojiRecycler;
    RecyclerView appsRecycler;
    NotifyGridAdapter appsAdapter;
    RecyclerView wallpaperRecycler;

    private ImageView weatherIcon;
    private TextView todayTempText;
    private TextView todayCondText;
    private RelativeLayout tempContainer;

    private TextView cityText;
    private TextView updateTimeText;

    private TextView errorText;

    private TextView boostProgressText;
    private TextView boostUnitText;
    private TextView junkProgressText;
    private TextView junkUnitText;

    private NestedScrollView scrollView;

    private RecyclerView quickAppRecycler;
    private QuickAppAdapter quickAppAdapter;

    private View cleanContainer;
    RelativeLayout weatherSection;
    private View searchView;
    View iconSection;
    View wallpaperSection;
    private View personalizationView;
    private View weatherContentView;
    private FrameLayout adContainer;
    private View emojiSection;
    private View appsSection;
    private MyRecyclerView forecastRecycler;

    /**
     * Upper bound for quickAppCount, however wide the screen is.
     */
    private static final int MAX_APP_NUM = 6;
    private int quickAppCount;

    /**
     * WeatherAdapter is constructed with this list. bindWeather refills this same list and then
     * only calls notifyDataSetChanged.
     */
    private List<Forecast> forecasts = new ArrayList<>();
    private WeatherAdapter weatherAdapter;
    /**
     * Copied onto each kept forecast in bindWeather and passed to the WeatherAdapter when that
     * adapter is built.
     */
    String iconPrefix;

    private DonutProgress boostDonut;
    private DonutProgress junkDonut;
    /**
     * Free memory as a whole percentage of totalMemory (see getMemoryPercent). It is shown in the
     * boost donut when the view is built, and boostPercentAfter holds the value re-read after a
     * boost.
     */
    private int boostPercent;
    private int boostPercentAfter;
    private long totalMemory;
    /**
     * Time of the last location/weather request, used by the hourly throttle in refreshNotify.
     */
    private long lastWeatherTime = 0L;

    /**
     * loadNativeAd requests a top ad only while this is null. onPageClose clears it, so every
     * reopen requests a new one.
     */
    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAdTop;
    UnifiedNativeAdView nativeAdViewTop;
    RelativeLayout topNativeAdContainer;

    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;
    private UnifiedNativeAdView nativeAdView;

    /**
     * Time of the last section-data request in loadNotify. It is set before the request, so a
     * request that fails still counts.
     */
    long lastNotifyTime = 0L;
    ViewGroup weatherUpdateView;

    /**
     * Counts the random rounds in fillRandomSample. Once it passes 50, that method returns the
     * first four items instead.
     */
    int shuffleCount = 0;
    Activity activity;
    private TextView tempUnitText;
    public static String TAG = "NotifyFragmentNew";

    private View rootView;

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * 1 after openStickerPack and 2 after openIcon. It is set before the ad check, together with
     * pendingSticker or selectedIcon.
     */
    int pendingAction;
    StickerPack pendingSticker;
    StickerPack selectedSticker;
    IconModel selectedIcon;
    int emojiWidth;
    /**
     * Set in bindEmojiAndApps to half the emoji recycler's width.
     */
    int emojiListHeight;
    int iconWidth;
    int appWidth;
    int pendingIndex;
    /**
     * Dismissed in onDestroy and, while it is showing, in onPageClose.
     */
    AlertDialog dialog;
    private int screenWidth;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logInfo(TAG + ": onActivityCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
        Logger.logInfo(TAG + ": onAttach : " + this.hashCode());
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        // The "more" buttons and search only navigate when a home activity exists. Boost falls
        // back to starting BoostCleanActivity itself, and junk clean always goes through the
        // attached activity.
        switch (view.getId()) {
            case R.id.iv_icon_more: {
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    BpApplication.getHomeActivity().startActivityWithAnim(ThemeListActivity.class);
                }
                break;
            }
            case R.id.iv_emoji_more:
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    BpApplication.getHomeActivity().startActivityWithAnim(EmojiActivity.class);
                }
                break;
            case R.id.iv_wallpaper_more: {
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromLauncher", true);
                    BpApplication.getHomeActivity().startActivityWithBundle(ActMainActivity.class, bundle);
                }

                break;
            }
            case R.id.rl_search: {
                EventTracker.trackEvent("L_Notification", "search click", null, 0L);
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    BpApplication.getHomeActivity().startActivityWithAnim(SearchActivity.class);
                }

                break;
            }
            case R.id.rl_boost_clean: {
                EventTracker.trackEvent("L_Notification", "Boost_Click", null, 0L);
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    // With a home activity present, the home runs the boost itself instead of this
                    // fragment starting the clean screen.
                    BpApplication.getHomeActivity().boostMemory(false, true);
                } else {
                    if (activity != null) {
                        Intent intent = new Intent(activity, BoostCleanActivity.class);
                        intent.putExtra("fromleft", true);
                        // The host activity gets the result back under request code 9857; junk
                        // clean uses 9858.
                        activity.startActivityForResult(intent, 9857);
                    }
                }

                break;
            }
            case R.id.rl_junk_clean: {
                EventTracker.trackEvent("L_Notification", "Clean_Click", null, 0L);

                if (activity != null) {
                    Intent it = new Intent(activity, JunkCleanActivity.class);
                    it.putExtra("fromleft", true);
                    activity.startActivityForResult(it, 9858);
                }
                break;
            }
            case R.id.weather_update_ui: {
                // Forced refresh; the clickable guard in refreshWeather ignores taps while an
                // update is running.
                refreshWeather();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo(TAG + ": onCreate : " + this.hashCode());
        // Read once here; getMemoryPercent divides by it on every call.
        totalMemory = MemoryUtils.getTotalMemory(BpApplication.getInstance());
        screenWidth = DimenUtil.getScreenWidth();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.logInfo(TAG + ": onCreateView : " + this.hashCode());
        rootView = inflater.inflate(R.layout.notify_page1, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.logInfo(TAG + ": onDestroy : " + this.hashCode());

        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Removes this fragment from the activity's fragment manager whenever its view goes
            // away. commitAllowingStateLoss lets this run even after the activity has saved its
            // state.
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        Logger.logInfo(TAG + ": onDestroyView : " + this.hashCode());
    }

    @Override
    public void onDetach() {
        Logger.logInfo(TAG + ": onDetach : " + this.hashCode());
        super.onDetach();
    }

    @Override
    public void onPause() {
        Logger.logInfo(TAG + ": onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.logInfo(TAG + ": onResume");
        super.onResume();
        // Only the offline message is refreshed here; data loads in onPageOpen.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            showErrorText(R.string.network_unavailable);
        } else {
            hideErrorView();
        }
    }

    @Override
    public void onStart() {
        Logger.logInfo(TAG + ": onStart");
        super.onStart();

    }

    @Override
    public void onStop() {
        Logger.logInfo(TAG + ": onStop");
        super.onStop();
    }

    /**
     * 初始化布局
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run first because it creates the adapters and views that later binds use.
        initViews(view);


        // 图标和Wallpaper加载
        try {
            // Icons use source 0 and wallpapers use source 1. The callback fields are set by field
            // initializers at construction, so they already exist here.
            ResManager<IconModel> iconResManager = new ResManager<>();
            iconResManager.setSource(0, iconCallback);
            iconLoader = iconResManager;
            ResManager<WallpaperModel> wallpaperManager = new ResManager<>();
            wallpaperManager.setSource(1, wallpaperCallback);
            wallpaperLoader = wallpaperManager;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.logInfo(TAG + ": onViewCreated : " + this.hashCode());
    }

    /**
     * Float division of free memory by total memory, e.g. 1.5 GB free of 4 GB gives 1.5/4*100 =
     * 37.5, truncated to 37. If the free-memory read throws, the result is 0. A totalMemory of 0
     * gives Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    private int getMemoryPercent() {
        float memory;
        long total;
        try {
            memory = MemoryUtils.getFreeMemory(BpApplication.getInstance());
            total = totalMemory;
        } catch (Exception e) {
            return 0;
        }
        return (int) (memory / total * 100.0F);
    }

    private void hideErrorView() {
        if (errorText != null && errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
    }

    public NotifyFragmentNew() {

    }

    /**
     * Order: section data first, then the throttled location/weather request, then the native and
     * interstitial ads.
     */
    private void refreshAll() {
        loadNotify();
        refreshNotify(false);
        loadNativeAd();
        loadInterstitialAd();
    }

    /**
     * 加载插屏广告
     */
    final void loadInterstitialAd() {
        // Replaces interstitialAd on every call; the listener gets this fragment.
        interstitialAd = AdCache.getAd(BpApplication.getApplication(), getString(R.string.Interstitial_ad_emoji_open),
                new NotifyAdListener2(this));
    }

    /**
     * Calls loadLocalAsync on both loaders, both when offline and right after a network request is
     * sent. Exceptions, including a null loader, are printed rather than thrown.
     */
    private void cancelImageLoads() {
        try {
            iconLoader.loadLocalAsync();
            wallpaperLoader.loadLocalAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadNativeAd() {
        if (activity == null) {
            return;
        }

        if (nativeAdTop == null) {
            // Requests the top native ad by its string-resource id through
            // AdLoader.showInterstitial.
            AdLoader.showInterstitial(activity, ObjectUtil.getStringRes(R.string.google_native_notify_top_id), new NotifyNativeAdListener(this));
        }
    }

    private void updateUpdateTime() {
        try {
            if (updateTimeText != null) {
                // Formats the stored location-update time for display; a missing label is skipped.
                String time = TimeFormatter.formatUpdateTime(BpApplication.getApplication(),
                        SettingsManager.getInstance().getLocationUpdate());
                updateTimeText.setText(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 is 600,000 ms (10 minutes) and mode 1 is 3,600,000 ms (one hour). Any other mode
     * gives 0, which never blocks because the elapsed time is never below zero.
     */
    private long getRefreshInterval(int mode) {
        if (mode == 0)
            return 10 * 60 * 1000L;
        else if (mode == 1)
            return 60 * 60 * 1000L;
        return 0;
    }


    /**
     * 加载notify信息
     */
    public void loadNotify() {

        // Offline, only the loaders' local load runs and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            cancelImageLoads();
            return;
        }

        long now = System.currentTimeMillis();
        // Throttled only once wallpapers have been received. For example, if 2,400,000 ms have
        // passed since the last request, that is below 3,600,000, so this call returns early. A
        // response without wallpapers leaves the next call free to request again.
        if (wallpapers != null && wallpapers.size() != 0) {
            if ((now - lastNotifyTime) < getRefreshInterval(1)) {
                Logger.logDebug("WARN:  --> Refresh notify interval is too short");
                return;
            }
        }

        lastNotifyTime = now;
        Logger.logInfo(TAG + " load notify !!!");
        NotifyTypeRequest request = new NotifyTypeRequest();
        Log.i(TAG, "url = " + request.getUrl());
        // NotifyCallback gets this fragment so the response can reach bindNotifyModel.
        request.load(new NotifyCallback(this));

        cancelImageLoads();
    }


    public void updateQuickApps() {
        // Copies the saved apps into the existing slot models before handing them to the adapter.
        // The catch also covers a call made before the adapter exists.
        bindQuickAppInfo();
        try {

            quickAppAdapter.setModels(quickApps);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initIconsSection(View view) {

        iconSection = view.findViewById(R.id.rl_icons);
        View moreBtn = view.findViewById(R.id.iv_icon_more);
        moreBtn.setOnClickListener(this);

        iconsRecycler = view.findViewById(R.id.rv_icons);
        iconAdapter = new NotifyListAdapter();
        // A vertical list with a 10-unit divider between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        DividerHorizentol itemDecoration = new DividerHorizentol(10);
        iconsRecycler.setLayoutManager(layoutManager);
        iconsRecycler.setAdapter(iconAdapter);
        iconsRecycler.addItemDecoration(itemDecoration);

        iconAdapter.setItemClickListener(new NotifyIconClickListener(this));
    }

    private void initQuickAppSection(View view) {
        // Sizes scale with the screen: on a 1080 px screen, width = (int) 87.048 = 87 and divider
        // = (int) 89.964 = 89.
        int width = (int) (screenWidth * 0.0806f);
        int divider = (int) (screenWidth * 0.0833f);
        quickAppCount = calcQuickAppCount(screenWidth, width, divider);

        quickAppRecycler = view.findViewById(R.id.rv_app_quick);
        quickAppAdapter = new QuickAppAdapter();
        quickAppAdapter.setItemWidth(width);
        quickAppAdapter.setListener(new NotifyQuickAppClickListener(this));
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // The divider is a px value computed from the screen width; the decoration takes dp.
        DividerVerticalLeft itemDecoration = new DividerVerticalLeft(divider / Resources.getSystem().getDisplayMetrics().density);
        quickAppRecycler.setLayoutManager(layoutManager1);
        quickAppRecycler.addItemDecoration(itemDecoration);

        quickAppRecycler.setAdapter(quickAppAdapter);

        // The slots must exist before bindQuickAppInfo can copy saved apps into them by index.
        createQuickAppList();
        bindQuickAppInfo();
        quickAppAdapter.setModels(quickApps);
        // QuickAppManager notifies this fragment through NotifyStubListener.
        QuickAppManager.getInstance().setListener(new NotifyStubListener(this));
    }

    /**
     * Opens the app list to choose the app of quick-app slot index; the home hands the result
     * back to updateQuickApps.
     */
    void editQuickApp(int index) {
        Intent intent = new Intent(activity, AppListActivity.class);
        intent.putExtra("param_name", index);
        // Request code 9859 carries the slot index back under "param_name".
        activity.startActivityForResult(intent, 9859);
        activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
    }

    private void initSearchSection(View view) {
        View searchBtn = view.findViewById(R.id.rl_search);
        searchBtn.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    private void initViews(View view) {
        initSearchSection(view);
        initQuickAppSection(view);
        initWeatherSection(view);
        adContainer = view.findViewById(R.id.frame_ad_container);
        weatherContentView = view.findViewById(R.id.rl_weather_content);

        searchView = view.findViewById(R.id.rl_search);
        personalizationView = view.findViewById(R.id.rl_personalization);
        scrollView = view.findViewById(com.facebook.R.id.scrollView);
        // Scroll changes are reported to NotifyScrollListener with this fragment.
        scrollView.setOnScrollChangeListener(new NotifyScrollListener(this));
        topNativeAdContainer = (RelativeLayout) view.findViewById(R.id.rl_top_nativead_container);

        initCleanSection(view);
        initEmojiSection(view);
        initIconsSection(view);

        initWallpapers(view);
        initAppsSection(view);


        // showErrorText uses this view without a null check, so it must not run before initViews.
        errorText = view.findViewById(R.id.tv_home_error);
    }

    private void showErrorText(int strId) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(strId);
    }

    /**
     * These visibility setters do nothing while their section is null, so a bind that runs before
     * the view exists does not throw. The same pattern is used for the icon, emoji, apps and
     * personalization sections.
     */
    private void setWallpaperVisible(boolean visible) {
        if (wallpaperSection == null) {
            return;
        }

        if (visible) {
            wallpaperSection.setVisibility(View.VISIBLE);
        } else {
            wallpaperSection.setVisibility(View.GONE);
        }
    }

    private void initCleanSection(View view) {
        cleanContainer = view.findViewById(R.id.rl_clean_container);

        view.findViewById(R.id.rl_boost_clean).setOnClickListener(this);
        view.findViewById(R.id.rl_junk_clean).setOnClickListener(this);
        boostProgressText = view.findViewById(R.id.tv_boost_progress);
        boostUnitText = view.findViewById(R.id.tv_boost_unit);
        junkProgressText = view.findViewById(R.id.tv_junk_progress);
        junkUnitText = view.findViewById(R.id.tv_junk_unit);

        boostDonut = view.findViewById(R.id.boost_clean_progress);
        junkDonut = view.findViewById(R.id.junk_clean_progress);

        // The donut starts at the free-memory percentage as of view creation.
        boostPercent = getMemoryPercent();
        boostProgressText.setText(boostPercent + "");
        boostDonut.setProgress(boostPercent);
    }

    private void initEmojiSection(View view) {
        emojiSection = view.findViewById(R.id.rl_emoji);
        View moreBtn = view.findViewById(R.id.iv_emoji_more);
        moreBtn.setOnClickListener(this);
        emojiRecycler = view.findViewById(R.id.rv_emoji);
        emojiAdapter = new NotifyListAdapter();
        // Posted, so NotifyLayoutRunnable runs later on the UI thread instead of during this
        // setup.
        emojiRecycler.post(new NotifyLayoutRunnable(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        DividerHorizentol itemDecoration = new DividerHorizentol(10);
        emojiRecycler.setLayoutManager(layoutManager);
        emojiRecycler.setAdapter(emojiAdapter);
        emojiRecycler.addItemDecoration(itemDecoration);

        emojiAdapter.setItemClickListener(new NotifyEmojiClickListener(this));
    }

    private void setIconVisible(boolean visible) {
        if (iconSection == null) {
            return;
        }

        if (visible) {
            iconSection.setVisibility(View.VISIBLE);
        } else {
            iconSection.setVisibility(View.GONE);
        }
    }

    public void openStickerPack(StickerPack stickerPack, boolean ad) {
        // pendingAction is set even when stickerPack is null, but nothing else happens then. The
        // interstitial is shown only when an ad was requested, one is loaded and the user is not a
        // member. Otherwise the detail screen opens directly with the pack under "param_name".
        pendingAction = 1;
        if (stickerPack != null) {

            pendingSticker = stickerPack;
            if (ad && interstitialAd != null && interstitialAd.isLoaded() && !BillingManager.isMember()) {
                interstitialAd.show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("param_name", stickerPack);
                startActivityWithBundle(EmojiDetailActivity.class, bundle);
            }
        }
    }


    private void setEmojiVisible(boolean visible) {
        if (emojiSection == null) {
            return;
        }

        if (visible) {
            emojiSection.setVisibility(View.VISIBLE);
        } else {
            emojiSection.setVisibility(View.GONE);
        }
    }

    private void setAppsVisible(boolean visible) {
        if (appsSection == null) {
            return;
        }

        if (visible) {
            appsSection.setVisibility(View.VISIBLE);
        } else {
            appsSection.setVisibility(View.GONE);
        }
    }

    private void setPersonalizationVisible(boolean visible) {
        if (personalizationView == null) {
            return;
        }

        if (visible) {
            personalizationView.setVisibility(View.VISIBLE);

        } else {
            personalizationView.setVisibility(View.GONE);
        }
    }

    void setWeatherVisible(boolean visible) {
        if (activity != null) {
            // runOnUiThread lets request callbacks call this from any thread. Exceptions, such as
            // views not yet found, are swallowed.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (visible) {
                            weatherContentView.setVisibility(View.VISIBLE);
                            searchView.setVisibility(View.VISIBLE);
                        } else {
                            weatherContentView.setVisibility(View.GONE);
                            searchView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    private void runBackgroundWork() {
        // LoadStatusTask runs on the shared thread pool and receives this fragment.
        ThreadPoolManager.getExecutor().execute(new LoadStatusTask(this));
    }

    /**
     * 刷新天气
     */
    private synchronized void refreshWeather() {
        // The update view's clickable flag acts as a guard: it is turned off here, and taps while
        // it is off return at once. The method is synchronized on the fragment.
        if (!weatherUpdateView.isClickable()) {
            return;
        }
        weatherUpdateView.setClickable(false);

        if (updateTimeText != null) {
            updateTimeText.setText(activity.getString(R.string.updating));
        }

        // true bypasses the hourly throttle in refreshNotify.
        refreshNotify(true);
    }

    void bindWallpapers(NotifyModel notifyModel) {
        List<WallpaperModel> wallpaperList = notifyModel.wallpaper;
        // A null or empty list hides the section and leaves the previous wallpapers list
        // unchanged.
        if (wallpaperList == null || wallpaperList.size() == 0) {
            setWallpaperVisible(false);
            return;
        } else {
            setWallpaperVisible(true);

            wallpapers.clear();

            for (WallpaperModel model : notifyModel.wallpaper) {
                wallpapers.add(model);
            }

            if (wallpaperAdapter != null) {
                // An item width of 0 means the adapter has not been sized yet.
                // BottomLayoutRunnable is then posted on the recycler instead of setting items
                // now.
                if (wallpaperAdapter.getItemWidth() == 0) {
                    wallpaperRecycler.post(new BottomLayoutRunnable(this));

                } else {
                    wallpaperAdapter.setItems(wallpapers);

                }
            }
        }
    }

    /**
     * Binds each of the model's lists to its section: wallpapers, emoji and apps, icons.
     */
    void bindNotifyModel(NotifyModel notifyModel) {
        // This runs first because it is the only bind that handles a null model, by hiding the
        // personalization block. The other two dereference the model.
        bindEmojiAndApps(notifyModel);
        if (notifyModel != null) {
            bindWallpapers(notifyModel);
            bindIcons(notifyModel);
        }
    }

    void bindEmojiAndApps(NotifyModel notifyModel) {
        if (notifyModel == null) {
            setPersonalizationVisible(false);
            return;
        }

        setPersonalizationVisible(true);

        List<EmojiType> emojiList = notifyModel.emoji;
        if (emojiList == null || emojiList.size() == 0) {
            setEmojiVisible(false);
        } else {
            setEmojiVisible(true);

            emojis.clear();

            for (EmojiType sticker : notifyModel.emoji) {
                emojis.add(sticker);
            }

            if (emojiAdapter != null) {

                // On the first bind, the size comes from the recycler's current width: 1000 px
                // wide gives height (int) 500. Before layout, getWidth returns 0. Unlike the other
                // sections, this sizes synchronously instead of posting.
                if (emojiAdapter.getItemWidth() == 0) {
                    int width = emojiRecycler.getWidth();
                    emojiListHeight = (int) (width * 0.5f);
                    emojiAdapter.setItemSize(width, emojiListHeight);
                    emojiAdapter.setItems(emojis);

                } else {
                    emojiAdapter.setItems(emojis);

                }
            }
        }

        // This local variable shadows the apps field; this.apps is the field.
        List<APPCommModel> apps = notifyModel.app;
        if (apps == null || apps.size() == 0) {
            setAppsVisible(false);
        } else {
            setAppsVisible(true);
            this.apps.clear();

            for (APPCommModel appCommModel : notifyModel.app) {
                this.apps.add(appCommModel);
            }

            if (appsAdapter != null) {

                if (appsAdapter.getItemWidth() == 0) {
                    appsRecycler.post(new WidthLayoutRunnable(this));

                } else {
                    appsAdapter.setItems(this.apps);

                }
            }
        }
    }

    NotifyModel parseNotifyModel(String data) {
        Gson gsonSome = new Gson();
        // The TypeToken of a non-generic class is equivalent to NotifyModel.class. Gson returns
        // null for empty input and throws JsonSyntaxException for malformed JSON.
        NotifyModel model = gsonSome.fromJson(data,
                new TypeToken<NotifyModel>() {
                }.getType());
        return model;
    }


    public void openIcon(IconModel iconModel, boolean ad) {
        // Same flow as openStickerPack, with code 2. The model is passed under "iconModel" to
        // IconsActivity.
        pendingAction = 2;
        if (iconModel != null) {
            selectedIcon = iconModel;

            if (ad && interstitialAd != null && interstitialAd.isLoaded() && !BillingManager.isMember()) {
                interstitialAd.show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("iconModel", iconModel);
                startActivityWithBundle(IconsActivity.class, bundle);
            }
        }

    }


    private void initAppsSection(View view) {
        appsSection = view.findViewById(R.id.rl_apps);

        appsRecycler = view.findViewById(R.id.rv_apps);
        appsAdapter = new NotifyGridAdapter(true);
        // A two-column grid with 6/6 spacing, the same as the wallpaper grid.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        NotifyGridItemDecoration itemDecoration = new NotifyGridItemDecoration(activity, 6, 6);
        appsRecycler.setAdapter(appsAdapter);
        appsRecycler.setLayoutManager(layoutManager);
        appsRecycler.addItemDecoration(itemDecoration);

        appsAdapter.setItemClickListener(new NotifyGridClickListener(this));
    }

    private void showJunkSize(long bytes) {
        try {
            String[] sf1 = SizeFormatter.formatSize(bytes);
            // Updates the labels only when the formatter returns exactly two parts, value and
            // unit.
            if (sf1 != null && sf1.length == 2 && junkUnitText != null && junkProgressText != null) {
                junkProgressText.setText(sf1[0]);
                junkUnitText.setText(sf1[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showJunkResult(long size) {
        try {
            showJunkSize(size);
            // A result of zero shows the junk_clean_already message, centered.
            if (size == 0L) {
                Toast toast = Toast.makeText(BpApplication.getApplication(),
                        activity.getString(R.string.junk_clean_already), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void bindWeather(Weather weather) {

        // A null weather hides the weather content and the search view.
        if (weather == null) {
            setWeatherVisible(false);
            return;
        }

        // Does nothing while the view is not built. The views below are touched directly, so this
        // must be called on the main thread.
        if (weatherSection != null) {
            setWeatherVisible(true);
            updateUpdateTime();

            List<Forecast> allForecast = weather.forecasts;

            // With no forecasts, the section is shown but the temperature, condition and city are
            // left as they were.
            if (allForecast != null && allForecast.size() > 0) {

                forecasts.clear();
                int count = 0;
                // 最多取4天的预报
                for (Forecast forecast : allForecast) {
                    if (count == 4) {
                        break;
                    }
                    count++;
                    // Each kept forecast gets iconPrefix before it is added.
                    forecast.iconPrefix = iconPrefix;
                    forecasts.add(forecast);
                }

                // Safe to index: allForecast had at least one item, so forecasts has between 1 and
                // 4.
                Forecast today = forecasts.get(0);
                if (today != null && weatherIcon != null) {
                    ImageLoadUtils.loadImageNoPlaceholder(weatherIcon, today.getIconUrl());
                }
                if (weatherAdapter != null) {

                    weatherAdapter.notifyDataSetChanged();

                }

                // Reads current_observation without null checks; the city is only shown and saved
                // when the response has a location.
                Condition condition = weather.current_observation.condition;
                todayTempText.setText(condition.temperature + "");
                tempUnitText.setVisibility(View.VISIBLE);
                todayCondText.setText(condition.text);
                tempContainer.setVisibility(View.VISIBLE);

                if (weather.location != null) {
                    cityText.setText(weather.location.city);
                }
                if (weather != null && weather.location != null && weather.location.city != null) {
                    // The city is also persisted to SettingsManager.
                    SettingsManager.getInstance().setLocationCity(weather.location.city);
                }
            }
        }
    }

    private void initWallpapers(View view) {
        wallpaperSection = view.findViewById(R.id.rl_wallpaper);
        View moreBtn = view.findViewById(R.id.iv_wallpaper_more);
        moreBtn.setOnClickListener(this);

        wallpaperRecycler = view.findViewById(R.id.rv_wallpaper);
        wallpaperAdapter = new NotifyGridAdapter(false);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // A two-column grid with 6/6 spacing; the false flag sets this adapter apart from the apps
        // grid.
        NotifyGridItemDecoration itemDecoration = new NotifyGridItemDecoration(activity, 6, 6);
        wallpaperRecycler.setAdapter(wallpaperAdapter);
        wallpaperRecycler.setLayoutManager(layoutManager);
        wallpaperRecycler.addItemDecoration(itemDecoration);

        wallpaperAdapter.setItemClickListener(new NotifyResClickListener(this));
    }

    private void initWeatherSection(View view) {
        weatherSection = view.findViewById(R.id.rl_weather);
        tempContainer = view.findViewById(R.id.ll_tv_temp);
        weatherIcon = view.findViewById(R.id.iv_today_icon);
        todayTempText = view.findViewById(R.id.tv_today_temp);
        // The texts start empty and the unit stays hidden until bindWeather fills them.
        todayTempText.setText("");
        todayCondText = view.findViewById(R.id.tv_today_cond);
        todayCondText.setText("");
        forecastRecycler = view.findViewById(R.id.rv_forecast);

        // Lets the home's workspace pager leave swipes inside the forecast list to the list.
        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())
                && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getWorkspace())) {
            BpApplication.getHomeActivity().getWorkspace().setTargetView(forecastRecycler);
        }

        tempUnitText = view.findViewById(R.id.tv_temp_du);
        tempUnitText.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        forecastRecycler.setLayoutManager(manager);
        // The adapter gets the forecasts list and the current iconPrefix value.
        weatherAdapter = new WeatherAdapter(forecasts, iconPrefix);
        forecastRecycler.setAdapter(weatherAdapter);

        // Like the quick-app divider, this px width is passed in dp.
        DividerVerticalLeft itemDecoration = new DividerVerticalLeft(
                screenWidth * 0.0830f / Resources.getSystem().getDisplayMetrics().density);
        forecastRecycler.addItemDecoration(itemDecoration);

        cityText = view.findViewById(R.id.tv_city);
        cityText.setText("");

        updateTimeText = view.findViewById(R.id.tv_update_time);
        // Taps on the update view go to onClick, which calls refreshWeather.
        weatherUpdateView = view.findViewById(R.id.weather_update_ui);
        weatherUpdateView.setOnClickListener(this);
    }

    public static NotifyFragmentNew newInstance() {
        NotifyFragmentNew fragment = new NotifyFragmentNew();
        // Always given an empty arguments bundle.
        fragment.setArguments(new Bundle());
        Logger.logDebug("new fragment : " + fragment.hashCode());
        return fragment;
    }

    /**
     * The callbacks receive this fragment. As field initializers, they exist before onViewCreated
     * creates the loaders that use them.
     */
    private ResourceCallback<IconModel> iconCallback = new NotifyListCallback(this);

    private ResourceCallback<WallpaperModel> wallpaperCallback = new NotifyListCallback2(this);

    @Override
    public void onPageClose() {

        // Removes the ad views and drops the ad references so the next open loads fresh ads.
        if (adContainer != null && adContainer.getChildCount() != 0) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }

        nativeAd = null;
        nativeAdView = null;

        if (topNativeAdContainer != null && topNativeAdContainer.getChildCount() != 0) {
            topNativeAdContainer.removeAllViews();
            topNativeAdContainer.setVisibility(View.GONE);
        }

        nativeAdTop = null;
        nativeAdViewTop = null;

        if (dialog != null && dialog.isShowing()) {

            if (activity != null && activity instanceof Activity) {
                // While the activity is finishing or destroyed, the dialog is left alone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onPageOpen() {
        //记录notification页面的显示
        EventTracker.trackEvent("L_DeskTop", "Notify_UI", null, 0L);
        // The offline message is set before refreshing. Any exception from the refresh or
        // background steps is printed so the page still opens.
        try {
            if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                showErrorText(R.string.network_unavailable);
            } else {
                hideErrorView();
            }
            refreshAll();
            runBackgroundWork();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新notify
     */
    public void refreshNotify(boolean isRefresh) {
        long currentTime = System.currentTimeMillis();
        // Unless forced, a request is made at most once per 3,600,000 ms. The time is recorded
        // before the request is sent.
        if (!isRefresh && (currentTime - lastWeatherTime) < getRefreshInterval(1)) {
            Logger.logDebug("WARN:  --> Refresh notify interval is too short");
            return;
        }

        lastWeatherTime = currentTime;
        LocationRequest refreshRequest = new LocationRequest();
        refreshRequest.load(new LocationCallback2(this));
    }

    private int calcQuickAppCount(int screenWidth, int itemWidth, int divider) {
        // Fits n items and n-1 dividers into 90% of the width: n*w + (n-1)*d <= 0.9W gives n <=
        // (0.9W + d)/(w + d). For a 1080 px screen: (972 + 89)/(87 + 89) = 1061/176 = 6.03,
        // truncated to 6, then capped at MAX_APP_NUM.
        int count = (int) ((screenWidth * 0.9 + divider) / (itemWidth + divider));
        Logger.logInfo("quick app : item num = " + count);
        return count > MAX_APP_NUM ? MAX_APP_NUM : count;
    }

    public void fetchWeather(LocationModel location) {
        WeatherRequest request = new WeatherRequest();
        request.setLocation(location);
        // WeatherCallback2 receives this fragment for the result.
        request.load(new WeatherCallback2(this));
    }

    private void createQuickAppList() {
        // Appends empty slots indexed from 0; their contents are filled later by bindQuickAppInfo.
        for (int i = 0; i < quickAppCount; i++) {
            QuicAppModle model = new QuicAppModle();
            model.index = i;
            quickApps.add(model);
        }
    }

    private void bindQuickAppInfo() {
        List<QuicAppModle> apps = BpApplication.settings.getApps();
        // Sorts the list returned by the settings, then matches saved entries to slots by index. A
        // saved index with no slot, such as 7 when there are 6 slots, is ignored. A slot with no
        // saved entry keeps its current values.
        Collections.sort(apps);
        for (int i = 0; i < apps.size(); i++) {
            for (int j = 0; j < quickApps.size(); j++) {
                QuicAppModle quickApp = quickApps.get(j);
                QuicAppModle app = apps.get(i);
                if (quickApp.index == app.index) {
                    quickApp.pkgName = app.pkgName;
                    quickApp.app = app.app;
                }
            }
        }
    }

    <T> void fillRandomSample(List<T> from, List<T> to) {
        // Fills `to` with up to four distinct items from `from`. If `from` has fewer than four,
        // they are all copied. After 50 rounds, the first four are used. A full `to` is left as
        // is. Items already in `to` count toward the four.
        if (from == null || to == null) {
            return;
        }

        if (from.size() < 4 || shuffleCount > 50) {
            to.clear();
            if (from.size() < 4) {
                to.addAll(from);
            } else {
                to.addAll(from.subList(0, 4));
            }
            return;
        }

        if (to.size() == 4) {
            return;
        }

        shuffleCount++;

        Random random = new Random();
        for (int i = 0; i < from.size(); i++) {
            T e = from.get(i);
            // Each item joins with a 50% chance. A WallpaperModel joins only when its
            // wallpaperType is 1.
            if (random.nextBoolean() && to.size() < 4) {
                if (!to.contains(e)) {
                    if (e instanceof WallpaperModel) {
                        WallpaperModel em = (WallpaperModel) e;
                        if (em.wallpaperType == 1) {
                            to.add(e);
                        }

                    } else {
                        to.add(e);
                    }
                }
            }
        }

        if (to.size() < 4) {
            // Recurses until four are picked. If fewer than four wallpapers have type 1, recursion
            // goes on until shuffleCount passes 50, and then the first four items are used
            // whatever their type.
            fillRandomSample(from, to);
        }
    }

    void bindIcons(NotifyModel notifyModel) {
        // Dereferences notifyModel, so callers must pass a non-null model, as bindNotifyModel
        // does. Otherwise this follows the same sizing rule as bindWallpapers, using
        // SideLayoutRunnable.
        List<IconModel> iconList = notifyModel.icon;
        if (iconList == null || iconList.size() == 0) {
            setIconVisible(false);
            return;
        } else {

            setIconVisible(true);
            icons.clear();
            for (IconModel iconModel : notifyModel.icon) {
                icons.add(iconModel);
            }

            if (iconAdapter != null) {

                if (iconAdapter.getItemWidth() == 0) {
                    iconsRecycler.post(new SideLayoutRunnable(this));

                } else {
                    iconAdapter.setItems(icons);

                }

            }
        }

    }


    public void showBoostResult(long size) {
        try {

            String info;
            // A size of 0 or less shows optimal_now. Otherwise the size formatted by
            // Formatter.formatFileSize is followed by the boost_released text.
            if (size <= 0) {
                info = activity.getString(R.string.optimal_now);

            } else {
                String sizeStr = Formatter.formatFileSize(BpApplication.getApplication(), size);
                info = sizeStr + activity.getString(R.string.boost_released);
            }

            Toast toast = Toast.makeText(BpApplication.getApplication(), info, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // Re-reads the free-memory percentage so the donut shows the value after the boost. A
            // null activity throws above, and the exception is printed.
            boostPercentAfter = getMemoryPercent();
            boostProgressText.setText(boostPercentAfter + "");
            boostDonut.setProgress(boostPercentAfter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setScrollOffset(int offset) {
        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
            // Scrolls the home workspace to horizontal position offset, with y kept at 0; nothing
            // happens without a home activity.
            BpApplication.getHomeActivity().getWorkspace().scrollTo(offset, 0);
        }
    }


}
