/*
 * onCreate reads the optional target slot, sets the status bar and layout, then runs initGameList
 * and initAppList. Together these wire the game row, the search input, the flat search list and
 * the grouped drawer list to their adapters and listeners. showSearch and clearSearch switch
 * between the search results and the ad and list views, with the searching flag recording which
 * one is shown. addApp stores a picked app as a quick app at slotIndex, returns RESULT_OK with the
 * launching intent and closes. The open and close broadcasts sent on resume and destroy are the
 * actions AppListToggleReceiver reacts to.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.recommend.RecommendManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.applist.AppIcons;
import com.bp.applist.AppListHolder;
import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.adapter.AppGameAdatper;
import com.bp.launcher.model.App;
import com.bp.launcher.viewutils.AppItem;
import com.welrovan.widget.DividerVerticalLeft;
import com.welrovan.widget.LetterSideBar;
import com.bp.model.QuicAppModle;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.EventTracker;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.wallpaper.t910000812.R;

/**
 * An app drawer with an alphabetical list, a letter side bar, a horizontal game row and a search
 * overlay. slotIndex is the slot index that a picked quick app goes into.
 */
public class AppListActivity extends LauncherBaseActivity {

  /**
   * True only between showSearch and the next clearSearch.
   */
  boolean searching;
  RecyclerView appRecycler;
  RelativeLayout adContainer;

  private int slotIndex;

  private RecyclerView searchRecycler;
  AppGameAdatper gameAdapter;
  /**
   * Flat list of AppItems, one per non-null app, filled by fillAppList and narrowed through the
   * AppSearchFilter predicate.
   */
  FastItemAdapter<AppItem> searchAdapter = new FastItemAdapter<>();
  EditText searchInput;

  AppDrawerListAdapter adapter;

  private View container;
  LetterSideBar letterSideBar;

  /**
   * Reverse of showSearch: drops focus and text from the input, then hides the results and shows
   * the ad and list containers again.
   */
  final void clearSearch() {
    searchInput.clearFocus();
    searchInput.getText().clear();
    searching = false;
    searchRecycler.setVisibility(View.GONE);
    adContainer.setVisibility(View.VISIBLE);
    container.setVisibility(View.VISIBLE);
  }

  private void initAppList() {
    container = findViewById(R.id.rl_app_list_container);
    appRecycler = (RecyclerView) findViewById(R.id.app_search_content);
    // Posted to the view's queue, so RecyclerHeightLogger runs later on the UI thread, not inside
    // onCreate.
    appRecycler.post(new RecyclerHeightLogger(this));
    letterSideBar = (LetterSideBar) findViewById(R.id.app_drawer_letterbar);
    adapter = new AppDrawerListAdapter();
    letterSideBar.setOnLetterTouchListener(new AppLetterListener(this));
    adapter.setListener(new AppItemListener(this));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    appRecycler.setAdapter(adapter);
    appRecycler.setLayoutManager(layoutManager);
    appRecycler.setDrawingCacheEnabled(true);

    appRecycler.setOnScrollListener(new LetterScrollListener(this, layoutManager));

    // Needs the adapter created above; calling it earlier would hit a null adapter.
    refreshAppList();
  }

  private void initGameList() {
    adContainer = (RelativeLayout) findViewById(R.id.rl_native_ad_container);
    RecyclerView recyclerview_game = (RecyclerView) findViewById(R.id.rv_app_game);
    LinearLayoutManager gameLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    DividerVerticalLeft itemDecoration = new DividerVerticalLeft(15f);
    recyclerview_game.setLayoutManager(gameLayoutManager);
    recyclerview_game.addItemDecoration(itemDecoration);
    gameAdapter = new AppGameAdatper();
    recyclerview_game.setAdapter(gameAdapter);
    registerAppChangeListener();

    searchRecycler = (RecyclerView) findViewById(R.id.app_list_rv_search);
    searchInput = (EditText) findViewById(R.id.app_list_search_et);
    searchInput.addTextChangedListener(new SearchTextWatcher2(this));
    findViewById(R.id.app_list_iv_search).setOnClickListener(new SearchClickListener(this));
    // Seeds the search list with the apps already in the home store; AppLoadCallback is registered
    // only after this.
    fillAppList(AppEnvironment.getHomeStore().getAllApps());


    AppEnvironment.getHomeStore().addCallback(new AppLoadCallback(this));
    // Decides which AppItems stay visible when the search adapter filters on the typed text.
    searchAdapter.getItemFilter().withFilterPredicate(new AppSearchFilter(this));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    searchRecycler.setLayoutManager(layoutManager);
    searchRecycler.setAdapter(searchAdapter);
  }

  /**
   * Logs the click event with the package name, then shows the results and hides the ad and app
   * list containers.
   */
  final void showSearch() {
    EventTracker.trackEvent("L_DeskTop", "App_Search_Click"
        , ObjectUtil.getPackageName2(BpApplication.getApplication()), 0l);

    searching = true;
    searchRecycler.setVisibility(View.VISIBLE);
    adContainer.setVisibility(View.GONE);
    container.setVisibility(View.GONE);
  }

  private com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

  public void registerAppChangeListener() {
     // RecommendGameCallback receives the load result together with this activity.
     RecommendManager.getInstance().load(new RecommendGameCallback(this));
  }

  /**
   * Groups the home store's apps by label and hands the map to the drawer adapter, then redraws
   * the whole list.
   */
  public void refreshAppList() {
    Map<String, List<App>> tmpList = AppIcons.groupByLabel(AppEnvironment.getHomeStore().getApps(getContext(), false));
    AppListHolder.getInstance().getApps();
    // One retry if grouping gives null; a second null returns early and leaves the adapter's old
    // groups in place.
    if (tmpList == null) {
      tmpList = AppIcons.groupByLabel(AppEnvironment.getHomeStore().getApps(getContext(), false));
    }
    if (tmpList == null) return;
    adapter.setGroups(tmpList, false);
    adapter.notifyDataSetChanged();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // The "param_name" extra is optional. Without it, slotIndex stays 0.
    if (extras != null && extras.containsKey("param_name")) {
      slotIndex = extras.getInt("param_name");
    }
    // Set before setContentView so the status bar is styled before the layout appears.
    setStatusBarColor(R.color.darkTransparent, false);
    setContentView(R.layout.activity_app_list);
    initGameList();
    initAppList();
  }

  @Override protected void onDestroy() {
    // The native ad is released only if one was assigned; the close broadcast then goes out before
    // super.onDestroy.
    if (nativeAd != null) nativeAd.destroy();
    Intent intent = new Intent();
    intent.setAction("action_quick_app_list_close");
    sendBroadcast(intent);
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    Intent intent = new Intent();
    // Sent on every resume, including a return from another screen, not only on first open.
    intent.setAction("action_quick_app_list_open");
    sendBroadcast(intent);
  }

  /**
   * Builds one AppItem per non-null app with a 50 icon size, 8 padding, white text and no
   * background. With a vertical icon layout, content is centered and text is put at the top;
   * otherwise content is centered vertically and text starts at the left edge.
   */
  final void fillAppList(final List<App> list) {
    final List<AppItem> appItemList = new ArrayList<>();
    try {
      for (int i = 0; i < list.size(); i++) {
        App info = list.get(i);
        if (info != null) {
          final AppItem item = new AppItem(info);
          item.setIconSize(getContext(), 50);
          item.setTextColor(Color.WHITE);
          item.setIconPadding(getContext(), 8);
          item.setShowBackground(false);
          item.setContentGravity(AppEnvironment.getSettings().isVerticalIconLayout() ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
          item.setTextGravity(AppEnvironment.getSettings().isVerticalIconLayout() ? Gravity.TOP : Gravity.START);
          // Each item gets its own listener bound to its App, so a click launches exactly that
          // app.
          item.setOnClickListener(new AppLaunchClickListener(this, info));
          appItemList.add(item);
        }
      }
      // Items are added only after the loop ends, so an exception partway through is logged and
      // adds none of them.
      searchAdapter.add(appItemList);
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Logs the add event and saves a QuicAppModle holding the package, the App and slotIndex through
   * the app settings.
   */
  void addApp(App app) {
    EventTracker.trackEvent("L_Notification", "APP add click", app._packageName, 0L);

    QuicAppModle model = new QuicAppModle();
    model.pkgName = app._packageName;
    model.app = app;
    model.index = slotIndex;
    BpApplication.settings.addApp(model);
    // Hands the launching intent back unchanged as the RESULT_OK data.
    setResult(Activity.RESULT_OK, getIntent());
    // 结束当前Activity
    finishWithTransition();
  }
}
