/*
 * Handles the server reply for the classify list. It reads code, msg and result from the JSON
 * envelope, and when code is 0 it parses result as a list of ClassifyModel. A non-empty list
 * replaces the activity's list, refreshes the adapter if that page is open and may trigger a
 * native ad load. Failures are ignored.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.launcher.model.ResponseModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MoreDataCallback extends HttpCallback {
    final ActMainActivity activity;

    MoreDataCallback(ActMainActivity activity) {
        this.activity = activity;
    }
    
            @Override
        public void onSuccess2(String content) {
            Logger.logInfo("moredata content = " + content);
            ResponseModel response = new ResponseModel();
            // A malformed body or missing key only prints the error; fields read before the
            // failure keep their values and the rest keep ResponseModel's defaults.
            try {
                JSONObject jobj = new JSONObject(content);
                response.code = jobj.getInt("code");
                response.msg = jobj.getString("msg");
                response.result = jobj.getString("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (response.code == 0) {
                Gson gson = new Gson();
                Type type = new ClassifyListToken(this).getType();
                List<ClassifyModel> models = gson.fromJson(response.result, type);
                // A null or empty list leaves the current items untouched rather than clearing the
                // page.
                if (models != null && models.size() > 0) {
                    this.activity.classifyList.clear();
                    this.activity.classifyList.addAll(models);
                    if (this.activity.classifyShowing) {
                        this.activity.classifyAdapter.setItems(this.activity.classifyList);
                    }
                    if (response.hastopic) {
                        // Requested after the refill, so an ad that arrives later is placed into
                        // the new list.
                        this.activity.loadNativeAd();
                    }
                }
            }
        }

        @Override
        public void onFailure2() {
        }

}
