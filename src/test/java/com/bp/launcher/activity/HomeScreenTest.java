package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.SettingsManager;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.desktop.env.AppEnvironment;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.welrovan.widget.AppItemView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen: from the app's start it shows the installed apps in the dock
 * and the default folders, a tap starts an app, a folder opens with its apps, the shortcuts send
 * their intents, the default-launcher popup opens the system's choice, and what is placed on the
 * desktop is there again after a restart.
 */
@RunWith(AppRunner.class)
public class HomeScreenTest {

    /** A few apps: two of the default "Social" folder, a dialer and a camera. */
    public static void installApps(AppHost host) throws InterruptedException {
        server.ContentServer.start();
        host.install("com.whatsapp", "WhatsApp");
        host.install("com.facebook.katana", "Facebook");
        host.install("com.example.dialer", "Dialer", Intent.ACTION_DIAL);
        host.install("com.example.camera", "Snap", MediaStore.ACTION_IMAGE_CAPTURE);
        for (int i = 0; i < 100 && !BpApplication.initialized; i++) {
            Thread.sleep(50);
        }
    }

    /** Starts the home screen and lets the app list load. */
    public static HomeActivity openHome(AppHost host) throws InterruptedException {
        installApps(host);
        HomeActivity home = (HomeActivity) host.start(new Intent(host.app, HomeActivity.class));
        host.settle();
        return home;
    }

    static List<AppItemView> icons(ViewGroup group) {
        List<AppItemView> icons = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AppItemView) {
                icons.add((AppItemView) group.getChildAt(i));
            }
        }
        return icons;
    }

    static AppItemView icon(List<AppItemView> icons, String label) {
        for (AppItemView icon : icons) {
            if (label.equals(icon.getLabel())) {
                return icon;
            }
        }
        throw new AssertionError("no icon " + label);
    }

    /** Clicks the view and returns the intent it started once its press animation ran. */
    static Intent click(AppHost host, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(host.app).getNextStartedActivity();
    }

    /** Long-presses the desktop and taps the option in the given row and column of its option view. */
    public static void pickOption(HomeActivity home, int row, int column) {
        home.getDesktop().getCurrentPage().performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) home.getDesktopOption().getChildAt(0);
        ((ViewGroup) rows.getChildAt(row)).getChildAt(column).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeOpensFromTheStartWithTheAppsAndStartsThem() throws Exception {
        AppHost host = new AppHost();
        installApps(host);
        SettingsManager.getInstance().setFirstStart(false);
        host.launch();
        HomeActivity home = (HomeActivity) host.follow(Duration.ofSeconds(16));
        host.settle();
        // A plain start opens no other screen; a push handed on by the splash opens its landing screen.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        host.start(new Intent(host.app, HomeActivity.class).putExtra("type", "102").putExtra("content", "{}"));
        Intent push = shadowOf(host.app).getNextStartedActivity();
        assertEquals(102, push.getIntExtra("notify_push_type", 0));
        List<AppItemView> dock = icons(home.getDock());
        Intent started = click(host, icon(dock, "Dialer"));
        assertEquals(new ComponentName("com.example.dialer", "com.example.dialer.Main"), started.getComponent());
        assertNotNull(icon(dock, "Snap"));
        // The app's own icon shows inside the icon pack's mask.
        Bitmap snap = ActivityNavigator.drawableToBitmap(icon(dock, "Snap").getIcon());
        assertNotEquals(0, Color.alpha(snap.getPixel(snap.getWidth() / 2, snap.getHeight() / 2)));
        assertNotNull(icon(icons(home.getDesktop().getPages().get(1)), "Social"));
    }

    @Test
    public void folderOpensWithItsApps() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = openHome(host);
        home.getDesktop().setCurrentItem(1, false);
        icon(icons(home.getDesktop().getPages().get(1)), "Social").performClick();
        host.settle();
        assertTrue(home.getGroupPopup().isOpened());
        androidx.recyclerview.widget.RecyclerView page = (androidx.recyclerview.widget.RecyclerView)
                ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals(2, page.getAdapter().getItemCount());
    }

    @Test
    public void shortcutsSendTheirIntents() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = openHome(host);
        List<AppItemView> desktop = icons(home.getDesktop().getPages().get(0));
        assertEquals(Settings.ACTION_SETTINGS, click(host, icon(desktop, home.getString(R.string.widget_setting))).getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, click(host, icon(desktop, home.getString(R.string.widget_camera))).getAction());
        assertEquals(ThemeListActivity.class.getName(), click(host, icon(desktop, home.getString(R.string.widget_store))).getComponent().getClassName());
        assertEquals(GameActivity.class.getName(), click(host, icon(desktop, home.getString(R.string.widget_game))).getComponent().getClassName());
        assertEquals(LuckyBoxActivity.class.getName(), click(host, icon(desktop, home.getString(R.string.widget_luckybox))).getComponent().getClassName());
        assertEquals(JunkCleanActivity.class.getName(), click(host, icon(desktop, home.getString(R.string.widget_junk))).getComponent().getClassName());
        assertEquals(BoostCleanActivity.class.getName(), click(host, icon(desktop, home.getString(R.string.widget_boost))).getComponent().getClassName());
        List<AppItemView> dock = icons(home.getDock());
        assertEquals(Intent.ACTION_DIAL, click(host, icon(dock, home.getString(R.string.widget_phone))).getAction());
        assertEquals(SearchActivity.class.getName(), click(host, ((ViewGroup) home.findViewById(R.id.home_search)).getChildAt(0)).getComponent().getClassName());
    }

    @Test
    public void defaultLauncherPopupOpensTheSystemChoice() throws Exception {
        AppHost host = new AppHost();
        // No default launcher chosen yet: HOME resolves to the system's chooser.
        android.content.pm.ResolveInfo chooser = new android.content.pm.ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ResolverActivity";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), chooser);
        HomeActivity home = openHome(host);
        // The first frame drawn (Robolectric draws none) is what brings the popup up.
        home.drawListener.onDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.button_settting_layout).performClick();
        Intent choice = shadowOf(host.app).getNextStartedActivity();
        assertEquals(new ComponentName("android", "com.android.internal.app.ResolverActivity"), choice.getComponent());
        assertTrue(choice.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(SettingsManager.getInstance().isPopSetLauncherEnable());
    }

    @Test
    public void asDefaultLauncherItAsksOnceToSendTheAppList() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = openHome(host);
        home.drawListener.onDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_allow).performClick();
        assertTrue(!popup.isShowing() && AppEnvironment.getAppSettings().isUploadAppsPermission());
        assertTrue(home.homeController.popupHandled);
    }

    @Test
    public void placedItemsAreThereAfterARestart() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = openHome(host);
        home.getDesktop().setCurrentItem(1, false);
        new com.bp.launcher.activity.action.NewActionItemHandler(home).onIndexSelected(8);
        home.finish();
        HomeActivity again = (HomeActivity) host.start(new Intent(host.app, HomeActivity.class));
        host.settle();
        List<AppItemView> page = icons(again.getDesktop().getPages().get(1));
        assertEquals(2, page.size());
        assertNotNull(icon(page, "Social"));
    }
}
