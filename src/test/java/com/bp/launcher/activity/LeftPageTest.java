package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.BpApplication;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The left page: a swipe to the home's first page shows the notify page with its
 * quick-app slots and cleaning shortcuts, the quick entries and the music page; a quick entry
 * whose app is missing opens its web page, an empty slot asks the app list for an app, and a
 * boost started there reports back to the page.
 */
@RunWith(AppRunner.class)
public class LeftPageTest {

    /** Starts the home screen once the app has initialized, and swipes to the left page. */
    public static HomeActivity openLeftPage(AppHost host) throws InterruptedException {
        for (int i = 0; i < 100 && !BpApplication.initialized; i++) {
            Thread.sleep(50);
        }
        HomeActivity home = (HomeActivity) host.start(new Intent(host.app, HomeActivity.class));
        home.getWorkspace().setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        host.settle();
        return home;
    }

    /** Leaves the left page and comes back, which tells the page shown that it opened. */
    public static void reopenLeftPage(AppHost host, HomeActivity home) {
        home.getWorkspace().setCurrentItem(1, false);
        home.getWorkspace().setCurrentItem(0, false);
        host.settle();
    }

    @Test
    public void leftPageShowsTheServersPicksTogether() throws Exception {
        server.ContentServer.start();
        AppHost host = new AppHost();
        HomeActivity home = openLeftPage(host);
        reopenLeftPage(host, home);
        for (int list : new int[]{R.id.rv_wallpaper, R.id.rv_icons, R.id.rv_emoji, R.id.rv_apps}) {
            RecyclerView picks = home.findViewById(list);
            assertTrue(home.getResources().getResourceEntryName(list), picks.getAdapter().getItemCount() > 0);
        }
        RecyclerView wallpapers = home.findViewById(R.id.rv_wallpaper);
        wallpapers.measure(0, 0);
        wallpapers.layout(0, 0, 1080, 1920);
        wallpapers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(host.app).getNextStartedActivity();
        assertEquals(com.bp.activity.ActMainActivity.class.getName(), store.getComponent().getClassName());
    }

    @Test
    public void leftPageShowsItsPagesAndShortcuts() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = openLeftPage(host);
        TabLayout tabs = home.findViewById(R.id.left_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, home.getFirstPage().pages.size());

        RecyclerView quickApps = home.findViewById(R.id.rv_app_quick);
        assertTrue(quickApps.getAdapter().getItemCount() > 0);

        home.findViewById(R.id.pe_youtube).performClick();
        Intent web = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://m.youtube.com"), web.getData());
        quickApps.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(0, pick.intent.getIntExtra("param_name", -1));
        assertEquals(9859, pick.requestCode);

        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_junk_clean).getVisibility());
        home.findViewById(R.id.rl_boost_clean).performClick();
        ShadowActivity.IntentForResult boost = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BoostCleanActivity.class.getName(), boost.intent.getComponent().getClassName());
        assertEquals(9857, boost.requestCode);
        shadowOf(home).receiveResult(boost.intent, Activity.RESULT_OK,
                new Intent().putExtra("cleansize", 50L * 1024 * 1024));
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().endsWith(home.getString(R.string.boost_released)));
    }
}
