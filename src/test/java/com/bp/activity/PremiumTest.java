package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.util.billing.BillingManager;

import java.time.Duration;

import live.wallpaper.t910000812.R;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * Buy premium (job 38): the theme list's billing button opens the plans with the store's prices;
 * a purchase the billing service does not complete leaves the user unpaid.
 */
@RunWith(AppRunner.class)
public class PremiumTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        BillingClient.setSkuDetailsForTest("sku_year", null);
        BillingClient.setSkuDetailsForTest("sku_month", null);
    }

    @Test
    public void plansShowPricesAndPurchaseStaysUnpaid() throws InterruptedException, JSONException {
        ContentServer.start();
        host.awaitInit();
        BillingClient.setSkuDetailsForTest("sku_year", new SkuDetails("{\"productId\":\"sku_year\",\"price\":\"$23.88\"}"));
        BillingClient.setSkuDetailsForTest("sku_month", new SkuDetails("{\"productId\":\"sku_month\",\"price\":\"$2.99\"}"));
        host.settle();

        ThemeListActivity list = (ThemeListActivity) host.start(new Intent(host.app, ThemeListActivity.class));
        list.findViewById(R.id.iv_billing).performClick();
        BillingActivity billing = (BillingActivity) host.follow(Duration.ZERO);
        host.settle();

        assertTrue(((TextView) billing.findViewById(R.id.tv_year)).getText().toString().startsWith("$23.88 / "));
        assertTrue(((TextView) billing.findViewById(R.id.tv_month)).getText().toString().startsWith("$2.99 / "));
        assertTrue(billing.findViewById(R.id.rl_year).isSelected());
        // No price for the one-time plan: its row stays hidden.
        assertEquals(View.GONE, billing.findViewById(R.id.ll_member).getVisibility());

        billing.findViewById(R.id.rl_year).performClick();
        host.settle();
        assertFalse(billing.isFinishing());
        assertFalse(BillingManager.isMember());
    }
}
