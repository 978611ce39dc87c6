/*
 * Handles the theme detail HTTP response for ThemePreviewManager.fetchRemoteJson. It reads code,
 * msg and result from the JSON wrapper. When ResponseModel.success() holds, it stores result in
 * the owner's one-element resultHolder, which fetchRemoteJson returns and removeFailed writes to
 * the cache file.
 */
package com.bp.resource;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

class ThemeInfoCallback extends HttpCallback {
    ThemeInfoCallback(ThemePreviewManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess2(String response) {

        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject object = new JSONObject(response);
            responseModel.code = object.getInt("code");
            responseModel.msg = object.getString("msg");
            responseModel.result = object.getString("result");
        }
        catch(JSONException e) {

            // After a parse error the model keeps whatever fields were already set, and success()
            // alone decides whether anything is stored.
            e.printStackTrace();

        }
        if(responseModel.success()) {
            // Writing into the shared array element is how the owner sees the result. A failed
            // request leaves the holder empty, so the next fetchRemoteJson call sends the request
            // again.
            this.owner.resultHolder[0] = responseModel.result;
        }
    }

    @Override
    public void onFailure2() {

    }

    final ThemePreviewManager owner;
}
