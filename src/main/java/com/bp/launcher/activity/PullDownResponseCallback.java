/*
 * Handles the pull-down list request. The JSON envelope is read into a ResponseModel, the result
 * string is parsed with Gson into PullDownModel entries, and these are appended to the activity's
 * list. Through adLoaded and nativeAd it coordinates with PullDownAdListener, so the native ad is
 * inserted whichever callback finishes first.
 */
package com.bp.launcher.activity;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.PullDownModel;
import com.bp.util.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PullDownResponseCallback extends HttpCallback {
    final PullDownActivity activity;

    PullDownResponseCallback ( PullDownActivity activity ) {
        this.activity = activity;
    }


    @Override
    public void onSuccess2( String response ) {
        Logger.logInfo( "pull down :" + response );
        ResponseModel responseModel = new ResponseModel();

        try {
            JSONObject obj = new JSONObject( response );
            responseModel.code = obj.getInt( "code" );
            responseModel.msg = obj.getString( "msg" );
            responseModel.result = obj.getString( "result" );

        } catch ( JSONException e ) {
            // Parse errors are logged, and success() then decides on whatever fields were read
            // before the error.
            Logger.logException( e );
        }

        if ( responseModel.success() ) {
            Logger.logInfo( "success" );
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new PullDownTypeToken( this).getType();

            List<PullDownModel> models = gson.fromJson( responseModel.result, type );
            // A null or empty result leaves the list and adapter untouched, but the request still
            // counts as finished.
            if ( models != null && models.size() > 0 ) {
                activity.models.addAll( models );

                // An ad that arrived before the list is inserted now, flagged with isAd.
                if ( activity.nativeAd != null ) {
                    PullDownModel model = new PullDownModel();
                    model.isAd = true;
                    model.googleAd = activity.nativeAd;
                    activity.insertModel( model );
                }
                activity.adapter.notifyDataSetChanged();
            }

        }

        // This is set on success, non-success and failure alike, so an ad arriving afterwards is
        // inserted directly.
        activity.adLoaded = true;
    }

    @Override
    public void onFailure2() {
        activity.adLoaded = true;
    }
}
