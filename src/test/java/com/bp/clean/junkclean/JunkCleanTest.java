package com.bp.clean.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.clean.model.JunkGroup;
import com.bp.util2.SizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import live.wallpaper.t910000812.R;

@RunWith(AppRunner.class)
public class JunkCleanTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        // The manager and its app list live for the process; each test starts from a new one.
        ReflectionHelpers.setStaticField(JunkCleanManager.class, "instance", null);
    }

    @Test
    public void scanListsJunkByGroupAndCleaningFreesIt() throws IOException, InterruptedException {
        install("com.example.game", 0, 5_000_000L);
        install("com.example.tiny", 0, 24_576L);
        install("com.example.maps", ApplicationInfo.FLAG_SYSTEM, 0L);
        File apk = file("Download/old-game.apk", 300_000);
        File nested = file("Download/apps/tool.apk", 200_000);
        File photo = file("DCIM/photo.jpg", 1000);
        ActivityManager am = (ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.game", 11, new String[]{"com.example.game"}),
                new ActivityManager.RunningAppProcessInfo("com.example.maps", 12, new String[]{"com.example.maps"})));

        JunkCleanActivity junk = (JunkCleanActivity) host.start(
                new Intent(host.app, JunkCleanActivity.class).putExtra("fromleft", true));
        host.pass(3000);

        // caches over 24 KiB, the APK files, and the running user app
        assertEquals(3, junk.junkGroups.size());
        JunkGroup caches = junk.junkGroups.get(0);
        assertEquals(junk.getString(R.string.clean_group_cache), caches.getName());
        assertEquals(1, caches.getChildren().size());
        assertEquals(5_000_000L, caches.getTotalSize());
        assertEquals(junk.getString(R.string.clean_group_apk), junk.junkGroups.get(1).getName());
        assertEquals(500_000L, junk.junkGroups.get(1).getTotalSize());
        assertEquals(1, junk.junkGroups.get(2).getChildren().size());
        assertEquals("com.example.game", junk.junkGroups.get(2).getChildren().get(0).name);
        assertEquals(SizeFormatter.format(5_500_000L), text(junk, R.id.clean_junk_size));
        assertTrue(junk.findViewById(R.id.clean_junk_list).isShown());

        junk.findViewById(R.id.clean_junk_action).performClick();
        host.pass(3000);
        Activity result = host.follow(Duration.ZERO);

        assertFalse(apk.exists());
        assertFalse(nested.exists());
        assertTrue(photo.exists());
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(BackgroundDoSomethingService.class.getName(),
                shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(junk).getResultCode());
        assertEquals(5_500_000L, shadowOf(junk).getResultIntent().getLongExtra("cleansize", 0));
        assertEquals(result.getString(R.string.clean_result_size, SizeFormatter.format(5_500_000L)),
                text(result, R.id.clean_result_size));
    }

    @Test
    public void nothingFoundCleansNothing() throws InterruptedException {
        JunkCleanActivity junk = (JunkCleanActivity) host.start(new Intent(host.app, JunkCleanActivity.class));
        host.pass(3000);
        assertTrue(junk.junkGroups.isEmpty());

        junk.findViewById(R.id.clean_junk_action).performClick();
        host.pass(1000);
        Activity result = host.follow(Duration.ZERO);

        assertEquals(result.getString(R.string.junk_clean_already), text(result, R.id.clean_result_size));
    }

    private void install(String packageName, int flags, long cacheBytes) {
        host.installPackage(packageName, flags);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "cacheBytes", cacheBytes);
        shadowOf(host.app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    private static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
