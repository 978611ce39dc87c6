package com.bp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.activity.HomeActivity;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The home brings up the toolbar notification when the app may post notifications; each of
 * its buttons opens the home with the button's type.
 */
@RunWith(AppRunner.class)
public class NotificationToolbarTest {
    private final AppHost host = new AppHost();

    @Test
    public void toolbarShowsAndEachButtonOpensTheHome() {
        // The user allows the app's notifications; the home comes up.
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        host.start(new Intent(host.app, HomeActivity.class));
        Intent started = shadowOf(host.app).getNextStartedService();
        while (started != null && !NotifyUiService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(host.app).getNextStartedService();
        }
        assertNotNull(started);
        Robolectric.buildService(NotifyUiService.class, started).create().startCommand(0, 1);

        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification);
        View bar = notification.contentView.apply(host.app, new FrameLayout(host.app));
        int[][] buttons = {{R.id.ll_action_wallpaper, 1}, {R.id.ll_action_icon, 2}, {R.id.ll_action_emoji, 3},
                {R.id.ll_action_game, 4}, {R.id.ll_action_boost, 5}, {R.id.ll_action_setting, 6}};
        for (int[] button : buttons) {
            bar.findViewById(button[0]).performClick();
            Intent opened = shadowOf(host.app).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(button[1], opened.getIntExtra("notify_click_type", 0));
        }
    }
}
