/*
 * TypeToken subclass whose getType() yields the full generic type List<ClassifyModel>, which Gson
 * needs to build typed list elements.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClassifyListToken extends TypeToken<List<ClassifyModel>> {
    final MoreDataCallback owner;

    ClassifyListToken(MoreDataCallback callback) {
        this.owner = callback;
    }

}
