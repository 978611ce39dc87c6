/*
 * Static billing facade over BillingApi. It holds the SKU model, a single purchase listener, and a
 * cached membership flag whose age is stored as a timestamp in preferences. startBilling connects
 * and routes purchase updates to the listener. On connection, InitCallbackAdapter reports to the
 * server and answers with isMember. loadSkuDetails fills the model's SKUs for launchPurchase,
 * while the server reply handled by BillingResponseHandler may replace model entries.
 */
package com.bp.util.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bp.BpApplication;
import com.bp.model.BillingModel;
import com.bp.h.http.AsyncHttp;
import com.bp.util.EventTracker;
import com.bp.util.PrefsUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {

    /**
     * Defaults to two subscription ids and one one-time id. It is package-private so
     * BillingResponseHandler can swap entries with server values.
     */
    static BillingModel billingModel = new BillingModel(new BillingModel.SkuBean("sku_month", "Month"),
            new BillingModel.SkuBean("sku_year", "Year"), new BillingModel.SkuBean("sku_member", "One-Time Purchase"));
    /**
     * Holds at most one listener; setPurchaseListener replaces it, and null turns notification
     * off.
     */
    private static PurchaseListener listener;
    // -1: unknown, 0: not a member, 1: member
    private static int memberStatus = -1;
    // how long the cached member state is trusted (21 hours)
    private static long cacheDuration = 21 * 60 * 60 * 1000L;

    public static BillingModel getBillingModel() {
        return billingModel;
    }

    /**
     * Trusts the cached status for 21 hours after the last query. With a query at time t, a call
     * at t+20h returns the cache and a call at t+22h queries again. When disconnected it returns
     * false without touching the cache. The first purchase that handlePurchase accepts, in-app or
     * subscription, makes the user a member.
     */
    public static boolean isMember() {
        Log.d("BillingManager", "memberStatus = " + memberStatus);
        if (memberStatus != -1) {
            long nowTime = System.currentTimeMillis();
            long lastTime = PrefsUtils.getLong2(BpApplication.getApplication(), "BILLING_TIME", 0L);
            Log.d("BillingManager", "nowTime = " + nowTime + ", lastTime = " + lastTime);
            // With no saved time, lastTime is 0, so the difference is the whole epoch time and the
            // cache counts as stale.
            if (nowTime - lastTime < cacheDuration) {
                Log.d("BillingManager", "return the local member state");
                return memberStatus != 0;
            }
            Log.d("BillingManager", "local member states have failed");
        }
        if (!BillingApi.getInstance().connected) {
            Log.d("BillingManager", "discontented, so isMember is false");
            return false;
        }
        // Saved before querying, so even a query that returns null caches status 0 for the next 21
        // hours.
        PrefsUtils.putLong2(BpApplication.getApplication(), "BILLING_TIME", System.currentTimeMillis());
        List<Purchase> purchases = BillingApi.getInstance().queryAllPurchases();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (BillingApi.getInstance().handlePurchase(purchase)) {
                    memberStatus = 1;
                    return true;
                }
            }
        }
        memberStatus = 0;
        return false;
    }

    /**
     * Sends the package name as JSON. A JSONException is only printed and the post still goes out.
     * The reply is merged into billingModel by BillingResponseHandler.
     */
    public static void reportSubscription() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pkgName", BpApplication.getApplication().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttp.post(BpApplication.getApplication(), "http://billing.example/v1/order/subscribe", obj.toString(), new BillingResponseHandler());
    }


    public static void init(Context context) {
        startBilling(context, null);
    }

    /**
     * Update codes: 0 means OK and 1 means user canceled. On OK, purchased items go to onPurchased
     * and every other state, not only pending, goes to onPending. Any other code sends the result
     * text to onError.
     */
    public static void startBilling(Context context, MembershipCallback callback) {
        BillingApi.getInstance().init2(context, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == 0 && purchases != null) {
                EventTracker.trackEvent("Billing", "sub_success", "", 0L);
                for (Purchase purchase : purchases) {
                    if (BillingApi.getInstance().handlePurchase(purchase)) {
                        if (listener != null) {
                            listener.onPurchased(purchase);
                            // memberStatus becomes 1 here only when a listener is registered.
                            memberStatus = 1;
                        }
                    } else {
                        if (listener != null) {
                            listener.onPending(purchase);
                        }
                    }
                }
            } else if (billingResult.getResponseCode() == 1) {
                Log.d("BillingManager", "onPurchasesUpdated : user canceled");
                EventTracker.trackEvent("Billing", "sub_user_cancel", "", 0L);
                if (listener != null) {
                    listener.onCanceled();
                }
            } else {
                Log.e("BillingManager", "onPurchasesUpdated : code = " + billingResult.getResponseCode() + ", msg = " + billingResult.getDebugMessage());
                if (listener != null) {
                    listener.onError(billingResult.toString());
                }
            }
        }, new InitCallbackAdapter(callback));
    }

    public static void setPurchaseListener(PurchaseListener listener) {
        BillingManager.listener = listener;
    }

    /**
     * Starts three independent asynchronous queries: month and year as "subs", one-time as
     * "inapp". Their callbacks can arrive in any order. Only the first SkuDetails of each reply is
     * stored. An empty reply calls nothing, an error passes null, and when disconnected no
     * callback runs at all.
     */
    public static void loadSkuDetails(SkuDetailsCallback skuDetailsCallback) {
        BillingApi.getInstance().querySkuDetails("subs", (billingResult1, skuDetailsList1) -> {
            if (billingResult1.getResponseCode() == 0 && skuDetailsList1 != null) {
                Log.d("BillingManager", "Month skuDetailsList size = " + skuDetailsList1.size());
                if (skuDetailsList1.size() == 0) {
                    return;
                }
                billingModel.getMonth().setSkuDetails(skuDetailsList1.get(0));
                skuDetailsCallback.onMonthDetails(skuDetailsList1.get(0));
            } else {
                Log.e("BillingManager", "querySkuDetails : code = " + billingResult1.getResponseCode() + ", msg = " + billingResult1.getDebugMessage());
                skuDetailsCallback.onMonthDetails(null);
            }
        }, billingModel.getMonth().getId());
        BillingApi.getInstance().querySkuDetails("subs", (billingResult1, skuDetailsList1) -> {
            if (billingResult1.getResponseCode() == 0 && skuDetailsList1 != null) {
                Log.d("BillingManager", "Year skuDetailsList size = " + skuDetailsList1.size());
                if (skuDetailsList1.size() == 0) {
                    return;
                }
                billingModel.getYear().setSkuDetails(skuDetailsList1.get(0));
                skuDetailsCallback.onYearDetails(skuDetailsList1.get(0));
            } else {
                Log.e("BillingManager", "querySkuDetails : code = " + billingResult1.getResponseCode() + ", msg = " + billingResult1.getDebugMessage());
                skuDetailsCallback.onYearDetails(null);
            }
        }, billingModel.getYear().getId());
        BillingApi.getInstance().querySkuDetails("inapp", (billingResult1, skuDetailsList1) -> {
            if (billingResult1.getResponseCode() == 0 && skuDetailsList1 != null) {
                Log.d("BillingManager", "Member skuDetailsList size = " + skuDetailsList1.size());
                if (skuDetailsList1.size() == 0) {
                    return;
                }
                billingModel.getMember().setSkuDetails(skuDetailsList1.get(0));
                skuDetailsCallback.onMemberDetails(skuDetailsList1.get(0));
            } else {
                Log.e("BillingManager", "querySkuDetails : code = " + billingResult1.getResponseCode() + ", msg = " + billingResult1.getDebugMessage());
                skuDetailsCallback.onMemberDetails(null);
            }
        }, billingModel.getMember().getId());
    }

    /**
     * Returns the library response code unchanged; 0 means only that the purchase screen launched.
     */
    public static int launchPurchase(Activity activity, SkuDetails skuDetails) {
        BillingResult billingResult = BillingApi.getInstance().launchBillingFlow(activity, skuDetails);
        if (billingResult.getResponseCode() != 0) {
            return billingResult.getResponseCode();
        }
        return 0;
    }

    public interface MembershipCallback {
        void onResult(boolean isMember);
    }

    public interface SkuDetailsCallback {
        void onMonthDetails(SkuDetails skuDetails);

        void onYearDetails(SkuDetails skuDetails);

        void onMemberDetails(SkuDetails skuDetails);
    }

    /**
     * Called from the update lambda in startBilling, and only after setPurchaseListener has
     * registered an instance.
     */
    public interface PurchaseListener {
        void onPurchased(Purchase purchase);

        void onPending(Purchase purchase);

        void onCanceled();

        void onError(String msg);
    }
}
