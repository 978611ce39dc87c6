package com.bp.activity;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.RecommdModel;
import com.bp.request.ImageDownloader;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of RecomExitRequest: keeps the exit recommendations on the main screen and loads the
 * first one's two images, which the exit dialog needs before it can show.
 */
class RecommendCallback extends HttpCallback {
    final ActMainActivity owner;

    RecommendCallback(ActMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess2(String result) {
        ResponseModel model = new ResponseModel();
        try {
            JSONObject json = new JSONObject(result);
            model.code = json.getInt("code");
            model.msg = json.getString("msg");
            model.result = json.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
            return;
        }
        if (!model.success()) {
            return;
        }
        List<RecommdModel> list = new Gson().fromJson(model.result, new RecommendListType(this).getType());
        if (list == null || list.isEmpty()) {
            return;
        }
        owner.recommList = list;
        RecommdModel first = list.get(0);
        ImageDownloader.download(owner, first.iconPath, new RecommendImageCallback(this));
        ImageDownloader.download(owner, first.recomPath, bitmap -> owner.recommBitmapSecond = bitmap);
    }

    @Override
    public void onFailure2() {
        Logger.logInfo("exit recommend load failed");
    }
}
