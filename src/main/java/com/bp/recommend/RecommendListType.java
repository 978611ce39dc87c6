package com.bp.recommend;

import com.bp.launcher.model.RecommendGameModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Carries the generic list type for Gson.
class RecommendListType extends TypeToken<List<RecommendGameModel>> {
    /**
     * The manager is only stored.
     */
    final RecommendManager manager;

    RecommendListType(RecommendManager manager)
    {
        this.manager = manager;
    }
}
