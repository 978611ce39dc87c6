/*
 * Parses the response envelope of NotifyFragment's notify request and, on a success code,
 * deserializes result into a NotifyModel through NotifyTypeToken. A null model stops there.
 * Otherwise notifyNames is rebuilt from the larPrePath of each entry in fragment.apps, not from
 * the model, and appAdapter is refreshed.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.APPCommModel;
import com.bp.model.NotifyModel;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

class NotifyResponseCallback
        extends HttpCallback {
    final NotifyFragment fragment;

    NotifyResponseCallback(NotifyFragment notifyFragment) {
        this.fragment = notifyFragment;
    }

    @Override
    public void onSuccess2(String response) {

        Log.i(fragment.logTag, response);
        ResponseModel resultModel = new ResponseModel();
        // A malformed or incomplete body is only logged; success() then judges whatever fields
        // were set before the failure.
        try {
            JSONObject json = new JSONObject(response);
            resultModel.code = json.getInt("code");
            resultModel.msg = json.getString("msg");
            resultModel.result = json.getString("result");
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (resultModel.success()) {
            try {
                Gson gson = new Gson();
                Type type = new NotifyTypeToken(this).getType();
                NotifyModel data = gson.fromJson(resultModel.result, type);
                if (null == data)
                    return;
                // When apps is null or empty, notifyNames keeps its old contents.
                if(fragment.apps!=null&&fragment.apps.size()>0){
                    fragment.notifyNames.clear();
                    for (APPCommModel model:fragment.apps) {
                        // Null models and empty paths are skipped, so notifyNames can end up
                        // shorter than apps.
                        if(model!=null&&!TextUtils.isEmpty(model.larPrePath)){
                            fragment.notifyNames.add(model.larPrePath);
                        }
                    }
                }
                fragment.appAdapter.notifyDataSetChanged();
                if (fragment.notifyNames != null) {
                    fragment.notifyNames.size();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

    }

    @Override
    public void onFailure2() {
        // A failed request is only logged; the fragment's lists are left as they were.
        Log.i("bpset", "fail ----");
    }
}
