/*
 * Captures NotifyModel as a generic type, so getType gives Gson its deserialization target in
 * NotifyResponseCallback.
 */
package com.bp.launcher.fragment;

import com.bp.model.NotifyModel;
import com.google.gson.reflect.TypeToken;

class NotifyTypeToken
        extends TypeToken<NotifyModel> {

    final NotifyResponseCallback fragment;

    NotifyTypeToken(NotifyResponseCallback notifyResponseCallback) {
        this.fragment = notifyResponseCallback;
    }

}
