package com.bp.launcher.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * A static wallpaper is previewed from the server's image and Apply makes it the system
 * wallpaper.
 */
@RunWith(AppRunner.class)
public class StaticWallpaperTest {

    @Test
    public void applySetsThePreviewedImageAsTheSystemWallpaper() {
        ContentServer.start();
        AppHost host = new AppHost();
        WallpaperModel model = new WallpaperModel();
        model.pkgName = "lwp.example.forest";
        model.guidePath = "http://api.example/files/img/forest.jpg";
        // As the left page's WallpaperClickListener opens a wallpaper of type 0.
        StaticWallpaperActivity preview = (StaticWallpaperActivity) host.start(
                new Intent(host.app, StaticWallpaperActivity.class).putExtra("wallpapermodel", model));
        for (int i = 0; i < 20 && preview.wallpaperBitmap == null; i++) {
            host.settle();
        }
        assertNotNull(preview.wallpaperBitmap);

        preview.findViewById(R.id.bt_wallpaper_apply).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(host.app);
        Bitmap set = null;
        for (int i = 0; i < 20 && set == null; i++) {
            host.settle();
            set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        }
        assertNotNull(set);
        List<String> actions = new ArrayList<>();
        for (Intent sent : shadowOf(host.app).getBroadcastIntents()) {
            actions.add(sent.getAction());
        }
        assertTrue(actions.contains("action_wallpaper_change"));
        assertTrue(preview.isFinishing());
    }
}
