/*
 * Shows a paged grid of themes that ThemeListPresenter fetches for this app's package, with
 * pull-to-refresh and load-more from the SmartRefreshLayout. page starts at 1, is reset by refresh
 * and advances after each result that is shown. showThemes therefore replaces the list on page 1
 * and appends on later pages. Tapping a theme stores it in selectedTheme and then either shows a
 * loaded interstitial, whose close callback opens the detail, or opens ThemeDetailActivity
 * directly. A banner is loaded into mainAdLayout.
 */
package com.bp.module.themestore;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.ads.AdLoader;
import com.bp.base.BaseMvpFragment;
import com.bp.util2.AppContext;
import com.bp.applist.ActivityNavigator;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.adapter.ThemeListAdapter;
import com.bp.module.themestore.previewer.ThemeListPresenter;
import com.bp.module.themestore.previewer.ThemeListView;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;
import com.bp.util.ToastUtils;
import com.bp.launcher.folder.GridSpacingItemDecoration;
import com.google.android.gms.ads.InterstitialAd;
import com.lwp.mvp.exception.ApiException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Collection;
import java.util.List;

import live.wallpaper.t910000812.R;

public class ThemeMoreFragment extends BaseMvpFragment<ThemeListPresenter> implements ThemeListView, OnRefreshListener, OnLoadMoreListener {

    RecyclerView swipeTarget;
    SmartRefreshLayout swipeToLoadLayout;
    FrameLayout mainAdLayout;

    /**
     * Shared with ThemeMoreAdListener: set on every tap before the interstitial shows, and read
     * back when the ad closes.
     */
    ThemeBean selectedTheme;

    /**
     * 1-based index of the next page to request; it is not advanced when a later page comes back
     * empty.
     */
    private int page = 1;

    private ThemeListAdapter adapter;

    private InterstitialAd interstitialAd;

    public static ThemeMoreFragment newInstance() {
        return new ThemeMoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_list;
    }

    @Override
    protected void initData() {
        loadInterstitialAd();
        loadBannerAd();
        requestThemes();
    }

    @Override
    protected void initView() {
        swipeToLoadLayout.setOnRefreshListener((OnRefreshListener) this);
        swipeToLoadLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Six spans let the header (view type 0) take a full row while each theme takes two spans,
        // which gives three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);


        swipeTarget.setLayoutManager(layoutManager);
        adapter = new ThemeListAdapter();
        // the header type spans the whole row, other items take a third of it
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> {
            if (viewType == 0) {
                return 6;
            }

            return 2;
        });
        float left = AppContext.getResources().getDimension(R.dimen.dp_105);
        float right = AppContext.getResources().getDimension(R.dimen.dp_8);

        int screenWidth = ActivityNavigator.getScreenWidth(AppContext.getContext());

        // The width left after two edge margins and three item widths is split across four gaps
        // (two outer, two between items). For example, with a 1080 px screen, 315 px items and 24
        // px margins, the space is (1080 - 48 - 945) / 4 = 21.75, truncated to 21 px.
        int space = (int) ((screenWidth - right * 2 - left * 3) / 4.0f);

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, space, true);

        swipeTarget.addItemDecoration(itemDecoration);

        swipeTarget.setAdapter(adapter);

        swipeTarget.addOnScrollListener(new ThemeMoreScrollListener(this));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position that no longer matches the adapter's data.
            if (ObjectUtil.isIndexValid(position, adapter.getData())) {
                ThemeBean theme = (ThemeBean) adapter.getData().get(position);
                selectedTheme = theme;
                // selectedTheme is already set for ad items, but tapping one opens nothing.
                if (theme.isGoogleAd) {
                    return;
                }
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    openThemeDetail(theme);
                }
            }
        });
    }


    void openThemeDetail(ThemeBean theme) {
        if (theme != null) {
            EventTracker.trackEvent("L_Theme_Detail", "Theme_More_List_Click", theme.pkgName, 0L);

            Bundle bundle = new Bundle();
            bundle.putParcelable("theme_info", theme);
            // The theme type 2 is passed through to ThemeDetailFragment.newInstance by the detail
            // activity.
            bundle.putInt("theme_type", 2);
            startActivityWithBundle(ThemeDetailActivity.class, bundle);
        }
    }

    private void loadBannerAd() {
        AdLoader.showBanner(AppContext.getContext(), getString(R.string.banner_ad_id), mainAdLayout, new NoOpAdListener());
    }

    @Override
    public ThemeListPresenter createPresenter() {
        return new ThemeListPresenter(this);
    }

    private void requestThemes() {
        // Requests the current page for this app's own package name; the result comes back through
        // showThemes or showError.
        presenter.loadThemes(AppContext.getContext().getPackageName(), page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestThemes();
    }

    @Override
    public void showThemes(List<ThemeBean> themeBeans) {
        // Page 1 replaces the whole list. A later empty or null page stops both indicators, shows
        // a "no more data" toast and returns without advancing page, so the next load-more asks
        // for the same page again.
        if (page == 1) {
            adapter.setNewInstance(themeBeans);
        } else {
            if (themeBeans == null || themeBeans.isEmpty()) {
                swipeToLoadLayout.finishRefresh();
                swipeToLoadLayout.finishLoadMore();
                ToastUtils.showStringRes(R.string.no_more_data);
                return;
            }
            adapter.addData((Collection) themeBeans);
        }
        page++;

        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void showError(ApiException exception) {
        super.showError(exception);

        // Both indicators are stopped so the spinners do not hang on failure; page is unchanged,
        // so the same page is retried.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    /**
     * Pull-to-refresh starts again from the first page, so the result replaces the list instead of
     * appending to it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1; // 重置page1
        requestThemes();
    }

    final void loadInterstitialAd() {
        // Each call replaces the field with a new interstitial. It runs once in initData and again
        // after every ad close.
        interstitialAd = AdLoader.loadInterstitial(AppContext.getContext(), getString(R.string.icon_interstitial_ad_id), new ThemeMoreAdListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any refresh or load-more animation still running when the fragment is destroyed.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    /**
     * The banner's events need no handling here, so each callback is left empty.
     */
    private static class NoOpAdListener implements AdLoader.AdEventListener {

        @Override
        public void notifyLoaded() {

        }

        @Override
        public void notifyClosed() {

        }

        @Override
        public void onAdClicked() {

        }
    }
}
