/*
 * Parses the classify response envelope with org.json and decodes its result field with Gson into
 * ClassifyModel entries. Entries without an icon URL are dropped, and the rest are cached in the
 * loader before being shown.
 */
package com.bp.launcher.folder;

import android.text.TextUtils;

import com.bp.model.ClassifyModel;
import com.bp.launcher.model.ResponseModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MoreDataCallback extends HttpCallback {


    final MoreDataLoader loader;
    MoreDataCallback(MoreDataLoader moreDataLoader) {
        this.loader = moreDataLoader;
    }

    @Override
    public void onSuccess2(String content) {
        Logger.logInfo("moredata content = " + content);
        ResponseModel responseModel = new ResponseModel();
        // A malformed body is only logged; the code check below then decides from whatever the
        // model holds.
        try {
            JSONObject dataObj = new JSONObject(content);
            responseModel.code = dataObj.getInt("code");
            responseModel.msg = dataObj.getString("msg");
            responseModel.result = dataObj.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.code == 0) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new ClassifyListTypeToken(MoreDataCallback.this).getType();
            List<ClassifyModel> datas = gson.fromJson(responseModel.result, type);
            if (datas != null && datas.size() > 0) {
                // Iterator.remove is used because removing from the list inside a for-each loop
                // throws ConcurrentModificationException.
                for (Iterator<ClassifyModel> iterator = datas.iterator(); iterator.hasNext();) {
                    ClassifyModel classifyModel = iterator.next();
                    if (TextUtils.isEmpty(classifyModel.iconUrl)) {
                        iterator.remove();
                    }
                }
            }
            // The list is checked again because filtering can empty it. For example, 4 entries
            // that all lack iconUrl leave 0, and then nothing is shown or cached.
            if (datas != null && datas.size() > 0) {
                // Caching here lets a later loadMoreData show these entries without a new request.
                loader.items = datas;
                loader.view.showItems(datas);
            }
        }
    }
    /**
     * Called when the request fails so the view can stop waiting.
     */
    @Override
    public void onFailure2() {
        loader.view.onRequestFinished();
    }
}
