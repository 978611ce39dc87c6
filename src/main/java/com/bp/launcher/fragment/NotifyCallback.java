/*
 * Parses the notification response envelope. On success, the fragment parses and binds the
 * NotifyModel. A malformed envelope, a non-success code or a network failure resets lastNotifyTime
 * to 0, and a network failure also calls refreshNotify(false).
 */
package com.bp.launcher.fragment;

import android.util.Log;

import com.bp.launcher.model.ResponseModel;
import com.bp.model.NotifyModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;

import org.json.JSONObject;

class NotifyCallback extends HttpCallback {

    final NotifyFragmentNew fragment;

    NotifyCallback(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess2(String result) {
        Log.i(NotifyFragmentNew.TAG, result);
        ResponseModel model = new ResponseModel();
        try {
            JSONObject o = new JSONObject(result);
            model.code = o.getInt("code");
            model.msg = o.getString("msg");
            model.result = o.getString("result");
        } catch (Exception e) {
            fragment.lastNotifyTime = 0;
            Logger.logException(e);
        }
        // After a parse error, success() runs on a partly filled model.
        if(model.success()){
            try{
                NotifyModel data = fragment.parseNotifyModel(model.result);
                fragment.bindNotifyModel(data);
            }catch (Exception e){
                Logger.logException(e);
            }
        }else {
            fragment.lastNotifyTime = 0;
        }
    }

    @Override
    public void onFailure2() {
        Log.i("bpset", "fail ----");
        fragment.refreshNotify(false);
        fragment.lastNotifyTime = 0;
    }

}
