/*
 * Reads the code, msg and result fields of the emoji-list response into a ResponseModel. When
 * success() holds, Gson parses the result string as a List of EmojiType through EmojiListType.
 * Those items are appended to the fragment's emojiTypes and the adapter is notified. Failures are
 * ignored.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.model.ResponseModel;
import com.bp.model.EmojiType;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EmojiListCallback extends HttpCallback {

    final EmojiFragment fragment;

    EmojiListCallback(EmojiFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess2(String result) {
        Logger.logDebug("emoji list:" + result);
        ResponseModel model = new ResponseModel();
        try {
            JSONObject jb = new JSONObject(result);
            model.code = jb.getInt("code");
            model.msg = jb.getString("msg");
            model.result = jb.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (model.success()) {
            Gson gson = new Gson();
            Type type = new EmojiListType(this).getType();
            List<EmojiType> types = gson.fromJson(model.result, type);
            // A null or empty list leaves both the list and the adapter untouched. Otherwise the
            // items are appended, so each successful response adds to what emojiTypes already
            // holds.
            if (types != null && types.size() > 0) {
                fragment.emojiTypes.addAll(types);
                fragment.adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onFailure2() {
    }

}
