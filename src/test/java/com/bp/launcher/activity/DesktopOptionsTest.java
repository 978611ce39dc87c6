package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.desktop.env.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The desktop's options, shown by a long press on the desktop: Widget adds a clock, Remove
 * drops the page shown once confirmed, Lock locks the desktop. Its own class, as they change the
 * desktop that the home screen's other tests start from.
 */
@RunWith(AppRunner.class)
public class DesktopOptionsTest {

    @Test
    public void desktopOptionsActOnTheDesktop() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = HomeScreenTest.openHome(host);
        ViewGroup first = home.getDesktop().getCurrentPage();
        int views = first.getChildCount();
        HomeScreenTest.pickOption(home, 1, 0);
        assertEquals("Widget adds a clock", views + 1, first.getChildCount());

        home.getDesktop().setCurrentItem(1, false);
        HomeScreenTest.pickOption(home, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Remove drops the page", 1, home.getDesktop().getPages().size());

        HomeScreenTest.pickOption(home, 0, 2);
        assertTrue(AppEnvironment.getInstance().isDesktopLocked());
    }
}
