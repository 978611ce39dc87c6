/*
 * Search screen opened from the home page. onCreate builds a horizontal row of games and a
 * horizontal row of recent apps followed by fixed game and store entries. It also builds a
 * filterable list of every app in the home store, then loads the game config and a native ad. The
 * text field gets SearchTextWatcher and the list's filter uses SearchFilter, while
 * showSearchResults and showHomeView swap between that list and rootView. The search button sends
 * the trimmed text to the system web search, and the game button opens GameActivity with a
 * configured or fallback URL.
 */
package com.bp.launcher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.applist.AppIcons;
import com.bp.applist.SettingsManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.adapter.GameAdapter;
import com.bp.launcher.adapter.RvReceentAppAdapter;
import com.bp.launcher.model.App;
import com.bp.launcher.viewutils.AppItem;
import com.welrovan.widget.DividerVerticalLeft;
import com.welrovan.widget.DividerVerticalLeftWithEnd;
import com.bp.recommend.RecommendManager;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * 主页的点击search搜索
 */
public class SearchActivity extends LauncherBaseActivity implements View.OnClickListener {

    EditText searchInput;

    private View rootView;
    private RecyclerView appRecycler;
    private RecyclerView gameRecycler;

    RvReceentAppAdapter recentAdapter;
    GameAdapter gameAdapter; // 精品游戏
    private List<App> recentApps = new ArrayList<>();// 常用应用
    private List<App> installedApps;

    private RecyclerView searchResults;
    /**
     * Holds one AppItem per app, and its item filter predicate is SearchFilter, so the rows shown
     * depend on what is given to that filter.
     */
    FastItemAdapter<AppItem> searchAdapter = new FastItemAdapter<>();

    RelativeLayout adContainer;

    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    final void showHomeView() {
        // 0 is View.VISIBLE: the results are hidden and the home content is shown again.
        if (this.searchResults.getVisibility() == 0) {
            this.searchResults.setVisibility(View.GONE);
        }
        this.rootView.setVisibility(View.VISIBLE);
    }

    //加载搜索结果
    private void loadSearchResults() {
        // Assigns searchResults, which showHomeView and showSearchResults dereference, so this
        // must run before either one is used.
        searchResults = findViewById(R.id.rv_search);
        searchResults.setAdapter(searchAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchResults.setLayoutManager(layoutManager);
        searchAdapter.getItemFilter().withFilterPredicate(new SearchFilter(this));

        List<App> apps = new ArrayList();
        // If the home store can't be read, the method returns early and the search list stays
        // empty.
        try {
            apps.addAll(AppEnvironment.getHomeStore().getAllApps());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        List<AppItem> appItems = new ArrayList<>();
        for (App app : apps) {
            // Null entries are skipped so that one missing record doesn't fail the whole list.
            if(app == null)
                continue;
            AppItem appItem = new AppItem(app);
            appItem.setItemHeight(getContext(), 50);
            appItem.setTextColor(Color.WHITE);
            appItem.setItemPadding(getContext(), 8);
            appItem.setShowDivider(false);
            appItem.setTextSize(16);
            appItem.setGravity(Gravity.START);
            appItem.setOnItemClickListener(new SearchAppClickListener(this, app));
            appItems.add(appItem);
        }

        Logger.logInfo("search home: item size = " + appItems.size());
        searchAdapter.add(appItems);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);

        adContainer = findViewById(R.id.frame_ad_container);

        // 获取editText组件
        searchInput = findViewById(R.id.et_search);
        findViewById(R.id.iv_search).setOnClickListener(SearchActivity.this);
        findViewById(R.id.iv_game_more).setOnClickListener(this);
        gameRecycler = findViewById(R.id.rv_game);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        gameAdapter = new GameAdapter();

        DividerVerticalLeftWithEnd divider = new DividerVerticalLeftWithEnd(23, 13);
        gameRecycler.setLayoutManager(manager);
        gameRecycler.setAdapter(gameAdapter);
        gameRecycler.addItemDecoration(divider);
        appRecycler = findViewById(R.id.rv_app);
        gameAdapter.setItemClickListener(new SearchGameClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        DividerVerticalLeft divider2 = new DividerVerticalLeft(29.0F);

        // Recent apps come from the home activity's manager only when both exist; any failure is
        // logged and installedApps stays null.
        try {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()) && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getRecentAppManager())) {
                 installedApps = BpApplication.getHomeActivity().getRecentAppManager().getRecentApps();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        App gameItem = new App();
        gameItem.setIcon(AppIcons.loadIconFile("_41.png"));
        gameItem._label = getResources().getString(R.string.widget_game);
        gameItem._packageName = "com.lwp.game";

        App themeItem = new App();
        themeItem._label = getResources().getString(R.string.widget_store);
        themeItem._packageName = "com.lwp.theme";
        themeItem.setIcon(AppIcons.loadIconFile("_theme.png"));

        // The two fixed entries always go last, so the row has at least those two even with no
        // recent apps; three recent apps give five entries.
        if (installedApps != null && installedApps.size() > 0) {
            recentApps.addAll(installedApps);
        }

        recentApps.add(gameItem);
        recentApps.add(themeItem);

        recentAdapter = new RvReceentAppAdapter(recentApps);
        appRecycler.setAdapter(recentAdapter);
        appRecycler.setLayoutManager(layoutManager);
        appRecycler.addItemDecoration(divider2);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    // 显示搜索结果
    final void showSearchResults() {
        // 8 is View.GONE: the result list is shown in place of the home content.
        if (this.searchResults.getVisibility() == 8) {
            this.searchResults.setVisibility(View.VISIBLE);
        }
        this.rootView.setVisibility(View.GONE);
    }

    public void loadConfig() {
        RecommendManager.getInstance().load(new SearchGameCallback(this));
    }
    //搜索页的原生广告
    public void loadSearchNativeAd() {
         AdLoader.showInterstitial(this.getContext(), ObjectUtil.getStringRes(R.string.google_native_search_id),
                 new NativeAdListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_game_more:
                EventTracker.trackEvent("L_SEARCH", "Game_Click", "0", 0L);
                // An empty configured URL falls back to the built-in game page.
                String gameUrl = SettingsManager.getInstance().getLauncherGameUrl();
                if(TextUtils.isEmpty(gameUrl)){
                    gameUrl = "https://play.example/random/index";
                }
                Bundle b = new Bundle();
                b.putString("url", gameUrl);
                startActivityWithBundle(GameActivity.class, b);
                break;
            case R.id.iv_search:
                // Pressing search always returns to the home view and drops focus, even when the
                // text is empty and no search runs.
                this.showHomeView();
                EventTracker.trackEvent("L_SEARCH", "Search_Click", null, 0L);
                String key = searchInput.getText().toString().trim();
                searchInput.clearFocus();
                if (TextUtils.isEmpty(key)) {
                    break;
                }
                try {
                    performWebSearch(key);
                    // The input is cleared only after the intent has started; an error such as no
                    // app handling web search is logged, and the text is kept.
                    searchInput.setText("");
                } catch (Exception e2) {
                    Logger.logException(e2);
                }
                break;
            case R.id.iv_search_store:
                EventTracker.trackEvent("L_SEARCH", "Store_Click", null, 0L);
                startActivityWithAnim(ThemeListActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setStatusBarColor(R.color.search_bg, false);
        initViews();
        loadSearchResults();
        loadConfig();
        loadSearchNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad if one has been stored in nativeAd.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void performWebSearch(String query) {
        Intent intent = new Intent("android.intent.action.WEB_SEARCH");
        // NEW_TASK lets the activity handling the search start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("query", query);
        // Search data passed to this activity under "app_data" is forwarded to the web search
        // intent.
        Bundle appSearchData = getIntent().getBundleExtra("app_data");
        if (appSearchData != null) {
            intent.putExtra("app_data", appSearchData);
        }
        startActivity(intent);
    }

}
