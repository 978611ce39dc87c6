/*
 * Gson type token for List<QuicAppModle>, used by QuickAppManager when writing its list.
 */
package com.bp.util;

import com.bp.model.QuicAppModle;

import java.util.List;

class QuicAppListSaveType extends com.google.gson.reflect.TypeToken<List<QuicAppModle>> {
    final QuickAppManager manager;

    QuicAppListSaveType(QuickAppManager manager) {
        this.manager = manager;
    }
}
