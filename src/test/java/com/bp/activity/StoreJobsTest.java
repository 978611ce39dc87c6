package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.BpApplication;
import com.bp.download.db.DownloadDatabase;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LuckyBoxActivity;
import com.bp.model.WallpaperModel;
import com.bp.util.WallpaperUtils;
import com.bp.widget.appsuccess.ApplySuccessActivityForAd;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;
import server.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The wallpaper store's jobs: browse the bundled list, a locked wallpaper stays locked with
 * no rewarded video, categories, apply a static wallpaper, share and the exit
 * recommendation.
 */
@RunWith(AppRunner.class)
public class StoreJobsTest {
    private Application app;
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the carousel holds the wallpapers, for up to ten seconds. */
    private ActMainActivity startStore() throws InterruptedException {
        ActMainActivity activity = Robolectric.buildActivity(ActMainActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.wallpaperList.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void browseListsTheBundledWallpapers() throws Exception {
        ActMainActivity activity = startStore();
        List<String> names = new ArrayList<>();
        for (WallpaperModel model : activity.wallpaperList) {
            names.add(model.pkgName);
        }
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList(
                "lwp.example.ocean", "lwp.example.forest", "lwp.example.galaxy")));
        assertEquals(names.size(), activity.bannerRecycler.getAdapter().getItemCount());
    }

    @Test
    public void anEmptySavedListFallsBackToTheBundledWallpapers() throws Exception {
        File saved = new File(BpApplication.dataPath + "/wallpapers/local_data_json.txt");
        byte[] before = saved.exists() ? Files.readAllBytes(saved.toPath()) : null;
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "[]".getBytes());
        ActMainActivity activity = startStore();
        assertTrue(names(activity.wallpaperList).contains("lwp.example.ocean"));
        // The bundled wallpaper is unpacked before the next test, and the list that earlier tests
        // saved goes back, so the tests after this one start as they would without it.
        host.await(() -> activity.getCurrentWallpaper().hasReady());
        if (before != null) {
            Files.write(saved.toPath(), before);
        }
    }

    private static List<String> names(List<WallpaperModel> wallpapers) {
        List<String> names = new ArrayList<>();
        for (WallpaperModel model : wallpapers) {
            names.add(model.pkgName);
        }
        return names;
    }

    @Test
    public void serverWallpapersAreListedOnceAlsoAfterARestart() throws Exception {
        ContentServer.start();
        ActMainActivity activity = startStore();
        host.await(() -> names(activity.wallpaperList).contains("lwp.example.sunset"));
        // The user reaches the end of the carousel.
        activity.loadMoreWallpapers(1);
        List<String> names = names(activity.wallpaperList);
        assertEquals(names.toString(), new java.util.HashSet<>(names).size(), names.size());
        activity.finish();
        assertEquals(names, names(startStore().wallpaperList));
    }

    @Test
    public void applyingALiveWallpaperStoresItsFolderAndASecondApplySucceedsAtOnce() throws Exception {
        // The bundled wallpaper is applied offline: a server that an earlier test started could
        // answer before the bundled list loads and put its own wallpaper first after the restart.
        ContentServer.start().stop();
        ActMainActivity activity = startStore();
        host.await(() -> activity.getCurrentWallpaper().hasReady());
        activity.findViewById(R.id.aplay).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The system's picker sets the wallpaper and answers RESULT_OK.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(
                picker.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        String applied = DownloadDatabase.getInstance(app).getResDir(false);
        assertEquals(DownloadDatabase.getInstance(app).getResDir(true), applied);
        assertTrue(activity.isFinishing());

        ActMainActivity again = startStore();
        host.await(() -> again.getCurrentWallpaper().hasReady());
        again.findViewById(R.id.aplay).performClick();
        // No picker: the store goes on to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void topBarOpensPremiumLuckyBoxAndTheCategoryDrawer() throws Exception {
        ContentServer.start();
        ActMainActivity activity = startStore();
        activity.findViewById(R.id.yfb).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.lucky_boxy).performClick();
        assertEquals(LuckyBoxActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        host.await(() -> !activity.classifyList.isEmpty());
        activity.findViewById(R.id.type_image).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_more).getVisibility());
        assertTrue(activity.classifyAdapter.getItemCount() > 0);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_more).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lockedWallpaperStaysLockedWithoutVideo() throws Exception {
        ActMainActivity activity = startStore();
        WallpaperModel galaxy = null;
        for (int i = 0; i < activity.wallpaperList.size(); i++) {
            if ("lwp.example.galaxy".equals(activity.wallpaperList.get(i).pkgName)) {
                activity.currentIndex = i;
                galaxy = activity.wallpaperList.get(i);
            }
        }
        assertNotNull(galaxy);
        activity.showLevelView(galaxy);
        View unlock = activity.findViewById(R.id.btn_unlock);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, galaxy.unLock);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.aplay).getVisibility());
    }

    @Test
    public void applyingAStaticWallpaperSetsIt() throws Exception {
        String url = "http://api.example/files/img/forest.jpg";
        File cached = new File(WallpaperUtils.getImagePath(url));
        cached.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("forest.jpg")) {
            Files.copy(in, cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent intent = new Intent(app, ApplySuccessActivityForAd.class).putExtra("img_url", url);
        Robolectric.buildActivity(ApplySuccessActivityForAd.class, intent).setup();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        for (int i = 0; i < 200 && shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareSendsThePlayStoreLink() throws Exception {
        ActMainActivity activity = startStore();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }

    @Test
    public void backShowsTheServersExitRecommendation() throws Exception {
        ContentServer.start();
        ActMainActivity activity = startStore();
        for (int i = 0; i < 200 && (activity.recommBitmapFirst == null || activity.recommBitmapSecond == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.onBackPressed();
        assertTrue(activity.exitRecommDialog.isShow());
        assertFalse(activity.isFinishing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.iv_recomm_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoriesFillTheClassifyList() {
        ActClassifyActivity activity = Robolectric.buildActivity(ActClassifyActivity.class).setup().get();
        new ClassifyRequestCallback(activity).onSuccess2("{\"code\":0,\"msg\":\"ok\",\"result\":"
                + "\"[{\\\"id\\\":1,\\\"name\\\":\\\"Live\\\",\\\"pkgName\\\":\\\"lwp.example.ocean\\\"},"
                + "{\\\"id\\\":2,\\\"name\\\":\\\"Nature\\\",\\\"pkgName\\\":\\\"lwp.example.forest\\\"}]\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.adapter.getItemCount());
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.getChildAt(1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertTrue(open.getDataString(), open.getDataString().contains("id=lwp.example.forest"));
    }
}
