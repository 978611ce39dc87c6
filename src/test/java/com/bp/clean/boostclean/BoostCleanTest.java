package com.bp.clean.boostclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.format.Formatter;
import android.widget.TextView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.wallpaper.t910000812.R;

@RunWith(AppRunner.class)
@Config(shadows = BoostCleanTest.FreeingActivityManager.class)
public class BoostCleanTest {
    static final long PROCESS_MEMORY = 50L * 1024 * 1024;

    /** Android frees a killed process's memory: the shadow records the kill and adds it to availMem. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            super.killBackgroundProcesses(packageName);
            killed.add(packageName);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            info.totalMem = 4096L * 1024 * 1024;
            info.availMem = 1024L * 1024 * 1024 + killed.size() * PROCESS_MEMORY;
            setMemoryInfo(info);
        }
    }

    private final AppHost host = new AppHost();

    @Before
    public void setUp() {
        FreeingActivityManager.killed.clear();
        host.installPackage("com.example.chat", 0);
        host.installPackage("com.example.dialer", ApplicationInfo.FLAG_SYSTEM);
        ActivityManager am = (ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4096L * 1024 * 1024;
        info.availMem = 1024L * 1024 * 1024;
        shadowOf(am).setMemoryInfo(info);
        shadowOf(am).setProcesses(Arrays.asList(process(host.app.getPackageName(), 1),
                process("com.example.chat", 2), process("com.example.dialer", 3), process("system", 4)));
    }

    @Test
    public void boostFromLeftPageKillsBackgroundAppsAndReturnsMemoryFreed() throws InterruptedException {
        BoostCleanActivity boost = (BoostCleanActivity) host.start(
                new Intent(host.app, BoostCleanActivity.class).putExtra("fromleft", true));
        host.pass(200);
        // the spin has started the boost; its thread gets real time before the spin may end
        for (int i = 0; i < 10 && boost.cleanSize == 0; i++) {
            host.settle();
        }
        host.pass(5000);
        host.settle();

        assertEquals(Arrays.asList("com.example.chat"), FreeingActivityManager.killed);
        assertTrue(boost.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(boost).getResultCode());
        assertEquals(PROCESS_MEMORY, shadowOf(boost).getResultIntent().getLongExtra("cleansize", -1));
        String released = Formatter.formatFileSize(boost, PROCESS_MEMORY) + boost.getString(R.string.boost_released);
        assertEquals(released, ((TextView) boost.findViewById(R.id.clean_boost_result)).getText().toString());
    }

    @Test
    public void boostSoonAfterTheLastOneKillsNothingAndReportsOptimal() throws InterruptedException {
        SettingsManager.getInstance().setBoostLastTime(System.currentTimeMillis() - 60 * 1000L);
        Activity boost = host.start(new Intent(host.app, BoostCleanActivity.class).putExtra("fromleft", true));
        host.pass(2000);
        host.settle();

        assertTrue(FreeingActivityManager.killed.isEmpty());
        assertTrue(boost.isFinishing());
        assertEquals(0L, shadowOf(boost).getResultIntent().getLongExtra("cleansize", -1));
        assertEquals(boost.getString(R.string.optimal_now),
                ((TextView) boost.findViewById(R.id.clean_boost_result)).getText().toString());
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        return new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{name});
    }
}
