/*
 * Handles the remote wallpaper list for WallpaperManager2.loadWallpaper. It parses the JSON
 * wrapper, records slow calls, and when code is 0 it turns result into wallpapers and merges them
 * into the manager's list. The listener gets onLoaded(list, false) only when mergeUpdates reports
 * a change and the parsed list is non-empty. It gets onFailure for a null response, a nonzero
 * code, an HTTP failure, or a change with an empty list. When nothing changed no callback is made.
 */
package com.bp.resource;

import android.util.Log;

import com.bp.h.http.HttpCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.WallpaperModel;
import com.bp.util.EventTracker;
import com.bp.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallpaperLoadCallback extends HttpCallback
{
    WallpaperLoadCallback(WallpaperManager2 manager, long startTime)
    {
        super();
        this.manager = manager;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess2(String response)
    {
        if(response != null) {
            Log.i("bpset", response);
            ResponseModel responseModel = new ResponseModel();
            try {
                JSONObject object = new JSONObject(response);
                responseModel.code = object.getInt("code");
                responseModel.msg = object.getString("msg");
                responseModel.result = object.getString("result");
            }
            catch(JSONException e) {
                // The listener is told of the failure here, but processing goes on below with
                // whatever fields were set, so a second callback can follow.
                e.printStackTrace();

                if(this.manager.listener != null) {
                    this.manager.listener.onFailure();
                }
            }

            // Successful calls are recorded only when they took over 1000 ms. Failed calls are
            // always recorded, with their elapsed time.
            long deltaTime = System.currentTimeMillis() - this.startTime;
            if(deltaTime > 1000) {
                EventTracker.trackEvent("monitor", "api_time", "success", deltaTime);
            }

            if(responseModel.code == 0) {
                List<WallpaperModel> wallpapers = this.manager.parseWallpapers(responseModel.result);
                // mergeUpdates reads the size of the manager's current list, so loadAndNotify must
                // have left a non-null list before this response arrives.
                if(this.manager.mergeUpdates(wallpapers)) {
                    Logger.logDebug("ResManager data has update,begin to refresh");

                    if(wallpapers != null && wallpapers.size() > 0) {
                        // The parsed list itself is marked and passed on, not the manager's merged
                        // list, and the false flag tells the listener the data is remote.
                        this.manager.markUnlocked(wallpapers);
                        if(this.manager.listener != null) {
                            this.manager.listener.onLoaded(wallpapers, false);
                        }
                    }
                    else if(this.manager.listener != null) {
                        this.manager.listener.onFailure();
                    }
                }
            }
            else if(this.manager.listener != null) {
                this.manager.listener.onFailure();
            }

            return;
        }

        if(this.manager.listener != null) {
            this.manager.listener.onFailure();
        }
    }

    @Override
    public void onFailure2() {
        // A failure is recorded with its elapsed time before the listener is told.
        EventTracker.trackEvent("monitor", "api_time", "fail", System.currentTimeMillis() - this.startTime);
        if(this.manager.listener != null) {
            this.manager.listener.onFailure();
        }
    }

    final WallpaperManager2 manager;
    final long startTime;
}
