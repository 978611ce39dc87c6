/*
 * Handles the server's reply to reportSubscription. It expects a JSON body with code 0 and a
 * result field holding a BillingModel. Each non-null month, year and member entry of that model
 * replaces the matching entry in BillingManager.billingModel, and missing entries keep their
 * current values. Other codes and JSON parse errors are only logged.
 */
package com.bp.util.billing;

import android.text.TextUtils;
import android.util.Log;

import com.bp.model.BillingModel;
import com.bp.h.http.HttpCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class BillingResponseHandler extends HttpCallback {
    @Override
    public void onSuccess2(String content) {
        Log.d("BillingManager", "content = " + content);
        // An empty or null body leaves the model unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject response = new JSONObject(content);
            // A missing code reads as -1 and is handled as a failure.
            if (response.optInt("code", -1) == 0) {
                String result = response.optString("result");
                BillingModel model = new Gson().fromJson(result, new BillingModelTypeToken(this).getType());
                // Partial merge: an entry is replaced only when the reply supplies it.
                if (model.getMonth() != null) {
                    BillingManager.billingModel.setMonth(model.getMonth());
                }
                if (model.getYear() != null) {
                    BillingManager.billingModel.setYear(model.getYear());
                }
                if (model.getMember() != null) {
                    BillingManager.billingModel.setMember(model.getMember());
                }
                Log.d("BillingManager", "model = " + model.toString());
                Log.d("BillingManager", "mModel = " + BillingManager.billingModel.toString());
            } else {
                Log.e("BillingManager", "code = " + response.optInt("code", -1) + ", msg = " + response.optString("msg", ""));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("BillingManager", "e = " + e.toString());
        }
    }

    @Override
    public void onFailure2() {
        Log.e("BillingManager", "onFail");
    }
}
