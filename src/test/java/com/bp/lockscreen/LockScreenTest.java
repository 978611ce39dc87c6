package com.bp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.download.db.DownloadDatabase;
import com.bp.widget.SwipeBackLayout;

import java.time.Duration;

import org.cocos2dx.lib.IResourceLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Below Android O, with config.locker_switch "1", the lock screen comes up on screen-on
 * with the locker's scene and is swiped away; with the switch off the screen turns on unlocked.
 */
@RunWith(AppRunner.class)
public class LockScreenTest {
    private final AppHost host = new AppHost();

    private void switchLocker(String value) {
        ((DownloadDatabase) DownloadDatabase.getInstance(host.app)).getWritableDatabase().execSQL(
                "insert or replace into config(id, locker_switch, locker_path) values(?, ?, ?)",
                new Object[]{"0", value, "/data/lock/scene"});
    }

    /**
     * Plays the platform below Android O, where the lock runs (the app reads Build.VERSION.SDK_INT;
     * Robolectric's older SDKs have no SQLite on this machine): the user unlocks the phone, the
     * started lock service runs, then the screen turns on.
     */
    private Intent screenOn() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            return userPresentThenScreenOn();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private Intent userPresentThenScreenOn() {
        host.app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        host.settle();
        Intent started;
        while ((started = shadowOf(host.app).getNextStartedService()) != null) {
            if (LockAndUnLockScreenService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(LockAndUnLockScreenService.class, started).create().startCommand(0, 1);
            }
        }
        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        host.settle();
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void lockShowsOnScreenOnAndSwipesAway() {
        switchLocker("1");
        Intent lock = screenOn();
        assertNotNull(lock);
        assertEquals(ActLockScreen.class.getName(), lock.getComponent().getClassName());

        Activity screen = host.start(lock);
        host.settle();
        assertEquals("/data/lock/scene", IResourceLoader.NULL.resPath);
        // The user drags the lock down past a quarter of its height and lets go.
        SwipeBackLayout layout = (SwipeBackLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenTurnsOnUnlockedWhenSwitchedOff() {
        switchLocker("0");
        assertNull(screenOn());
    }
}
