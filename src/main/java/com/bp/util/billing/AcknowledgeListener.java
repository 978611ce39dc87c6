/*
 * Response callback for purchase acknowledgement requests. Whatever the result, it logs the
 * response code and debug message and does nothing more.
 */
package com.bp.util.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final BillingApi billingApi;

    AcknowledgeListener(BillingApi billingApi) {
        this.billingApi = billingApi;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d("BillingApi", "purchase is not acknowledged : code = " + billingResult.getResponseCode() + ", msg = " + billingResult.getDebugMessage());
    }
}
