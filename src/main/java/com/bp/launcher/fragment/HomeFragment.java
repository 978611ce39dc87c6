/*
 * Shows one tab of wallpaper resources in a two-column grid that supports pull to refresh.
 * onCreate reads the tab id, builds the adapter over resModes and sends the first list request
 * before any view exists. For tab 1 it also loads wallpaper types into a list that every instance
 * shares. Each refresh, page open or pull clears or reloads through refreshResList. That method
 * checks the network and stores the returned Cancellable so onPause can cancel the request. Errors
 * replace the grid with a text view, and tapping it retries.
 */
package com.bp.launcher.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.BpApplication;
import com.bp.request.JsonRequest;
import com.bp.request.WallpaperListRequest;
import com.bp.request.WallpaperTypeRequest;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.adapter.RVAdapter;
import com.bp.launcher.adapter.WallpaperTabAdapter;
import com.welrovan.widget.DividerWallpaperCategoryDecoration;
import com.bp.model.ResMode;
import com.bp.model.WallpaperType;
import com.bp.util2.Cancellable;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import live.wallpaper.t910000812.R;

public class HomeFragment extends RefreshBaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        View.OnClickListener {

    /**
     * Captured on attach and used as the intent's context in openDetailActivity.
     */
    private FragmentActivity hostActivity;
    AppBarLayout categoryBar;
    WallpaperTabAdapter tabAdapter;

    private RecyclerView recyclerView;
    private Cancellable resTask;
    TextView errorText;


    boolean pendingRefresh;
    boolean resLoaded = false;
    /**
     * Stays -1 when no arguments were given; tab 1 is the only one with the category bar.
     */
    int tabId = -1;
    private int wallpaperType = 0;

    /**
     * The adapter holds this list; onRefresh clears it before reloading.
     */
    ArrayList<ResMode> resModes = new ArrayList<>();
    /**
     * Static, so every HomeFragment shares the same loaded type list and its bar shows only if the
     * list was already filled when the view was built.
     */
    static ArrayList<WallpaperType> wallpaperTypes = new ArrayList<>();
    RVAdapter adapter;


    private Cancellable loadWallpaperTypes() {

        WallpaperTypeRequest http =
                new WallpaperTypeRequest();
        // The response goes to HomeTypeResponseCallback, and the returned Cancellable is not kept.
        return http.load(new HomeTypeResponseCallback(this));
    }

    private void hideErrorText() {
        // A visibility value of 0 is View.VISIBLE, so the text is hidden only while it is shown.
        if (this.errorText != null && this.errorText.getVisibility() == 0) {
            this.errorText.setVisibility(View.GONE);
        }
    }

    final void refreshResList() {
        hideErrorText();
        // Offline, no request is sent and only a running spinner is stopped.
        if (NetworkUtils.isConnected(BpApplication.getApplication())) {
            // swipeLayout is null when this is called from onCreate, before onViewCreated has
            // assigned it, so each use is null-checked.
            if (this.swipeLayout != null) {
                this.swipeLayout.setRefreshEnabled(true);
            }
            // Pull-to-refresh is switched back on here because showError switches it off.
            this.resTask = loadResList(BpApplication.launchCount);
        } else if (this.swipeLayout != null && this.swipeLayout.isRefreshing()) {
            this.swipeLayout.setRefreshing(false);
        }
    }

    // Load-more is not used: stop the indicator right away
    @Override
    public void onLoadMore() {
        swipeLayout.setLoadingMore(false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // Bundle.getInt gives 0 for a missing key, so arguments without "tab_id" select tab 0.
            tabId = getArguments().getInt("tab_id");

            if (this.tabId == 1) {
                loadWallpaperTypes();
            }
        }


        adapter = new RVAdapter(getContext(), resModes);
        adapter.setListener(new HomeResClickListener(this));
        // Runs before any view exists.
        refreshResList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_res_category, container, false);
        categoryBar = view.findViewById(R.id.ll_category);

        // The bar is shown only for tab 1 and only when the shared type list already has entries.
        if (tabId == 1 && wallpaperTypes != null && wallpaperTypes.size() > 0)
            categoryBar.setVisibility(View.VISIBLE);
        else
            categoryBar.setVisibility(View.GONE);

        RecyclerView wallpaperTabRecycle = view.findViewById(R.id.rv_wallpaper_tabs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The tab adapter gets the shared static list, so every instance displays the same
        // categories.
        tabAdapter = new WallpaperTabAdapter(getActivity(), wallpaperTypes);
        tabAdapter.setListener(new HomeWallpaperTypeClickListener(this));
        wallpaperTabRecycle.setLayoutManager(linearLayoutManager);
        wallpaperTabRecycle.setAdapter(tabAdapter);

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
        // This assumes onViewCreated has already assigned swipeLayout.
        if (this.swipeLayout.isRefreshing()) {
            this.swipeLayout.setRefreshing(false);
        }
        if (this.swipeLayout.isLoadingMore()) {
            this.swipeLayout.setLoadingMore(false);
        }
        // Cancelling the stored request keeps a response from arriving after the page is paused;
        // refreshResList starts a new one next time.
        if (this.resTask != null) {
            this.resTask.cancel(true);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        try {
            // Clearing and notifying first empties the grid before the new request goes out.
            this.resModes.clear();
            this.adapter.notifyDataSetChanged();
            refreshResList();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        swipeLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        errorText = view.findViewById(R.id.tv_home_error);

        // Offline, the network message is shown at once; the request sent from onCreate was
        // skipped for the same reason.
        if (!NetworkUtils.isConnected(BpApplication.getApplication())) {
            showError(R.string.network_unavailable);
        }

        // The inherited hasLoaded flag switches the text to the server error, which overrides the
        // network message set just above.
        if (this.hasLoaded) {
            showError(R.string.error_server);
        }

        errorText.setOnClickListener(new HomeEmptyClickListener(this));

        // Two columns; HomeSpanSizeLookup decides how many of them each item spans.
        GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        DividerWallpaperCategoryDecoration decoration = new DividerWallpaperCategoryDecoration(16, 7);
        recyclerView.addItemDecoration(decoration);

        swipeLayout.setOnRefreshListener(this);
        recyclerView.setOnScrollListener(new HomeScrollListener(this));
    }

    @Override
    public void onPageOpen() {
        super.onPageOpen();
        refreshResList();
    }

    private void showError(int resId) {
        // Switched off so a pull does nothing while the error is shown.
        this.swipeLayout.setRefreshEnabled(false);
        // A tap on the error asks again.
        this.resLoaded = true;
        this.errorText.setVisibility(View.VISIBLE);
        this.errorText.setText(resId);
    }

    public static HomeFragment newInstance(int tabId) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    private Cancellable loadResList(int launchCount) {

        Log.i("HomeFragment", "getResList");

        Log.i("HomeFragment", "resType:" + tabId);
        HashMap<String, String> params = new HashMap<>();
        // The launch count from BpApplication is sent under "deviceId", and the tab id under
        // "resourceType".
        params.put("deviceId", launchCount + "");
        params.put("resourceType", tabId + "");
        // wallpaperType is never changed from 0 in the code shown here.
        params.put("wallpaperType", wallpaperType + "");

        JsonRequest httpRequest = new WallpaperListRequest();
        httpRequest.mergeParams(params);

        // The refresh callback is told before each request is sent, whenever a callback is set.
        if (refreshCallback != null) refreshCallback.onRefresh2();
        return httpRequest.load(new HomeResponseCallback(this));
    }


    public void openDetailActivity(Class clazz, Parcelable args) {
        Intent intent = new Intent(hostActivity, clazz);
        // The extra is added only when args is non-null.
        if(args != null){
            intent.putExtra("param_name", args);
        }

        // The activity is started only when the inherited context is an Activity, and it slides in
        // from the right.
        if (context instanceof Activity) {
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in,
                    org.cocos2dx.lib.R.anim.activity_out_none);
        }
    }
}
