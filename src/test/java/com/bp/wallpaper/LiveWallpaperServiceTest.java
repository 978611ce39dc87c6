package com.bp.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

import com.bp.download.db.DownloadDatabase;

import java.lang.reflect.Proxy;

import org.cocos2dx.lib.IResourceLoader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live wallpaper service, bound and attached as the system's wallpaper manager does,
 * draws the scene of the folder that the database names for a preview or the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveWallpaperServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        IResourceLoader.NULL.resPath = null;
    }

    /** Binds the service and attaches an engine to a wallpaper window, as the system does. */
    private void attachEngine(Class<? extends WallpaperService> type, boolean preview) throws Exception {
        WallpaperService service = Robolectric.buildService(type).create().get();
        IWallpaperService binder = IWallpaperService.Stub.asInterface(
                service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IWallpaperConnection.class}, (p, m, a) -> null);
        binder.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 1920,
                new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewEngineLoadsTheSceneOfThePreviewFolder() throws Exception {
        DownloadDatabase.getInstance(app).setResDir(true, "/data/lwp/ocean/lwp");
        attachEngine(LivewWallpaperService.class, true);
        assertEquals("/data/lwp/ocean/lwp", IResourceLoader.NULL.resPath);
    }

    @Test
    public void homeEngineLoadsNothingWhileNoFolderWasApplied() throws Exception {
        DownloadDatabase.getInstance(app).setResDir(true, "/data/lwp/ocean/lwp");
        attachEngine(LivewWallpaperService1.class, false);
        assertNull(IResourceLoader.NULL.resPath);
        DownloadDatabase.getInstance(app).setResDir(false, "/data/lwp/galaxy/lwp");
        attachEngine(LivewWallpaperService1.class, false);
        assertEquals("/data/lwp/galaxy/lwp", IResourceLoader.NULL.resPath);
    }
}
