// Stand-in for Play Billing 3.x: connects and answers unpaid. Not the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A billing client that connects at once and answers as for a user who has bought nothing: no
 * purchases, each product asked for listed at the plain price LISTED_PRICE, and every purchase flow
 * ends with BILLING_UNAVAILABLE. Only a test may give the user purchases, with setPurchasesForTest;
 * the app never calls it.
 */
public final class BillingClient {
    /** Codes of BillingResult.getResponseCode. */
    public @interface BillingResponseCode {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    /** Purchases by type ("inapp" or "subs"), set only by tests. */
    private static final Map<String, List<Purchase>> purchasesForTest = new HashMap<>();

    /** The price the stand-in lists every product at. */
    static final String LISTED_PRICE = "$1.99";

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test-only: the purchases of type skuType that queryPurchases returns from now on. */
    public static void setPurchasesForTest(String skuType, List<Purchase> purchases) {
        synchronized (purchasesForTest) {
            purchasesForTest.put(skuType, new ArrayList<>(purchases));
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (purchasesForTest) {
            List<Purchase> held = purchasesForTest.get(skuType);
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""),
                    held == null ? new ArrayList<>() : new ArrayList<>(held));
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skusList) {
            try {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.skuType)
                        .put("price", LISTED_PRICE).toString()));
            } catch (JSONException e) {
                Log.e("BillingClient", "details for " + sku, e);
            }
        }
        Log.d("BillingClient", details.size() + " details for " + params.skusList + " (" + params.skuType + ")");
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** Fails as the library does: the result goes to the PurchasesUpdatedListener and back to the caller. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable");
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (purchasesForTest) {
            for (List<Purchase> held : purchasesForTest.values()) {
                for (Purchase purchase : held) {
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        purchase.acknowledge();
                        code = BillingResponseCode.OK;
                    }
                }
            }
        }
        BillingResult result = new BillingResult(code, "");
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
