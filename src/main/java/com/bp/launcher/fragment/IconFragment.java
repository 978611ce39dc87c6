/*
 * Shows a vertical, pull-to-refresh list of icon models with at most one native ad row mixed in.
 * onCreate reads the arguments, builds the adapter over iconList and creates a ResManager bound to
 * dataObserver; onViewCreated wires the RecyclerView, swipe layout and error view, then calls
 * loadIcons. loadIcons hides the error view, requests an ad and queues an IconLoadRunnable on the
 * thread pool. onIconsLoaded and showLoadError apply the outcome: they replace or keep rows, show
 * the server error only when the list is empty, and tell the listener the load ended. onRefresh
 * and reload reset the loader and load again.
 */
package com.bp.launcher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.util2.Cancellable;
import com.bp.launcher.adapter.IconListAdapter;
import com.welrovan.widget.DividerLinerDecoration;
import com.bp.model.IconModel;
import com.bp.resource.ResManager;
import com.bp.resource.ResourceCallback;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.ThreadPoolManager;
import com.bp.widget.DialogHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class IconFragment extends ThemeBaseFragment
        implements OnRefreshListener, View.OnClickListener {

    RecyclerView recyclerView;

    IconListAdapter adapter;

    private Cancellable loadTask;

    private boolean isLoading;

    private boolean isGuide;

    /**
     * The list is emptied and the adapter told before the loader is reset, so old rows vanish at
     * once instead of staying on screen until new data arrives; reload, by contrast, keeps them.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        iconList.clear();
        adapter.notifyDataSetChanged();
        if (dataLoader != null) {
            dataLoader.reset();
        }
        loadIcons();
    }

    /**
     * Both values travel in the arguments bundle and are read back in onCreate; firstIconId
     * selects the icon that onIconsLoaded moves to the top.
     */
    public static IconFragment newInstance(boolean isGuide, int firstIconId) {
        IconFragment f = new IconFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGuide", isGuide);
        args.putInt("firstIconId", firstIconId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Passed to the adapter in onCreate; each change made to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<IconModel> iconList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        setupRecyclerView(view, layoutManager, new DividerLinerDecoration(11, 1));

        errorView = view.findViewById(R.id.tv_home_error);
        // Only a message: loading still starts below even when offline.
        if (!NetworkUtils.isConnected(BpApplication.getApplication())) {
            showError(R.string.network_unavailable);
        }

        // onIconsLoaded sets autoRefresh after an empty result left no rows, so a re-created view
        // starts with the server error. Order matters: loadIcons, called just after, hides the
        // error view again, while the pull-to-refresh that showError disabled stays off.
        if (autoRefresh) {
            showError(R.string.error_server);
        }

        errorView.setOnClickListener(new ErrorRetryListener(this));

        loadIcons();

    }

    /**
     * Created in onCreate with source 0 and dataObserver; onRefresh and reload reset it before
     * loadIcons runs again.
     */
    ResManager<IconModel> dataLoader;

    private ResourceCallback<IconModel> dataObserver = new IconFragmentCallback(this);

    /**
     * Unlike onRefresh, the current rows stay visible; onIconsLoaded replaces them only when a
     * non-empty result arrives.
     */
    @Override
    public void reload() {
        super.reload();
        if (dataLoader != null) {
            dataLoader.reset();
        }
        loadIcons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments isGuide stays false and firstIconId stays 0, so any model whose iconId
        // is 0 would be moved to the top.
        if (bundle != null) {
            isGuide = bundle.getBoolean("isGuide");
            firstIconId = bundle.getInt("firstIconId");
        }
        Logger.logInfo("FCM : firstIconId = " + firstIconId);
        // The adapter must exist before onViewCreated, because setupRecyclerView attaches it
        // there.
        adapter = new IconListAdapter(getContext(), iconList, isGuide);
        adapter.setItemClickListener(new IconItemClickListener(this));
        dataLoader = new ResManager<>();
        dataLoader.setSource(0, dataObserver);
        dataLoader.checkUpdateAsync();
    }

    private void hideErrorView() {
        // errorView is assigned only in onViewCreated, so calls before the view exists do nothing.
        if (null != errorView && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * The ad is requested before the icon load is queued; onIconsLoaded adds an ad row only if
     * nativeAd is already non-null when it runs.
     */
    final void loadIcons() {
        hideErrorView();
        loadNativeAd();
        ThreadPoolManager.getExecutor().execute(new IconLoadRunnable(this));
    }

    boolean loadFinished;

    private int firstIconId;

    boolean hasError = false;

    TextView errorView;

    public void loadNativeAd() {
        AdLoader.AdCallback nativeAdCallback = new AdLoadListener(this);
        AdLoader.showInterstitial(getContext(), ObjectUtil.getStringRes(R.string.google_native_icon_id), nativeAdCallback);
    }

    UnifiedNativeAd nativeAd;

    /**
     * The listener is told the load ended even on failure. The error appears only when no rows
     * exist, so a list loaded earlier stays on screen after a failed reload, while a failed
     * pull-to-refresh, which cleared the list first, shows the error.
     */
    final void showLoadError() {
        loadFinished = true;

        if (listener != null) {
            listener.onLoad();
        }

        if (iconList.size() == 0) {
            hasError = true;
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(R.string.error_server);
            }
        }
    }

    /**
     * The list holds a single ad row, so a second call while one is present adds no extra row.
     */
    final void addAdItem() {
        for (IconModel item : iconList) {
            if (item.isAd) {
                return;
            }
        }
        IconModel ad = new IconModel();
        ad.isAd = true;
        adapter.setNativeAd(nativeAd);
        // Example: with 5 rows the ad goes to index 2 and becomes the third row; with 2 rows it is
        // appended at index 2 as well; with 0 or 1 rows it simply becomes the last row.
        if (iconList.size() >= 3) {
            iconList.add(2, ad);
        } else {
            iconList.add(ad);
        }
    }

    /**
     * Rows are replaced only for a non-empty result; otherwise the current rows stay and the error
     * is raised only if the list is already empty. Trace: models with iconId 5, 7, 9 and
     * firstIconId 7 give the order 7, 5, 9; if several match, the last one ends up first.
     */
    final void onIconsLoaded(List<IconModel> models) {
        if (null != models && models.size() != 0) {
            iconList.clear();
            for (IconModel model : models) {
                int iconId = model.iconId;
                if (iconId == firstIconId) {
                    iconList.add(0, model);
                } else {
                    iconList.add(model);
                }
                // Stores each model's updateTime under its series name; when two models share a
                // series name, the later one in the list wins.
                PrefsUtils.putLong2(BpApplication.getApplication(), model.getSeriesName(), model.updateTime);
            }
            // Done after rebuilding because iconList.clear above also removed any earlier ad row.
            if (nativeAd != null) {
                addAdItem();
            }
            isLoading = false;
            Log.i("IconFragment", "" + iconList.size());
        } else {
            if (iconList.size() == 0) {
                autoRefresh = true;
                hasError = true;
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(R.string.error_server);
                }
            }
        }


        // Runs for both outcomes: the listener is told, the adapter redraws, and a running refresh
        // spinner is stopped.
        if (listener != null) {
            listener.onLoad();
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (swipeLayout.isRefreshing()) { // 下拉刷新
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) { // 上拉加载
            swipeLayout.setLoadingMore(false);
        }

        if (null != loadTask) {
            loadTask.cancel(true);
        }
    }

    public void onLoadCompleted() {
        swipeLayout.setLoadingMore(false);
    }

    /**
     * Pull-to-refresh stays off after this; nothing in this class turns it back on.
     */
    private void showError(int errorRes) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(false);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorRes);
        }
    }

    private void setupRecyclerView(
            View root, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        swipeLayout = root.findViewById(R.id.swipeToLoadLayout);
        recyclerView = root.findViewById(R.id.swipe_target);
        recyclerView.post(new RecyclerPostRunnable(this));
        // 列表显示为垂直模式
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(itemDecoration);

        swipeLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new IconScrollListener(this));
    }

    private void showDialog(final DialogHelper.OnAlertDialogClickListener l) {
        ObjectUtil.showMobileDownloadDialog(context, l);
    }

}
