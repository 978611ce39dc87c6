/*
 * Turns connection events into a MembershipCallback answer. A failure reports non-member. A
 * success first posts the subscription report and then answers with isMember. With a null
 * callback, only the report is sent.
 */
package com.bp.util.billing;

final class InitCallbackAdapter implements BillingApi.InitListener {
    final BillingManager.MembershipCallback listener;

    InitCallbackAdapter(BillingManager.MembershipCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectFailed() {
        if (listener != null) {
            listener.onResult(false);
        }
    }

    @Override
    public void onConnected() {
        BillingManager.reportSubscription();
        if (listener != null) {
            listener.onResult(BillingManager.isMember());
        }
    }
}
