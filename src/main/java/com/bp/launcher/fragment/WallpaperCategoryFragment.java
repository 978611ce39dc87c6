/*
 * Shows one wallpaper category as a two-column grid with pull-to-refresh. newInstance stores the
 * category code, which onCreate reads before building the adapter over items and sending the first
 * request. loadData hides the error text and, when a network is available, re-enables refresh and
 * sends a WallpaperListRequest answered by WallpaperListCallback. Offline, it only stops a running
 * refresh. A refresh empties items first, and onPause stops both indicators and cancels the
 * request.
 */
package com.bp.launcher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.BpApplication;
import com.bp.request.JsonRequest;
import com.bp.request.WallpaperListRequest;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.adapter.RVAdapter;
import com.welrovan.widget.DividerWallpaperCategoryDecoration;
import com.bp.model.ResMode;
import com.bp.util2.Cancellable;
import com.bp.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.wallpaper.t910000812.R;

public class WallpaperCategoryFragment extends RefreshBaseFragment
        implements OnLoadMoreListener, View.OnClickListener {

    /**
     * Shared by reference with the adapter, so any change to this list must be followed by a
     * notify on the adapter.
     */
    ArrayList<ResMode> items = new ArrayList<>();
    RVAdapter adapter;
    boolean loaded;
    TextView errorView;
    boolean pendingRefresh = false;
    private RecyclerView recyclerView;
    /**
     * Holds only the latest request, because each loadData overwrites it; onPause cancels
     * whichever one is current.
     */
    private Cancellable loadTask;
    private int wallpaperCode;
    private FragmentActivity activity;

    private void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }


    /**
     * Can run before the view exists, because swipeLayout and errorView are null-checked here.
     */
    final void loadData() {
        hideErrorView();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (swipeLayout != null) {
                swipeLayout.setRefreshEnabled(true);
            }
            loadTask = requestList(BpApplication.launchCount);
        } else if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Loading more is not supported here, so the indicator is just stopped.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wallpaperCode = getArguments().getInt("wallpaper_code");
        }
        adapter = new RVAdapter(getContext(), items);
        adapter.setListener(new WallpaperCategoryClickListener(this));
        // This runs before onCreateView, so swipeLayout is still null and only the request is
        // sent.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_type, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on swipeLayout having been set in onViewCreated.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (loadTask != null) {
            // A request cancelled here is sent again only by a later loadData, for example from
            // onPageOpen.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing first empties the grid at once, and it refills from the new response.
        items.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        errorView = view.findViewById(R.id.tv_home_error);
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showError(R.string.network_unavailable);
        }
        // Both checks can apply; the server error is set second, so its text wins when both hold.
        if (hasLoaded) {
            showError(R.string.error_server);
        }
        errorView.setOnClickListener(new WallpaperCategoryEmptyClickListener(this));
        GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);
        // The grid has 2 columns, and WallpaperCategorySpanSizeLookup decides how many each item
        // spans.
        layoutManager.setSpanSizeLookup(new WallpaperCategorySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerWallpaperCategoryDecoration itemDecoration =
                new DividerWallpaperCategoryDecoration(16, 7);
        recyclerView.addItemDecoration(itemDecoration);
        swipeLayout.setOnRefreshListener(this);
        // setOnScrollListener replaces any scroll listener set earlier.
        recyclerView.setOnScrollListener(new WallpaperCategoryScrollListener(this));
    }

    @Override
    public void onPageOpen() {
        super.onPageOpen();
        // Unlike onRefresh, this does not clear items before requesting again.
        loadData();
    }

    private void showError(int errorStringId) {
        // Refresh stays disabled while the error shows, until loadData enables it again online.
        swipeLayout.setRefreshEnabled(false);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errorStringId);
    }

    /**
     * The argument key must match the one onCreate reads.
     */
    public static WallpaperCategoryFragment newInstance(int wallpaperCode) {
        WallpaperCategoryFragment fragment = new WallpaperCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("wallpaper_code", wallpaperCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends resourceType 1 and the category code as wallpaperType, and notifies refreshCallback
     * before loading. Returns the handle that onPause uses to cancel.
     */
    private Cancellable requestList(int launchTime) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", "" + launchTime);
        map.put("resourceType", "1");
        map.put("wallpaperType", wallpaperCode + "");
        JsonRequest request = new WallpaperListRequest();
        request.mergeParams(map);
        if (refreshCallback != null) {
            refreshCallback.onRefresh2();
        }
        return request.load(new WallpaperListCallback(this));
    }

}
