/*
 * Subclassing TypeToken keeps the generic List<ClassifyModel> type at runtime, so Gson can parse a
 * JSON array into that list.
 */
package com.bp.launcher.folder;

import com.bp.model.ClassifyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClassifyListTypeToken extends TypeToken<List<ClassifyModel>> {

    final MoreDataCallback owner;
    ClassifyListTypeToken(MoreDataCallback moreDataCallback) {
        this.owner = moreDataCallback;
    }
}
