/*
 * Receives the HTTP outcome of a recommendation request and turns it into listener calls. A
 * failure reports an error. A successful body is read as JSON with code, msg and result fields. A
 * result that comes with code 0, is not empty and differs from the manager's cached JSON is parsed
 * into the manager's game list, saved to preferences under game_data, and then delivered.
 */
package com.bp.recommend;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.launcher.model.ResponseModel;
import com.bp.h.http.HttpCallback;
import com.bp.util.Logger;
import com.bp.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendLoadHandler extends HttpCallback {
    final RecommendListener listener;

    final RecommendManager manager;

    RecommendLoadHandler(RecommendManager manager, RecommendListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailure2()
    {
        Logger.logInfo("load error !!!");
        if (this.listener != null)
            this.listener.onError();
    }

    @Override
    public void onSuccess2(String content)
    {
        Logger.logInfo("content = " + content);
        ResponseModel response = new ResponseModel();
        // A JSON error calls onError but does not return, so the check below still runs on
        // whatever fields were filled in before the failure.
        try
        {
            JSONObject json = new JSONObject(content);
            response.code = json.getInt("code");
            response.msg = json.getString("msg");
            response.result = json.getString("result");
        }
        catch (JSONException e)
        {
            Logger.logException(e);
            if (this.listener != null)
                this.listener.onError();
        }
        // A result identical to the cached JSON produces no callback at all, neither onLoaded nor
        // onError.
        if ((response.code == 0) && (!TextUtils.isEmpty(response.result)) && (!response.result.equals(this.manager.cachedJson)))
        {
            this.manager.parseGames(response.result);
            PrefsUtils.putString2(BpApplication.getApplication(), "game_data", response.result);
            if (this.listener != null)
            {
                this.listener.onLoaded(this.manager.games);
            }
        }
    }
}
