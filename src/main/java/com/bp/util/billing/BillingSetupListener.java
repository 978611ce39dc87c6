/*
 * Receives the outcome of one BillingApi connection attempt. It keeps the connected and connecting
 * flags in step and forwards the result to that attempt's optional InitListener. Setup code 0
 * counts as connected; any other code, or a later service disconnect, marks the client
 * disconnected.
 */
package com.bp.util.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingSetupListener implements BillingClientStateListener {
    final BillingApi billingApi;
    final BillingApi.InitListener listener;

    BillingSetupListener(BillingApi billingApi, BillingApi.InitListener listener) {
        this.billingApi = billingApi;
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.d("BillingApi", "onBillingSetupFinished : code = " + result.getResponseCode() + ", msg = " + result.getDebugMessage());
        if (result.getResponseCode() == 0) {
            billingApi.connected = true;
            if (listener != null) {
                listener.onConnected();
            }
        } else {
            billingApi.connected = false;
            if (listener != null) {
                listener.onConnectFailed();
            }
        }
        // Cleared for both outcomes, so ensureConnected stops treating an attempt as pending.
        billingApi.connecting = false;

        if (billingApi.connected) {
            // isSubscriptionSupported goes through ensureConnected, which now passes because
            // connecting was just cleared; its result is only logged.
            Log.d("BillingApi", "is support : " + billingApi.isSubscriptionSupported());
        }
        Log.d("BillingApi", billingApi.connected ? "contented" : "content failed");
    }

    @Override
    public void onBillingServiceDisconnected() {
        // This can follow an earlier successful setup, so the same InitListener may get
        // onConnectFailed after onConnected. The next BillingApi query will start a reconnect.
        Log.e("BillingApi", "disconnected");
        billingApi.connected = false;
        billingApi.connecting = false;
        if (listener != null) {
            listener.onConnectFailed();
        }
    }
}
