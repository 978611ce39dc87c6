package com.welrovan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.applist.AppIcons;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.model.App;
import com.bp.launcher.viewutils.AppItem;
import com.bp.util.ObjectUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.wallpaper.t910000812.R;

/**
 * The app drawer over the home screen: the apps grouped by first letter with a letter bar, the
 * recent apps on top, a search box that filters all apps, a store button and a native ad.
 */
public class AppDrawerGrid extends FrameLayout {
    static int gridWidth;
    static int spacing;

    final Context context;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    AppDrawerListAdapter adapter;
    LetterSideBar letterBar;
    EditText searchBox;
    boolean searchActive;
    final SearchFilter searchFilter = new SearchFilter();
    final FastItemAdapter<AppItem> searchAdapter = new FastItemAdapter<>();
    private RecyclerView searchList;
    private View listContainer;
    private TextView defaultView;
    RelativeLayout adContainer;
    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;
    long lastAdTime;

    public AppDrawerGrid(Context context) {
        this(context, null);
    }

    public AppDrawerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.home2_app_drawer, this, false);
        addView(root);
        searchBox = root.findViewById(R.id.home2_drawer_search);
        recyclerView = root.findViewById(R.id.home2_drawer_list);
        letterBar = root.findViewById(R.id.home2_drawer_letters);
        searchList = root.findViewById(R.id.home2_drawer_search_list);
        listContainer = root.findViewById(R.id.home2_drawer_list_container);
        adContainer = root.findViewById(R.id.home2_drawer_ad);
        defaultView = root.findViewById(R.id.home2_drawer_default);
        if (isInEditMode()) {
            return;
        }
        defaultView.setText(String.format(context.getString(R.string.app_search_set_skull_launcher),
                context.getString(org.cocos2dx.lib.R.string.app_name)));
        defaultView.setOnClickListener(new AppSearchClickListener(this));
        root.findViewById(R.id.home2_drawer_store).setOnClickListener(new StoreClickListener(this));
        root.findViewById(R.id.home2_drawer_search_icon).setOnClickListener(new SearchClearClickListener(this));
        searchBox.addTextChangedListener(new SearchTextWatcher2(this));

        layoutManager = new LinearLayoutManager(context);
        adapter = new AppDrawerListAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LetterScrollListener(this));
        recyclerView.post(new RecyclerHeightLogger(this));
        letterBar.setOnLetterTouchListener(new LetterSelectListener(this));

        searchAdapter.getItemFilter().withFilterPredicate(new AppSearchFilter(this));
        searchList.setLayoutManager(new LinearLayoutManager(context));
        searchList.setAdapter(searchAdapter);

        getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        AppEnvironment.getHomeStore().addCallback(new AppLoadCallback(this));
        refresh();
    }

    /**
     * Shows the apps in the letter groups and in the search list. Hidden apps are left out unless
     * the app list is set to show them.
     */
    public void showApps(List<App> apps) {
        if (apps == null) {
            return;
        }
        List<App> shown = new ArrayList<>();
        List<String> hidden = AppEnvironment.getAppSettings().isSearchBarShowHiddenApps()
                ? new ArrayList<>() : AppEnvironment.getAppSettings().getHiddenApps();
        for (App app : new ArrayList<>(apps)) {
            if (app != null && app._packageName != null && !hidden.contains(app.getComponentName())) {
                shown.add(app);
            }
        }
        Map<String, List<App>> groups = AppIcons.groupByLabel(shown);
        if (groups != null) {
            adapter.setGroups(groups, false);
            adapter.notifyDataSetChanged();
        }
        List<AppItem> items = new ArrayList<>();
        for (App app : shown) {
            AppItem item = new AppItem(app);
            item.setIconSize(context, 40);
            item.setTextColor(Color.WHITE);
            item.setItemPadding(context, 8);
            item.setShowDivider(false);
            item.setOnClickListener(new AppItemClickListener2(this, app));
            items.add(item);
        }
        searchAdapter.set(items);
    }

    /**
     * Reads the app list again.
     */
    public void refresh() {
        showApps(AppEnvironment.getHomeStore().getApps(context, false));
    }

    /**
     * Switches to the search list.
     */
    public void enableSearch() {
        searchActive = true;
        searchList.setVisibility(VISIBLE);
        listContainer.setVisibility(GONE);
    }

    public void closeDrawer() {
        if (BpApplication.getHomeActivity() != null) {
            BpApplication.getHomeActivity().closeAppDrawer();
        }
    }

    /**
     * Back to the letter groups at the top, with the search cleared.
     */
    public void reset() {
        searchActive = false;
        searchBox.getText().clear();
        searchList.setVisibility(GONE);
        listContainer.setVisibility(VISIBLE);
        if (!AppEnvironment.getAppSettings().isDrawerRememberPosition()) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The drawer is hidden: the keyboard goes with it.
     */
    public void onHideEnd() {
        searchBox.clearFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
    }

    /**
     * The line that asks to make this the default launcher shows only while it is not.
     */
    public void prepareShow() {
        defaultView.setVisibility(ObjectUtil.isDefaultLauncher(context) ? GONE : VISIBLE);
    }

    /**
     * Once the drawer is shown, a native ad is asked for if none is shown yet.
     */
    public void finishShow() {
        if (nativeAd == null) {
            AdLoader.showInterstitial(context, context.getString(R.string.google_native_search_id), new NativeAdLoadListener(this));
        }
    }

    /**
     * The search of the drawer: the typed text filters the search list; reset empties it before the
     * apps are put in again.
     */
    class SearchFilter {
        void filter(CharSequence text) {
            searchAdapter.filter(text);
        }

        void reset() {
            searchAdapter.filter(null);
            searchAdapter.clear();
        }
    }
}
