/*
 * Wraps one Play Billing client in a lazily created singleton. init2 builds the client and starts
 * connecting, and BillingSetupListener later sets the connected and connecting flags from the
 * outcome. Query and acknowledge calls first pass through ensureConnected, so before a connection
 * finishes they return null or never call their listener. launchBillingFlow skips that check.
 * handlePurchase classifies a purchase by state and asks for acknowledgement of purchased ones not
 * yet acknowledged.
 */
package com.bp.util.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingApi {

    /**
     * Stays null until init2 runs; startConnection checks for this and only logs.
     */
    private BillingClient client;
    /**
     * Public so BillingManager can read it. In this code only BillingSetupListener writes it, on
     * setup finish or disconnect.
     */
    public boolean connected = false;
    /**
     * Set when a connection attempt begins and cleared by the setup listener's callbacks. While it
     * is set, ensureConnected refuses every call.
     */
    boolean connecting = false;

    /**
     * Returns true only when connected and no attempt is pending. When idle and disconnected, it
     * starts a reconnect with no InitListener and still returns false. The current call is
     * dropped, not queued.
     */
    private boolean ensureConnected() {
        if (connecting) {
            Log.e("BillingApi", "contenting ...");
            return false;
        }
        if (!connected) {
            startConnection(null);
            Log.e("BillingApi", "Billing is not content");
            return false;
        }
        return true;
    }

    final boolean isSubscriptionSupported() {
        if (!ensureConnected()) {
            return false;
        }
        // Response code 0 is the billing library's OK, and "subscriptions" is its feature name for
        // subscription support.
        return client.isFeatureSupported("subscriptions").getResponseCode() == 0;
    }

    /**
     * Returns null both when not connected and when neither type has purchases, so callers cannot
     * tell "none" from "unavailable". A failed type is skipped: if "inapp" returns null and "subs"
     * returns 2 purchases, the result holds those 2.
     */
    public List<Purchase> queryAllPurchases() {
        if (!ensureConnected()) {
            return null;
        }
        List<Purchase> list = new ArrayList<>();
        List<Purchase> inappList = queryPurchases("inapp");
        List<Purchase> subsList = queryPurchases("subs");
        if (inappList != null) {
            list.addAll(inappList);
        }
        if (subsList != null) {
            list.addAll(subsList);
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    private BillingApi() {
    }

    public static BillingApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        public static BillingApi instance = new BillingApi();
    }

    /**
     * Must run before any other call. Calling it again replaces the client and starts a new
     * connection. The listener receives every purchase update from billing flows.
     */
    public void init2(Context app, PurchasesUpdatedListener listener, InitListener initListener) {
        BillingClient.Builder builder = BillingClient.newBuilder(app);
        builder.enablePendingPurchases();
        builder.setListener(listener);
        client = builder.build();
        startConnection(initListener);
    }

    /**
     * Callers pass null from ensureConnected and the caller's InitListener from init2; it travels
     * to BillingSetupListener with this attempt.
     */
    private void startConnection(InitListener listener) {
        connecting = true;
        if (client == null) {
            Log.e("BillingApi", "Please call init() first");
            return;
        }
        client.startConnection(new BillingSetupListener(this, listener));
    }

    /**
     * Synchronous. Returns the list only when the code is 0 and the list is non-null, so an empty
     * list with code 0 comes back as is; any other result logs and returns null.
     */
    public List<Purchase> queryPurchases(String skuType) {
        if (!ensureConnected()) {
            return null;
        }
        Purchase.PurchasesResult purchasesResult = client.queryPurchases(skuType);
        BillingResult billingResult = purchasesResult.getBillingResult();
        Log.d("BillingApi", "queryPurchases : ResponseCode = " + purchasesResult.getResponseCode() + ", skuType = " + skuType);
        List<Purchase> purchaseList = purchasesResult.getPurchasesList();
        if (billingResult.getResponseCode() == 0 && purchaseList != null) {
            Log.d("BillingApi", "queryPurchases : purchases size = " + purchaseList.size());
            return purchaseList;
        } else {
            Log.e("BillingApi", "queryPurchases : code = " + billingResult.getResponseCode() + ", msg = " + billingResult.getDebugMessage());
        }
        return null;
    }

    /**
     * The ids become the SKU list, and results arrive later on listener. When not connected,
     * listener is never called.
     */
    public void querySkuDetails(String skuType, SkuDetailsResponseListener listener, String... ids) {
        if (!ensureConnected()) {
            return;
        }
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(Arrays.asList(ids));
        builder.setType(skuType);
        client.querySkuDetailsAsync(builder.build(), listener);
    }

    /**
     * Returns true only for PURCHASED (state 1); PENDING and any other state return false. As a
     * side effect, an unacknowledged purchased item gets an asynchronous acknowledge request whose
     * result is only logged.
     */
    public boolean handlePurchase(Purchase purchase) {
        // purchase state 1: purchased, 2: pending
        if (purchase.getPurchaseState() == 1) {
            Log.d("BillingApi", "purchase state is PURCHASED");
            Log.d("BillingApi", "purchase original json : " + purchase.getOriginalJson());
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase, new AcknowledgeListener(this));
            } else {
                Log.d("BillingApi", "purchase is acknowledged");
            }
            return true;
        } else if (purchase.getPurchaseState() == 2) {
            Log.d("BillingApi", "purchase state is PENDING");
        } else {
            Log.d("BillingApi", "purchase state is " + purchase.getPurchaseState());
        }
        return false;
    }

    /**
     * The returned result's code tells only whether the flow launched; the purchase outcome
     * arrives later on the PurchasesUpdatedListener given to init2.
     */
    public BillingResult launchBillingFlow(Activity activity, SkuDetails details) {
        if (details == null) {
            Log.e("BillingApi", "skuDetails == null");
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(details);
        BillingFlowParams params = builder.build();
        BillingResult billingResult = client.launchBillingFlow(activity, params);
        Log.d("BillingApi", "launch : code = " + billingResult.getResponseCode() + ", msg = " + billingResult.getDebugMessage());
        return billingResult;
    }


    /**
     * Silently does nothing when not connected, not purchased, or already acknowledged; listener
     * is called only when a request is actually sent.
     */
    public void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        if (!ensureConnected()) {
            return;
        }
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams params = builder.build();
                client.acknowledgePurchase(params, listener);
            }
        }
    }

    /**
     * BillingSetupListener calls one method per setup result, and also calls onConnectFailed on a
     * later disconnect, so one attempt can report success and then failure.
     */
    public interface InitListener {
        void onConnectFailed();

        void onConnected();
    }
}
