package com.bp.launcher.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.bp.AppHost;
import com.bp.AppRunner;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * Version check: the home screen asks the server at start; only a newer version there
 * brings up the update popup.
 */
@RunWith(AppRunner.class)
public class VersionCheckTest {
    private final AppHost host = new AppHost();

    /** Whether the latest popup shown is the update popup, after the check had time to answer. */
    private boolean updatePopupShown() {
        for (int i = 0; i < 3; i++) {
            host.settle();
        }
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        return popup != null && popup.isShowing()
                && popup.getContentView().findViewById(R.id.home2_version_update) != null;
    }

    @Test
    public void newerVersionShowsUpdatePopupEqualDoesNot() throws InterruptedException {
        ContentServer.start();
        // The server holds the installed version (201599): the check at start finds nothing newer.
        HomeActivity home = HomeScreenTest.openHome(host);
        home.checkVersion();
        assertFalse(updatePopupShown());

        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionCode = 201500;
        home.checkVersion();
        assertTrue(updatePopupShown());
    }
}
