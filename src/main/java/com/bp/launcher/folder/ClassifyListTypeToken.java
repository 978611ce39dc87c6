package com.bp.launcher.folder;

import com.bp.model.ClassifyModel;
import com.google.gson.b.a_2;

import java.util.List;

/**
 * Type token capturing List<ClassifyModel> for Gson.
 */
class ClassifyListTypeToken extends a_2<List<ClassifyModel>> {

    final MoreDataCallback owner;
    ClassifyListTypeToken(MoreDataCallback moreDataCallback) {
        this.owner = moreDataCallback;
    }
}
