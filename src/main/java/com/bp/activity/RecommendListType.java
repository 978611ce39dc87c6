/*
 * A Gson type token for a list of RecommdModel, keeping a reference to the RecommendCallback that
 * created it.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListType extends TypeToken<List<RecommdModel>> {
    final RecommendCallback callback;

    RecommendListType(RecommendCallback recommendCallback) {
        this.callback = recommendCallback;
    }
}
