package com.bp.module.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.IconPaths;
import com.bp.model.ThemeBean;
import com.bp.resource.ThemePreviewManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The app's own theme while the content server is down: its previews and icon pack come
 * from the bundled assets.
 */
@RunWith(AppRunner.class)
public class ThemePreviewOfflineTest {

    @Test
    public void ownThemeShowsTheBundledPreviews() throws InterruptedException {
        AppHost host = new AppHost();
        host.awaitInit();
        ThemeBean theme = new ThemeBean();
        theme.pkgName = host.app.getPackageName();
        ThemeDetailActivity activity = (ThemeDetailActivity) host.start(new Intent(host.app, ThemeDetailActivity.class)
                .putExtra("theme_info", theme).putExtra("theme_type", 3));
        host.await(() -> ThemeStoreTest.pages(activity) == 2);
        assertEquals(2, ThemeStoreTest.pages(activity));
        assertTrue(new File(new ThemePreviewManager().getLocalPath("http://api.example/files/img/theme_ocean_home.png")).isFile());
        assertTrue(new File(IconPaths.getIconsDir("neon_2"), "lwp_neon_2_path.svg").isFile());
    }
}
