// Stand-in for Play Billing 3.x: connects and answers unpaid. Not the real library.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as Google Play sends them (JSON). The stand-in's client lists each product
 * asked for at one plain price.
 */
public final class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = new JSONObject(jsonSkuDetails);
    }

    /** The formatted price, e.g. "$1.99". */
    public String getPrice() {
        return json.optString("price");
    }
}
