package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bp.request.JsonRequest;
import com.bp.request.VersionCheckRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * The store's version check (VersionCheckRequest with the app's package and versionCode, answered
 * into AppInfoCallback) against the content server: an older version lights the red dot, the
 * current one or an unknown package does not.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckServerTest {
    /** The app's callback, also noting that the answer arrived. */
    static class Callback extends AppInfoCallback {
        boolean answered;

        Callback(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess2(String result) {
            super.onSuccess2(result);
            answered = true;
        }
    }

    @Before
    public void setUp() {
        ContentServer.start();
    }

    private int redDotAfterCheck(String pkgName, String versionCode) throws InterruptedException {
        ActMainActivity activity = Robolectric.buildActivity(ActMainActivity.class).get();
        activity.redDot = new ImageView(RuntimeEnvironment.getApplication());
        activity.redDot.setVisibility(View.GONE);
        Callback callback = new Callback(activity);
        JsonRequest request = new VersionCheckRequest();
        request.params.put("pkgName", pkgName);
        request.params.put("versionCode", versionCode);
        request.load(callback);
        for (int i = 0; i < 500 && !callback.answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(callback.answered);
        return activity.redDot.getVisibility();
    }

    @Test
    public void olderVersionHearsOfTheNewOne() throws InterruptedException {
        assertEquals(View.VISIBLE, redDotAfterCheck("live.wallpaper.t910000812", "201500"));
    }

    @Test
    public void currentVersionOrUnknownPackageHearsNothing() throws InterruptedException {
        assertEquals(View.GONE, redDotAfterCheck("live.wallpaper.t910000812", "201599"));
        assertEquals(View.GONE, redDotAfterCheck("app.example.unknown", "1"));
    }
}
