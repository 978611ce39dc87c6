/*
 * HTTP callback used by IconResourceManager.fetchRemoteJson. It parses the response envelope's
 * code, msg and result fields and writes result into slot 0 of the shared holder only when the
 * model reports success; a failure leaves the holder unchanged.
 */
package com.bp.resource;

import com.bp.launcher.model.ResponseModel;
import com.bp.h.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseParseCallback extends HttpCallback {
    final IconResourceManager owner;
    final String[] resultHolder;

    ResponseParseCallback(IconResourceManager iconResourceManager, String[] strArr) {
        this.owner = iconResourceManager;
        this.resultHolder = strArr;
    }

    @Override
    public void onFailure2() {
    }

    @Override
    public void onSuccess2(String str) {
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jSONObject = new JSONObject(str);
            responseModel.code = jSONObject.getInt("code");
            responseModel.msg = jSONObject.getString("msg");
            responseModel.result = jSONObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.success()) {
            this.resultHolder[0] = responseModel.result;
        }
    }
}
