package com.bp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.util.EventTracker;
import com.bp.util.PrefsUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import server.ContentServer;

/**
 * Below Android O the app's start brings up the keep-alive pair, which bind each other;
 * an event the app tracks reaches the events server with the session and app it came from, unless
 * the upload switch is off.
 */
@RunWith(AppRunner.class)
public class BackgroundServicesTest {
    private final AppHost host = new AppHost();

    @Test
    public void keepAlivePairBindsEachOther() {
        // The app's start, as below Android O where the pair runs (the app reads Build.VERSION.SDK_INT;
        // Robolectric's older SDKs have no SQLite on this machine).
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        ServiceStarter.startServices(host.app);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        host.settle();
        Map<String, ServiceController<? extends Service>> pair = new HashMap<>();
        Intent started;
        while ((started = shadowOf(host.app).getNextStartedService()) != null) {
            ComponentName name = started.getComponent();
            if (name.getClassName().equals(LocalService.class.getName())) {
                pair.put(name.getClassName(), Robolectric.buildService(LocalService.class, started).create());
            } else if (name.getClassName().equals(RemoteService.class.getName())) {
                pair.put(name.getClassName(), Robolectric.buildService(RemoteService.class, started).create());
            }
        }
        assertEquals(2, pair.size());
        // The platform hands a binding client the service's own binder.
        for (ServiceController<? extends Service> service : pair.values()) {
            ComponentName name = new ComponentName(host.app, service.get().getClass());
            shadowOf(host.app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent().setComponent(name), name, service.get().onBind(null));
        }
        for (ServiceController<? extends Service> service : pair.values()) {
            service.startCommand(0, 1);
        }
        host.settle();

        assertEquals(2, shadowOf(host.app).getBoundServiceConnections().size());
        assertEquals(2, ShadowLog.getLogsForTag("bpset").stream()
                .filter(log -> log.msg.contains("bind service success")).count());
    }

    @Test
    public void trackedEventReachesTheServerUnlessSwitchedOff() throws InterruptedException {
        ContentServer server = ContentServer.start();
        PrefsUtils.putBoolean(host.app, "sp_key_wallpaper_upload_info", false);
        EventTracker.trackEvent("Notify_service", "notify_boost_click", "", 0L);
        PrefsUtils.putBoolean(host.app, "sp_key_wallpaper_upload_info", true);
        EventTracker.trackEvent("Notify_service", "notify_game_click", "", 0L);
        JsonObject event = null;
        for (int i = 0; i < 100 && event == null; i++) {
            Thread.sleep(50);
            event = server.events().stream().filter(e -> "notify_game_click".equals(e.get("action").getAsString()))
                    .findFirst().orElse(null);
        }
        assertEquals("Notify_service", event.get("category").getAsString());
        assertEquals(host.app.getPackageName(), event.get("pkgName").getAsString());
        assertEquals(PrefsUtils.getString3(host.app, "sid", ""), event.get("sid").getAsString());
        assertTrue(event.get("appVersion").getAsString().startsWith("V"));
        assertFalse(server.events().stream().anyMatch(e -> "notify_boost_click".equals(e.get("action").getAsString())));
    }
}
