/*
 * Fills the purchase screen with subscription prices as the billing manager reports each product's
 * details. Each callback reveals its row and writes "price / title", with the title taken from the
 * billing model. A null detail leaves its row hidden. The yearly callback also derives a per-month
 * figure and then tells the activity that the yearly price is shown.
 */
package com.bp.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.bp.util.billing.BillingManager;

import live.wallpaper.t910000812.R;

class BillingPriceListener implements BillingManager.SkuDetailsCallback {
    final BillingActivity activity;

    BillingPriceListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYearDetails(SkuDetails skuDetail) {
        if (skuDetail == null) {
            return;
        }
        activity.findViewById(R.id.rl_year).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.tv_year)).setText(skuDetail.getPrice() + " / " + BillingManager.getBillingModel().getYear().getTitle());
        // Takes the text after the first "$" as a number and divides it by 12, e.g. "$11.99" gives
        // about 0.9992. A price with no "$" or a non-numeric tail throws, and the catch hides the
        // monthly line.
        try {
            ((TextView) activity.findViewById(R.id.tv_year_mouth)).setText("($" + Float.parseFloat(skuDetail.getPrice().split("\\$")[1]) / 12f + " / Month)");
        } catch (Exception e) {
            Log.e("BillingActivity", "e = " + e.toString());
            activity.findViewById(R.id.tv_year_mouth).setVisibility(View.GONE);
        }
        // Called even when the per-month line was hidden, because the yearly row itself is visible
        // by then.
        activity.onYearPriceShown();
    }

    @Override
    public void onMonthDetails(SkuDetails skuDetail) {
        if (skuDetail == null) {
            return;
        }
        activity.findViewById(R.id.ll_month).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.tv_month)).setText(skuDetail.getPrice() + " / " + BillingManager.getBillingModel().getMonth().getTitle());
    }

    @Override
    public void onMemberDetails(SkuDetails skuDetail) {
        if (skuDetail == null) {
            return;
        }
        activity.findViewById(R.id.ll_member).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.tv_member)).setText(skuDetail.getPrice() + " / " + BillingManager.getBillingModel().getMember().getTitle());
    }
}
