package com.bp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ToastUtils;
import com.bp.util.billing.BillingManager;

import live.wallpaper.t910000812.R;

/**
 * The premium offer: the yearly, monthly and one-time plans with their store prices
 * (BillingPriceListener); a tap on a plan starts its purchase.
 */
public class BillingActivity extends AppCompatActivity implements View.OnClickListener, BillingManager.PurchaseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_billing);
        findViewById(R.id.store_billing_close).setOnClickListener(this);
        findViewById(R.id.rl_year).setOnClickListener(this);
        findViewById(R.id.ll_month).setOnClickListener(this);
        findViewById(R.id.ll_member).setOnClickListener(this);
        BillingManager.setPurchaseListener(this);
        BillingManager.loadSkuDetails(new BillingPriceListener(this));
    }

    /** The yearly plan, once priced, is the one offered first. */
    final void onYearPriceShown() {
        findViewById(R.id.rl_year).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        SkuDetails skuDetails = null;
        switch (v.getId()) {
            case R.id.store_billing_close:
                finish();
                return;
            case R.id.rl_year:
                skuDetails = BillingManager.getBillingModel().getYear().getSkuDetails();
                break;
            case R.id.ll_month:
                skuDetails = BillingManager.getBillingModel().getMonth().getSkuDetails();
                break;
            case R.id.ll_member:
                skuDetails = BillingManager.getBillingModel().getMember().getSkuDetails();
                break;
        }
        if (skuDetails != null) {
            EventTracker.trackEvent("Billing", "buy_click", "", 0);
            BillingManager.launchPurchase(this, skuDetails);
        }
    }

    @Override
    public void onPurchased(Purchase purchase) {
        ToastUtils.showStringRes(R.string.store_billing_done);
        finish();
    }

    @Override
    public void onPending(Purchase purchase) {
        Logger.logInfo("billing pending: " + purchase.getPurchaseToken());
    }

    @Override
    public void onCanceled() {
        Logger.logInfo("billing canceled");
    }

    @Override
    public void onError(String msg) {
        Logger.logInfo("billing error: " + msg);
    }

    @Override
    protected void onDestroy() {
        BillingManager.setPurchaseListener(null);
        super.onDestroy();
    }
}
