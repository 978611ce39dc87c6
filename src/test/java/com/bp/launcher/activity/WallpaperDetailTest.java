package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.download.db.DownloadDatabase;
import com.bp.model.WallpaperModel;
import com.bp.wallpaper.LivewWallpaperService;

import java.io.File;

import live.wallpaper.t910000812.R;

import org.cocos2dx.lib.IResourceLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import server.ContentServer;

/**
 * A live wallpaper is downloaded and unpacked, its scene is shown, and Apply hands the
 * scene folder to the live wallpaper service through the system's live wallpaper preview.
 */
@RunWith(AppRunner.class)
public class WallpaperDetailTest {

    @Test
    public void downloadShowsTheSceneAndApplyHandsItToTheService() {
        ContentServer.start();
        AppHost host = new AppHost();
        WallpaperModel model = new WallpaperModel();
        model.pkgName = "lwp.example.ocean";
        model.wallpaperType = 1;
        model.resPath = "http://api.example/files/lwp/ocean.zip";
        // As the left page's WallpaperClickListener opens a live wallpaper.
        WallpaperDetailActivity detail = (WallpaperDetailActivity) host.start(
                new Intent(host.app, WallpaperDetailActivity.class).putExtra("wallpapermodel", model));
        View apply = detail.findViewById(R.id.bt_detail_apply);
        for (int i = 0; i < 20 && apply.getVisibility() != View.VISIBLE; i++) {
            host.settle();
        }
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertTrue(new File(detail.resourceDir, "lwp/lwp.xml").isFile());
        assertEquals(detail.resourceDir + "lwp/", IResourceLoader.NULL.resPath);

        apply.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        assertEquals(new ComponentName(host.app, LivewWallpaperService.class), picker.intent.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals(detail.resourceDir + "lwp", DownloadDatabase.getInstance(host.app).getResDir(true));

        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
        host.settle();
        // The applied folder is stored for the home screen's engine.
        assertEquals(detail.resourceDir + "lwp", DownloadDatabase.getInstance(host.app).getResDir(false));
        assertTrue(detail.isFinishing());
    }
}
