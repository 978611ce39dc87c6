package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.adapter.AppDrawerListAdapter;
import com.bp.launcher.model.Item;
import com.bp.util.PrefsUtils;

import java.time.Duration;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The app drawer and the quick-app picker: the dock's apps button opens the drawer with
 * the apps by letter; its search finds an app and starts it, which puts it with the recent apps.
 * The picker opened for a quick-app slot saves the app tapped for that slot.
 */
@RunWith(AppRunner.class)
public class AppDrawerTest {

    @Test
    public void drawerListsFindsAndStartsApps() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = HomeScreenTest.openHome(host);
        for (View icon : HomeScreenTest.icons(home.getDock())) {
            if (((Item) icon.getTag())._actionValue == 8) {
                icon.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.getDrawer2().isOpen);
        AppDrawerListAdapter letters = (AppDrawerListAdapter) ((RecyclerView) home.findViewById(R.id.home2_drawer_list)).getAdapter();
        assertTrue(letters.getTitles().containsAll(java.util.Arrays.asList("D", "F", "S", "W")));

        ((EditText) home.findViewById(R.id.home2_drawer_search)).setText("sna");
        host.settle();
        RecyclerView results = home.findViewById(R.id.home2_drawer_search_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        Intent started = shadowOf(host.app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.Main"), started.getComponent());
        assertEquals("Snap", home.getRecentAppManager().getRecentApps().get(0).getLabel());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!home.getDrawer2().isOpen && home.getDrawer2().getVisibility() == View.GONE);
    }

    @Test
    public void pickerSavesTheQuickAppOfTheSlot() throws Exception {
        AppHost host = new AppHost();
        HomeScreenTest.openHome(host);
        Activity picker = host.start(new Intent(host.app, AppListActivity.class).putExtra("param_name", 2));
        ((EditText) picker.findViewById(R.id.app_list_search_et)).setText("whats");
        host.settle();
        RecyclerView results = picker.findViewById(R.id.app_list_rv_search);
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        String saved = PrefsUtils.getString(host.app, "quick_app", "");
        assertTrue(saved, saved.contains("\"pkgName\":\"com.whatsapp\"") && saved.contains("\"index\":2"));
    }
}
