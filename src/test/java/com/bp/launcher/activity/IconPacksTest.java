package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.AppIcons;
import com.bp.applist.IconPaths;
import com.bp.applist.IconUnlockStore;
import com.bp.applist.SettingsManager;
import com.bp.model.IconModel;
import com.google.android.material.tabs.TabLayout;
import com.welrovan.widget.AppItemView;

import java.io.File;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import server.ContentServer;

/**
 * Icon packs: the tabbed list holds the bundled pack and the server's packs, offline the bundled
 * one only; an unlocked pack is downloaded and applied, and a locked one stays locked
 * without a rewarded video.
 */
@RunWith(AppRunner.class)
public class IconPacksTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws InterruptedException {
        ContentServer.start();
        host.awaitInit();
    }

    /** A pack as the server lists it, sent to the icon screen as ThemeListActivity sends it. */
    private IconsActivity openPack(int id, String type) {
        IconModel pack = new IconModel();
        pack.iconId = id;
        pack.typeName = type;
        pack.title = type;
        pack.updateTime = 1700000000000L;
        pack.previewPath = "http://api.example/files/img/icons_" + type + ".png";
        pack.resourcePath = "http://api.example/files/icons/" + type + "_" + id + ".zip";
        IconsActivity activity = (IconsActivity) host.start(
                new Intent(host.app, IconsActivity.class).putExtra("iconModel", pack));
        host.await(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    @Test
    public void listShowsBundledAndServedPacks() {
        ThemeListActivity activity = (ThemeListActivity) host.start(new Intent(host.app, ThemeListActivity.class));
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.res_tabs)).getTabCount());
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        host.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(new File(IconPaths.getIconsDir("default_1")).list().length > 0);
        assertTrue(new File(IconPaths.getIconsDir("candy_3")).list().length > 0);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(IconsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("neon_2", ((IconModel) next.getParcelableExtra("iconModel")).getSeriesName());
    }

    @Test
    public void offlineListShowsTheBundledPackOnly() {
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ThemeListActivity activity = (ThemeListActivity) host.start(new Intent(host.app, ThemeListActivity.class));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        host.await(() -> list.getAdapter().getItemCount() > 0);
        host.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(new File(IconPaths.getIconsDir("neon_2")).exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unlockedPackIsDownloadedAndApplied() throws InterruptedException {
        host.install("com.example.notes", "Notes");
        shadowOf(host.app.getPackageManager()).setApplicationIcon("com.example.notes", new ColorDrawable(Color.GREEN));
        // The user earned this pack by a rewarded video before.
        IconUnlockStore.getInstance().unlock("neon_2");
        IconsActivity activity = openPack(2, "neon");
        // Of the pack's fourteen files the background and the mask are not icons; each tile shows.
        assertEquals(12, activity.adapter.getItemCount());
        for (File tile : new File(IconPaths.getIconsDir("neon_2")).listFiles((dir, name) -> name.endsWith(".png"))) {
            assertNotEquals(tile.getName(), 0, Color.alpha(BitmapFactory.decodeFile(tile.getPath()).getPixel(44, 4)));
        }
        assertEquals(View.GONE, activity.lockMask.getVisibility());

        activity.applyButton.performClick();
        assertEquals("neon_2", SettingsManager.getInstance().getIconStylePack());
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream()
                .anyMatch(intent -> "action_icon_change".equals(intent.getAction())));
        assertTrue(activity.isFinishing());
        // An installed app's own icon shows inside the pack's mask, on the pack's background.
        Bitmap notes = ActivityNavigator.drawableToBitmap(AppIcons.loadIcon("com.example.notes"));
        assertEquals(0xff9d57d9, notes.getPixel(1, notes.getHeight() / 2));
        assertEquals(Color.GREEN, notes.getPixel(notes.getWidth() / 2, notes.getHeight() / 2));
        // The home's shortcuts and the unlabelled drawer button show the pack's own icons.
        HomeActivity home = HomeScreenTest.openHome(host);
        List<AppItemView> shown = HomeScreenTest.icons(home.getDock());
        shown.addAll(HomeScreenTest.icons(home.getDesktop().getPages().get(0)));
        for (String label : new String[] {"Phone", "Messages", "Settings", "Camera", "Games", "Theme Store", ""}) {
            Drawable icon = HomeScreenTest.icon(shown, label).getIcon();
            assertNotNull(label, icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null);
        }
    }

    @Test
    public void lockedPackStaysLockedWithoutVideo() {
        IconsActivity activity = openPack(3, "candy");
        assertEquals(View.VISIBLE, activity.lockMask.getVisibility());
        assertEquals(View.GONE, activity.applyButton.getVisibility());
        activity.findViewById(R.id.btn_unlock).performClick();
        host.settle();
        assertFalse(IconUnlockStore.getInstance().isUnlocked("candy_3"));

        IconsActivity again = openPack(3, "candy");
        assertEquals(View.VISIBLE, again.lockMask.getVisibility());
        assertEquals(View.GONE, again.applyButton.getVisibility());
    }
}
