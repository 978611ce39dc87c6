package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.BpApplication;
import com.bp.util.billing.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Collections;

import live.wallpaper.t910000812.R;
import server.ContentServer;

/**
 * A spin of the lucky box shows the reward the server picks, and applying it opens the
 * screen that the reward's type names.
 */
@RunWith(AppRunner.class)
public class LuckyBoxTest {

    @Test
    public void spinShowsTheServersRewardAndApplyOpensIt() {
        ContentServer.start();
        AppHost host = new AppHost();
        LuckyBoxActivity box = (LuckyBoxActivity) host.start(new Intent(host.app, LuckyBoxActivity.class));
        host.await(() -> box.rewardModel != null);
        assertNotNull(box.rewardModel);

        box.findViewById(R.id.iv_go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, box.findViewById(R.id.lucky_box_result).getVisibility());

        int type = box.rewardModel.type;
        box.findViewById(R.id.reward_apply).performClick();
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        // The server's rewards: a wallpaper (0, 1), a theme (3) or an app on the Play Store (4).
        String expected = type <= 1 ? "com.bp.activity.ActMainActivity" : type == 3 ? ThemeListActivity.class.getName() : null;
        if (expected != null) {
            assertEquals(expected, opened.getComponent().getClassName());
        } else {
            assertNotNull(opened.getData());
        }
    }

    @Test
    public void memberSeesTheRewardOnASpinThatOffersAnAd() throws Exception {
        BillingClient.setPurchasesForTest("subs", Collections.singletonList(new Purchase("{\"purchaseToken\":\"t\"}", "")));
        ContentServer.start();
        AppHost host = new AppHost();
        host.awaitInit();
        host.settle();
        assertTrue(BillingManager.isMember());

        // The second spin of each three lets a loaded ad go before the reward; members load none.
        BpApplication.appVersion = 1;
        LuckyBoxActivity box = (LuckyBoxActivity) host.start(new Intent(host.app, LuckyBoxActivity.class));
        host.await(() -> box.rewardModel != null);
        box.findViewById(R.id.iv_go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, box.findViewById(R.id.lucky_box_result).getVisibility());
    }
}
