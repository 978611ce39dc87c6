package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.util.billing.BillingManager;

import java.time.Duration;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * Buy premium: the theme list's billing button opens the plans with the store's prices;
 * a purchase the billing service does not complete leaves the user unpaid.
 */
@RunWith(AppRunner.class)
public class PremiumTest {
    private final AppHost host = new AppHost();

    @Test
    public void plansShowPricesAndPurchaseStaysUnpaid() throws InterruptedException {
        ContentServer.start();
        host.awaitInit();
        host.settle();

        ThemeListActivity list = (ThemeListActivity) host.start(new Intent(host.app, ThemeListActivity.class));
        list.findViewById(R.id.iv_billing).performClick();
        BillingActivity billing = (BillingActivity) host.follow(Duration.ZERO);
        host.settle();

        // The stand-in's price with the billing server's titles.
        assertEquals("$1.99 / Yearly membership", ((TextView) billing.findViewById(R.id.tv_year)).getText().toString());
        assertEquals("$1.99 / Monthly membership", ((TextView) billing.findViewById(R.id.tv_month)).getText().toString());
        assertEquals("$1.99 / Lifetime membership", ((TextView) billing.findViewById(R.id.tv_member)).getText().toString());
        assertEquals(View.VISIBLE, billing.findViewById(R.id.ll_member).getVisibility());
        assertTrue(billing.findViewById(R.id.rl_year).isSelected());

        billing.findViewById(R.id.rl_year).performClick();
        host.settle();
        assertFalse(billing.isFinishing());
        assertFalse(BillingManager.isMember());
    }
}
