// Stand-in for Play Billing 3.x: connects and answers unpaid. Not the real library.
package com.android.billingclient.api;

/**
 * Told when the connection to the billing service is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
