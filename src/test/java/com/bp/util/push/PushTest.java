package com.bp.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.activity.ActMainActivity;
import com.bp.activity.NotifyJumpActivity;
import com.bp.launcher.activity.GameActivity;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A push for a theme, a game and a wallpaper each posts a notification whose tap opens
 * that screen; a message without a known type opens nothing.
 */
@RunWith(AppRunner.class)
public class PushTest {
    private final AppHost host = new AppHost();

    /** Hands the message to the app's MESSAGING_EVENT service as the platform does. */
    private Notification push(String type, String content) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(host.app.getPackageName())
                .putExtra("type", type).putExtra("content", content);
        ServiceInfo owner = host.app.getPackageManager().resolveService(message, 0).serviceInfo;
        assertEquals(YFirebaseMessagingService.class.getName(), owner.name);
        Robolectric.buildService(YFirebaseMessagingService.class, message.setClassName(owner.packageName, owner.name)).create().startCommand(0, 1);
        host.settle();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    /** Taps the push's notification and returns the screen its landing activity opens. */
    private Intent pushAndTap(String type, String content) throws PendingIntent.CanceledException {
        push(type, content).contentIntent.send();
        host.start(shadowOf(host.app).getNextStartedActivity());
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void pushesOpenThemeGameAndWallpaper() throws PendingIntent.CanceledException {
        Intent theme = pushAndTap("101", "{\"pkgName\":\"theme.example.ocean\"}");
        assertEquals(ThemeDetailActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("theme.example.ocean", ((ThemeBean) theme.getParcelableExtra("theme_info")).pkgName);

        Intent game = pushAndTap("102", "{\"webUrl\":\"https://games.example/random/play\"}");
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("https://games.example/random/play", game.getStringExtra("url"));

        Intent wallpaper = pushAndTap("103", "{\"pkgName\":\"lwp.example.ocean\"}");
        assertEquals(ActMainActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals("{\"pkgName\":\"lwp.example.ocean\"}", wallpaper.getStringExtra("content"));
    }

    @Test
    public void messagesWithoutAKnownTypeOpenNothing() {
        assertNull(push("0", "{}"));
        assertNull(push("theme", "{}"));
        host.start(new Intent(host.app, NotifyJumpActivity.class).putExtra("notify_push_type", 999));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
