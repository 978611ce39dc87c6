package com.bp.module.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.model.ThemeBean;
import com.bp.model.ThemeImgMode;
import com.bp.resource.ThemePreviewManager;

import java.util.ArrayList;
import java.util.List;


import live.wallpaper.t910000812.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

/**
 * Themes: a theme's detail shows its previews and applies, another package's theme offers its store
 * page instead; more themes page in and open their detail; a preview list with another
 * picture counts as changed.
 */
@RunWith(AppRunner.class)
public class ThemeStoreTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws InterruptedException {
        ContentServer.start();
        host.awaitInit();
    }

    /** The preview pages the detail screen shows. */
    static int pages(ThemeDetailActivity activity) {
        ViewGroup pages = activity.findViewById(R.id.image_container);
        return pages == null ? 0 : pages.getChildCount();
    }

    private static List<ThemeImgMode> pictures(String... names) {
        List<ThemeImgMode> pictures = new ArrayList<>();
        for (String name : names) {
            ThemeImgMode picture = new ThemeImgMode();
            picture.guidePath = "http://api.example/files/img/" + name;
            pictures.add(picture);
        }
        return pictures;
    }

    @Test
    public void previewsWithAnotherPictureCountAsChanged() {
        ThemePreviewManager previews = new ThemePreviewManager();
        assertTrue(previews.hasChanged(pictures("a.png", "b.png"), pictures("a.png", "c.png")));
        assertFalse(previews.hasChanged(pictures("a.png", "b.png"), pictures("a.png", "b.png")));
    }

    @Test
    public void detailShowsPreviewsAndApplies() {
        // A push names the theme by its package only; the detail is then loaded.
        ThemeBean theme = new ThemeBean();
        theme.pkgName = host.app.getPackageName();
        ThemeDetailActivity activity = (ThemeDetailActivity) host.start(new Intent(host.app, ThemeDetailActivity.class)
                .putExtra("theme_info", theme).putExtra("theme_type", 3));
        host.await(() -> pages(activity) == 2);
        assertEquals(2, pages(activity));

        View apply = activity.findViewById(R.id.bt_wallpaper_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        host.await(activity::isFinishing);
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream()
                .anyMatch(intent -> "action_icon_change".equals(intent.getAction())));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherPackageThemeIsLoadedAndOffersItsStorePage() {
        ThemeBean theme = new ThemeBean();
        theme.pkgName = "lwp.example.theme.forest";
        ThemeDetailActivity activity = (ThemeDetailActivity) host.start(new Intent(host.app, ThemeDetailActivity.class)
                .putExtra("theme_info", theme).putExtra("theme_type", 2));
        host.await(() -> pages(activity) == 1);
        assertEquals(1, pages(activity));
        Button apply = activity.findViewById(R.id.bt_wallpaper_apply);
        assertEquals(activity.getString(R.string.download_for_free), apply.getText().toString());
        apply.performClick();
        host.settle();
        Intent store = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString()
                .startsWith("https://play.google.com/store/apps/details?id=lwp.example.theme.forest"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreThemesPageInAndOpen() {
        MoreAppActivity activity = (MoreAppActivity) host.start(new Intent(host.app, MoreAppActivity.class));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        host.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        ThemeMoreFragment fragment = (ThemeMoreFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.onLoadMore(fragment.swipeToLoadLayout);
        host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lwp.example.theme.forest", ((ThemeBean) next.getParcelableExtra("theme_info")).pkgName);
    }
}
