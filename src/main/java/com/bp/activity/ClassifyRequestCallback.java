package com.bp.activity;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.ClassifyModel;
import com.bp.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Answer of ClassifyRequest ({code, msg, result: "[classify entries]"}): the entries fill the
 * classify list.
 */
class ClassifyRequestCallback extends HttpCallback {
    final ActClassifyActivity activity;

    ClassifyRequestCallback(ActClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess2(String result) {
        ResponseModel model = new ResponseModel();
        try {
            JSONObject json = new JSONObject(result);
            model.code = json.getInt("code");
            model.msg = json.optString("msg");
            model.result = json.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
            return;
        }
        if (!model.success()) {
            return;
        }
        List<ClassifyModel> models = new Gson().fromJson(model.result, new TypeToken<List<ClassifyModel>>() {
        }.getType());
        if (models == null || models.isEmpty()) {
            return;
        }
        activity.items.clear();
        activity.items.addAll(models);
        if (activity.adapter != null) {
            activity.adapter.setItems(activity.items);
        }
    }

    @Override
    public void onFailure2() {
        Logger.logInfo("classify request failed");
    }
}
