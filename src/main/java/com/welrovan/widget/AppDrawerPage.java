package com.welrovan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.DragDropHelper;
import com.bp.applist.DragView;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.AppItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged app drawer (drawer style 0): the apps in pages of the drawer's columns and rows, with
 * an indicator bound to the pages.
 */
public class AppDrawerPage extends ViewPager {
    List<App> apps = new ArrayList<>();
    PagerIndicator viewPagerBinder;
    private final List<List<App>> pages = new ArrayList<>();

    public AppDrawerPage(Context context) {
        this(context, null);
    }

    public AppDrawerPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        apps = AppEnvironment.getHomeStore().getApps(context, false);
        updateAdapter();
        setAdapter(new Adapter());
        AppEnvironment.getHomeStore().addCallback(new AppDrawerPageLoadCallback(this));
    }

    public void setViewPagerBinder(PagerIndicator indicator) {
        viewPagerBinder = indicator;
        indicator.setViewPager(this);
    }

    /**
     * Splits the apps into the pages.
     */
    void updateAdapter() {
        int perPage = Math.max(1, AppEnvironment.getAppSettings().getDrawerColumns() * AppEnvironment.getAppSettings().getDrawerRows());
        pages.clear();
        List<App> all = new ArrayList<>(apps);
        for (int i = 0; i < all.size(); i += perPage) {
            pages.add(all.subList(i, Math.min(all.size(), i + perPage)));
        }
    }

    class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), AppEnvironment.getAppSettings().getDrawerColumns()));
            FastItemAdapter<AppItem> adapter = new FastItemAdapter<>();
            for (App app : pages.get(position)) {
                AppItem item = new AppItem(app);
                item.setIconSize(getContext(), 48);
                item.setTextColor(Color.WHITE);
                item.setLabelVisible(AppEnvironment.getAppSettings().isDrawerShowLabel());
                item.setOnClickListener(v -> {
                    if (BpApplication.getHomeActivity() != null) {
                        BpApplication.getHomeActivity().getRecentAppManager().saveApp(app);
                        BpApplication.getHomeActivity().closeAppDrawer();
                    }
                    ActivityNavigator.startApp(v.getContext(), app, v);
                });
                item.setLongClickListener(DragDropHelper.createDragListener(Item.newAppItem(app), DragView.DRAWER, null));
                adapter.add(item);
            }
            grid.setAdapter(adapter);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
