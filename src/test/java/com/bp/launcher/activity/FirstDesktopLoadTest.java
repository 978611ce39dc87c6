package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.IconPaths;
import com.bp.applist.SettingsManager;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The first desktop load: after a theme is applied, the load screen sets the bundled
 * wallpaper, installs the bundled icon pack, reads the apps and opens the home screen with the
 * extras it was given.
 */
@RunWith(AppRunner.class)
public class FirstDesktopLoadTest {

    @Test
    public void loadSetsWallpaperAndIconsThenOpensHome() throws Exception {
        AppHost host = new AppHost();
        HomeScreenTest.installApps(host);
        Intent load = new Intent(host.app, LoadActivity.class).putExtra("notify_click_type", 4);
        host.start(load);
        host.settle();
        HomeActivity home = (HomeActivity) host.follow(Duration.ofSeconds(4));

        assertNotNull(shadowOf(WallpaperManager.getInstance(host.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("default_1", SettingsManager.getInstance().getIconStylePack());
        assertTrue(new File(IconPaths.getIconDir(), "lwp_default_1_bg.png").isFile());
        assertEquals(4, home.getIntent().getIntExtra("notify_click_type", 0));
        host.settle();
        Intent game = shadowOf(host.app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
    }
}
