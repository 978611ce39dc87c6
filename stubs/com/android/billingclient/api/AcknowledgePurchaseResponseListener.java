// Stand-in for Play Billing 3.x: connects and answers unpaid. Not the real library.
package com.android.billingclient.api;

/**
 * Receives the answer of BillingClient.acknowledgePurchase.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
