/*
 * Drives a page with a weather card, a short forecast strip and a horizontal row of wallpaper
 * images, and asks for an interstitial ad when content loads. Content loads when the view is first
 * created, and again on each later page open while that view is alive. isViewDestroy decides which
 * of those two paths runs. fetchWeather starts a location request, loadWeatherForLocation issues
 * the weather request for a location, and bindWeather renders the result. The wallpaper and
 * weather requests each keep their own timestamp and skip reloading within an hour, unless a
 * manual tap forces the weather fetch.
 */
package com.bp.launcher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.desktop.api.LocationRequest;
import com.bp.desktop.api.WeatherRequest;
import com.bp.util.DimenUtil;
import com.bp.applist.SettingsManager;
import com.bp.common.util.TimeFormatter;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.WeatherAdapter;
import com.bp.launcher.model.weather.Condition;
import com.bp.launcher.model.weather.Forecast;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.welrovan.widget.DividerVerticalLeft;
import com.welrovan.widget.MyRecyclerView;
import com.bp.model.APPCommModel;
import com.bp.model.IconModel;
import com.bp.model.WallpaperModel;
import com.bp.request.NotifyTypeRequest;
import com.bp.util.EventTracker;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class NotifyFragment extends PageFragment implements  View.OnClickListener {
    /**
     * Set in onAttach by casting the context; loadNativeAd and setLoading do nothing while it is
     * null.
     */
    Activity activity;
    FrameLayout adContainer;
    private View rootView;
    String logTag = "NotifyFragment";
    RecyclerView wallpaperRecyclerView;
    List<WallpaperModel> wallpapers;
    List<IconModel> icons;
    ViewGroup weatherLayout;

    ViewGroup weatherUpdateLayout;
    private TextView cityView;
    private TextView tempDuView;
    private ImageView iconView;
    private String weatherIconUrl;
    private TextView updateTimeView;

    // 壁纸
    private View wallpaperMoreView;
    NotifyAppAdapter appAdapter;
    /**
     * The same list instance is handed to appAdapter in onCreate, so the adapter always reads this
     * list.
     */
    private List<String> appPkgNames = new ArrayList<>();
    List<APPCommModel> apps;
    /**
     * Width in pixels shared among wallpaper items; zero makes onCreateViewHolder fall back to the
     * parent's current width.
     */
    int fixedItemWidth;
    List<String> notifyNames = new ArrayList<>();
    /**
     * Holds at most four forecasts. The same instance is given to weatherAdapter, so bindWeather
     * refills it in place rather than replacing it.
     */
    private List<Forecast> forecasts = new ArrayList<>();
    private ImageView todayIconView;
    private TextView todayTempView;
    private TextView todayCondView;
    private MyRecyclerView forecastRecyclerView;
    private WeatherAdapter weatherAdapter;
    /**
     * Passed to WeatherAdapter in initViews and copied onto each forecast in bindWeather.
     */
    String iconPrefix;
    /**
     * Time in ms of the last wallpaper request sent by refreshNotifyData; it drives that method's
     * one-hour throttle.
     */
    private long lastWeatherRefreshTime=0;
    /**
     * Time in ms of the last weather fetch; fetchWeather compares against it unless check is true.
     */
    private long lastRefreshTime = 0;
    /**
     * True before the first onViewCreated and again after onDestroyView. While true, onViewCreated
     * does the loading; while false, onPageOpen does. A fresh view therefore loads once rather
     * than twice.
     */
    private boolean isViewDestroy = true;

    @Override
    public void onClick(View v) {
        try {
            // Both "more" tiles open the theme list and differ only in the index extra: 3 for
            // apps, 1 for wallpapers. The weather tile starts a manual refresh. Any exception is
            // printed and swallowed.
            switch (v.getId()) {
                case R.id.app_rl_more:
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 3);
                    // Nothing opens when there is no home activity.
                    if (BpApplication.getHomeActivity() != null)
                        BpApplication.getHomeActivity().startActivityWithBundle(ThemeListActivity.class, bundle);
                    break;
                case R.id.wallpaper_rl_more:
                    bundle = new Bundle();
                    bundle.putInt("index", 1);
                    if (BpApplication.getHomeActivity() != null)
                        BpApplication.getHomeActivity().startActivityWithBundle(ThemeListActivity.class, bundle);
                    break;
                case R.id.weather_update_ui:
                    startWeatherUpdate();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists, so it outlives view recreation; initViews attaches it only
        // to a recycler that has no adapter yet. The 7 is the gap between items in dp.
        appAdapter = new NotifyAppAdapter(appPkgNames, 7, true);
        appAdapter.setItemClickListener(new WallpaperClickListener(this));
        Logger.logInfo(logTag + ": onCreate");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Logger.logInfo(logTag + ": onCreateView");
        rootView=inflater.inflate(R.layout.notify_page, container, false);

        return rootView;
    }

    private synchronized void startWeatherUpdate() {
        // The layout's clickable flag serves as an in-progress lock: it is turned off here, so a
        // second tap during a refresh returns early.
        if (!weatherUpdateLayout.isClickable()) {
            return;
        }
        weatherUpdateLayout.setClickable(false);
        if (updateTimeView != null) {
            updateTimeView.setText(BpApplication.getApplication().getString(R.string.updating));
        }
        // Passing true bypasses the one-hour throttle in fetchWeather.
        fetchWeather(true);
    }

    private void loadNativeAd() {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        // Requests an interstitial using the ad unit id from string resources, with a listener
        // bound to this fragment.
        AdLoader.showInterstitial(activity, ObjectUtil.getStringRes(R.string.google_native_notify_id), new NotifyAdListener(this));
    }

    @Override
    public void onPageClose() {

    }

    @Override
    public void onPageOpen() {
        EventTracker.trackEvent("L_DeskTop","Notify_UI",null,0L);
        Log.i(logTag,"isViewDestroy = "+ isViewDestroy);
        // Runs only when the view has already been created and loaded once; a fresh view loads in
        // onViewCreated instead.
        if(!isViewDestroy){
            try {
                refreshNotifyData();
                fetchWeather(false);
                // A data-loading failure skips the ad, while an ad failure is caught on its own
                // and does not affect the data calls.
                try {
                    loadNativeAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.logInfo(logTag + ": onDestroy");
        super.onDestroy();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity)context;
        Logger.logInfo(logTag + ": onAttach");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.logInfo(logTag + ": onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Makes the next onViewCreated load content again, and stops onPageOpen from loading while
        // no view exists.
        isViewDestroy = true;
        Logger.logInfo(logTag + ": onDestroyView");
    }

    @Override
    public void onDetach() {
        Logger.logInfo(logTag + ": onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Logger.logInfo(logTag + ": onPause");

        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.logInfo(logTag + ": onResume");

        super.onResume();
    }

    @Override
    public void onStart() {
        Logger.logInfo(logTag + ": onStart");

        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.logInfo(logTag + ": onStop");
        super.onStop();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before loading because bindWeather and the adapter write into them.
        initViews(view);
        // Loads only for the first view after creation or after onDestroyView; later page opens
        // reload through onPageOpen.
        if (isViewDestroy) {
            try {
                refreshNotifyData();
                fetchWeather(false);
                try {
                    loadNativeAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isViewDestroy = false;
        Logger.logInfo(logTag + ": onViewCreated");

    }
    public void refreshNotifyData() {
        long curDate = System.currentTimeMillis();
        // Returns early when wallpapers are already held and the last request was under one hour
        // (3,600,000 ms) ago. For example, a call 30 minutes after the last one does nothing. With
        // no wallpapers held, the request always goes out.
        if (this.wallpapers != null && this.wallpapers.size() != 0
                && curDate - lastWeatherRefreshTime < getRefreshInterval(1)) {
            Logger.logDebug("WARN:  --> Refresh notify interval is too short");
            return;
        }
        // The timestamp is set before the request completes, so even a failed request counts
        // toward the throttle.
        lastWeatherRefreshTime=curDate;
        NotifyTypeRequest notifyRequest = new NotifyTypeRequest();
        notifyRequest.load(new NotifyResponseCallback(this));
    }

    /**
     * Posts the change to the UI thread so any caller thread can use it; it is dropped while
     * activity is null.
     */
    final void setLoading(boolean loading) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new NotifyVisibilityRunnable(this, loading));
        }
    }

    /**
     * Static entry point that lets helper classes in this package hand a weather result to
     * bindWeather.
     */
    static void deliverWeather(NotifyFragment fragment, Weather weather) {
        fragment.bindWeather(weather);
    }

    @SuppressLint("ResourceAsColor")
    private void initViews(View v) {
        weatherLayout = v.findViewById(R.id.notify_rl_weather);

        adContainer = v.findViewById(R.id.frame_ad_container);
        todayIconView = v.findViewById(R.id.iv_today_icon);
        todayTempView = v.findViewById(R.id.tv_today_temp);
        // Texts start empty and are filled by bindWeather.
        todayTempView.setText("");
        todayCondView = v.findViewById(R.id.tv_today_cond);
        todayCondView.setText("");

        forecastRecyclerView = v.findViewById(R.id.rv_forecast);
        // The forecast list is handed to the workspace only when both the home activity and its
        // workspace exist.
        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()) && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getWorkspace())) {
            BpApplication.getHomeActivity().getWorkspace().setTargetView(forecastRecyclerView);
        }
        tempDuView = v.findViewById(R.id.tv_temp_du);
        // The degree mark stays hidden until bindWeather shows a current temperature.
        tempDuView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        forecastRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter reads the shared forecasts list and takes iconPrefix as it is at this
        // moment.
        weatherAdapter = new WeatherAdapter(forecasts, iconPrefix);
        forecastRecyclerView.setAdapter(weatherAdapter);
        DividerVerticalLeft dv = new DividerVerticalLeft(41.0F);
        forecastRecyclerView.addItemDecoration(dv);
        cityView = v.findViewById(R.id.tv_city);
        cityView.setText("");
        updateTimeView = v.findViewById(R.id.tv_update_time);
        weatherUpdateLayout = v.findViewById(R.id.weather_update_ui);
        weatherUpdateLayout.setOnClickListener(this);
        iconView = v.findViewById(R.id.ivIcon);
        // An icon is loaded only when weatherIconUrl holds a non-empty value.
        if (!TextUtils.isEmpty(weatherIconUrl)) {
            ImageLoadUtils.loadImageNoPlaceholder(iconView, weatherIconUrl);
        }
        iconView.setOnClickListener(new IconClickListener(this));

        wallpaperRecyclerView = v.findViewById(R.id.wallpaper_rv);
        wallpaperMoreView = v.findViewById(R.id.wallpaper_rl_more);
        wallpaperMoreView.setOnClickListener(this);
        DividerVerticalLeft dv2 = new DividerVerticalLeft(7.0F);
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        wallpaperRecyclerView.setLayoutManager(layoutManager);
        // Deferred with post, so it runs on the UI thread after the current pass over this view.
        wallpaperRecyclerView.post(new NotifyWidthUpdater(this));
        // Keeps an existing adapter; the adapter itself is created once, in onCreate.
        if (wallpaperRecyclerView.getAdapter() == null) {
            wallpaperRecyclerView.setAdapter(appAdapter);
        }
        wallpaperRecyclerView.addItemDecoration(dv2);
    }
    void bindWeather(Weather weather) {
        // A null result calls setLoading(false) and stops; any other result calls setLoading(true)
        // before filling fields.
        if (weather == null) {
            setLoading(false);
            return;
        } else {
            setLoading(true);
        }
        showUpdateTime();

        List<Forecast> currentForecasts = weather.forecasts;
        // With no forecasts, the update time is refreshed but the cards, temperature and city keep
        // their previous values.
        if (currentForecasts == null || currentForecasts.size() <= 0) {
            return;
        }
        // Keeps at most four days: six forecasts give 4, two give 2.
        int size = Math.min(4, currentForecasts.size());
        forecasts.clear();
        for (int i = 0; i < size; i++) {
            Forecast fc = currentForecasts.get(i);
            fc.iconPrefix = iconPrefix;
            forecasts.add(fc);
        }

        // Index 0 exists here because the list was checked non-empty and size is at least 1.
        Forecast today = forecasts.get(0);
        if (today != null) {
            ImageLoadUtils.loadImageNoPlaceholder(todayIconView, today.getIconUrl());
        }
        weatherAdapter.notifyDataSetChanged();

        // top bar
        Condition current = weather.current_observation == null ? null : weather.current_observation.condition;
        if (current != null) {
            todayTempView.setText(current.temperature + "");
            tempDuView.setVisibility(View.VISIBLE);
            todayCondView.setText(current.text);
        }
        if (weather.location != null) {
            cityView.setText(weather.location.city);
        }

        if(weather!=null && weather.location!=null && weather.location.city!=null){
            // Persists the city through SettingsManager whenever the result carries one.
            SettingsManager.getInstance().setLocationCity(weather.location.city);
        }
    }
    /**
     * Type 0 gives 10 minutes (600,000 ms) and type 1 gives one hour (3,600,000 ms). Any other
     * type gives 0, under which the elapsed time is never below the interval. Every caller in this
     * class passes 1.
     */
    private long getRefreshInterval(int type){
        if(type==0){
            return 10*60*1000;
        }else if(type==1){
            return 60*60*1000;
        }
        return 0;
    }

    /**
     * Formats the saved location-update time; on any exception the text is left unchanged.
     */
    private void showUpdateTime() {
        try {
            if (updateTimeView != null) {
                String updateTime = TimeFormatter.formatUpdateTime(BpApplication.getApplication(), SettingsManager.getInstance().getLocationUpdate());
                updateTimeView.setText(updateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a weather request for the given location, with its result going to a WeatherCallback
     * bound to this fragment.
     */
    public void loadWeatherForLocation(final LocationModel location) {
        WeatherRequest weatherApi = new WeatherRequest();
        weatherApi.setLocation(location);
        weatherApi.load(new WeatherCallback(this));
    }


    public void fetchWeather(boolean check) {
        long curDate = System.currentTimeMillis();
        // When check is false, the hourly throttle applies: a page open 20 minutes after the last
        // fetch returns without a request.
        if(!check&&curDate-lastRefreshTime<getRefreshInterval(1)){
            Logger.logDebug("WARN:  --> Refresh notify interval is too short");
            return;
        }
        // The timestamp is recorded before the location request completes.
        lastRefreshTime=curDate;
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.load(new LocationCallback(this));
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner class, so it reads the enclosing fragment's fixedItemWidth when sizing items; each
     * string in items is passed to the image loader.
     */
    class NotifyAppAdapter extends RecyclerView.Adapter<NotifyAppAdapter.AppViewHolder> {
        OnItemClickListener itemClickListener;
        private List<String> items;
        private int itemSpacing;
        private boolean showAdBadge;

        public NotifyAppAdapter(List<String> items, int itemSpacing, boolean showAdBadge) {
            this.items = items;
            this.itemSpacing = itemSpacing;
            this.showAdBadge = showAdBadge;
        }

        @Override
        public int getItemCount() {
            List<String> items = this.items;
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify_app, parent, false);
            // Uses fixedItemWidth when it is set, otherwise the parent's current width.
            int totalWidth = fixedItemWidth == 0 ? parent.getWidth() : fixedItemWidth;
            // With no items, the inflated width is kept, which also avoids dividing by zero.
            if (getItemCount() != 0) {
                // share the width evenly, leaving a gap between neighbouring items
                int itemWidth = (totalWidth - (getItemCount() - 1) * DimenUtil.dpToPx(itemSpacing)) / getItemCount();
                // For example, with 1080 px total, 4 items and a 7 dp gap of 21 px: (1080 − 63) /
                // 4 = 254 px, since integer division drops the remainder. Width is set only when a
                // holder is created, so a recycled holder keeps its earlier width.
                view.getLayoutParams().width = itemWidth;
            }
            return new AppViewHolder(view);
        }

        private void setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            // The page's adapter is built with showAdBadge true, so its badges show.
            if (showAdBadge) {
                holder.adBadgeView.setVisibility(View.VISIBLE);
            } else {
                holder.adBadgeView.setVisibility(View.GONE);
            }
            ImageLoadUtils.loadImageNoPlaceholder(holder.imageView, items.get(position));
            // A new listener is created on each bind, capturing the position at bind time.
            holder.imageView.setOnClickListener(new AdapterClickListener(this, position));
        }

        class AppViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView adBadgeView;

            public AppViewHolder(@NonNull View view) {
                super(view);
                imageView = view.findViewById(R.id.item_imageview);
                adBadgeView = view.findViewById(R.id.item_ad);
                // Hidden at creation; onBindViewHolder sets the final visibility.
                adBadgeView.setVisibility(View.GONE);
            }
        }
    }
}
