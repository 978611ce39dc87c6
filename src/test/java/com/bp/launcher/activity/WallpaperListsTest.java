package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.adapter.RVAdapter;
import com.bp.model.ResMode;
import com.bp.model.WallpaperType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * The launcher's wallpaper and theme lists show the server's items, and a wallpaper
 * category opens its own list; an offline start loads on a tap on its error.
 */
@RunWith(AppRunner.class)
public class WallpaperListsTest {
    private AppHost host;

    @Before
    public void setUp() {
        ContentServer.start();
        host = new AppHost();
    }

    private List<String> shown(View page) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 0; i++) {
            host.settle();
        }
        List<String> names = new ArrayList<>();
        RVAdapter adapter = (RVAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(((ResMode) adapter.getItem(i)).pkgName);
        }
        return names;
    }

    @Test
    public void tabsListTheServersItemsAndACategoryOpensItsWallpapers() {
        ResListActivity lists = (ResListActivity) host.start(new Intent(host.app, ResListActivity.class));
        assertEquals(Arrays.asList("lwp.example.ocean", "lwp.example.forest", "lwp.example.galaxy",
                "lwp.example.sunset", "lwp.example.desert"), shown(lists.mFragments.get(0).getView()));
        assertEquals(Arrays.asList("live.wallpaper.t910000812", "lwp.example.theme.forest", "lwp.example.theme.galaxy"),
                shown(lists.mFragments.get(1).getView()));

        RecyclerView types = lists.mFragments.get(0).getView().findViewById(R.id.rv_wallpaper_tabs);
        host.settle();
        assertEquals(View.VISIBLE, lists.mFragments.get(0).getView().findViewById(R.id.ll_category).getVisibility());
        types.getChildAt(1).findViewById(R.id.rl_wallpapertype_item).performLongClick();
        WallPaperCategoryActivity category = (WallPaperCategoryActivity) host.follow(Duration.ZERO);
        assertNotNull(category);
        assertEquals("Nature", ((WallpaperType) category.getIntent().getParcelableExtra("param_name")).name);
        assertEquals("Nature", ((TextView) category.findViewById(R.id.reslist_tv_title)).getText().toString());
        assertEquals(Arrays.asList("lwp.example.forest", "lwp.example.sunset", "lwp.example.desert"),
                shown(category.mFragments.get(0).getView()));
    }

    @Test
    public void anOfflineStartShowsTheErrorAndATapOnItLoadsOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ResListActivity lists = (ResListActivity) host.start(new Intent(host.app, ResListActivity.class));
        View page = lists.mFragments.get(0).getView();
        TextView error = page.findViewById(R.id.tv_home_error);
        assertEquals(host.app.getString(R.string.network_unavailable), error.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        error.performClick();
        assertEquals(5, shown(page).size());
    }

    @Test
    public void anEmptyCategoryShowsTheErrorAndATapOnItAsksAgain() {
        WallpaperType none = new WallpaperType();
        none.code = 9;
        none.name = "Empty";
        WallPaperCategoryActivity category = (WallPaperCategoryActivity) host.start(
                new Intent(host.app, WallPaperCategoryActivity.class).putExtra("param_name", none));
        View page = category.mFragments.get(0).getView();
        TextView error = page.findViewById(R.id.tv_home_error);
        for (int i = 0; i < 20 && error.getVisibility() != View.VISIBLE; i++) {
            host.settle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(host.app.getString(R.string.error_server), error.getText().toString());
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        host.settle();
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
