/*
 * Holds one process-wide list of recommended games and fills it from a POST request that sends the
 * app's package name and a type code from resources. The JSON result is parsed with Gson. The load
 * handler calls back into parseGames and reads games and cachedJson directly, so those
 * package-private fields are state shared between the two classes.
 */
package com.bp.recommend;

import com.bp.BpApplication;
import com.bp.desktop.api.HttpPostRequest;
import com.bp.request.JsonRequest;
import com.bp.launcher.model.RecommendGameModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.t910000812.R;

public class RecommendManager {
    private static RecommendManager instance;

    String cachedJson;
    List<RecommendGameModel> games = new ArrayList();

    private RecommendManager()
    {
    }

    /**
     * Created on the first call and returned on every later call.
     */
    public static RecommendManager getInstance()
    {
        if (instance == null)
            instance = new RecommendManager();
        return instance;
    }

    private void loadFromNetwork(RecommendListener<RecommendGameModel> listener)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkgName", BpApplication.getApplication().getPackageName());
        params.put("type", BpApplication.getApplication().getResources().getString(R.string.default_type_code));
        JsonRequest request = new HttpPostRequest();
        request.mergeParams(params);
        RecommendLoadHandler handler = new RecommendLoadHandler(this, listener);
        // The request runs with a handler that holds both this manager and the caller's listener,
        // so the result reaches the listener through the handler.
        request.load(handler);
    }

    public void load(RecommendListener<RecommendGameModel> listener)
    {
        loadFromNetwork(listener);
    }

    public void parseGames(String games)
    {
        // The TypeToken subclass supplies the full generic list type, so Gson builds
        // RecommendGameModel elements rather than untyped maps.
        Type listType = new RecommendListType(this).getType();
        List<RecommendGameModel> list = (List) new Gson().fromJson(games, listType);
        // A null or empty parse keeps the previous games. Otherwise the same list object is
        // cleared and refilled, so a list already passed to onLoaded shows the new contents.
        if ((list != null) && (list.size() > 0))
        {
            this.games.clear();
            this.games.addAll(list);
        }
    }

}
