/*
 * Gson type token for List<QuicAppModle>, used by QuickAppManager when parsing its stored list.
 */
package com.bp.util;

import com.bp.model.QuicAppModle;

import java.util.List;

class QuicAppListType extends com.google.gson.reflect.TypeToken<List<QuicAppModle>> {
    final QuickAppManager manager;

    QuicAppListType(QuickAppManager manager) {
        this.manager = manager;
    }
}
