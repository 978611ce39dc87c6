package com.bp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.activity.GameActivity;
import com.bp.launcher.activity.HomeActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A "com.bp.notify.click" broadcast, sent while the home is on top, opens the screen of its
 * click type.
 */
@RunWith(AppRunner.class)
public class NotifyClickTest {
    private final AppHost host = new AppHost();

    @Test
    public void gameClickOpensTheGame() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(host.app, HomeActivity.class);
        shadowOf((ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        host.app.sendBroadcast(new Intent("com.bp.notify.click").setPackage(host.app.getPackageName()).putExtra("click_type", 4));
        host.settle();

        Intent opened = shadowOf(host.app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
    }
}
