/*
 * Gives Gson the NotifyModel type through a TypeToken subclass; the fragment reference is only
 * stored.
 */
package com.bp.launcher.fragment;

import com.bp.model.NotifyModel;
import com.google.gson.reflect.TypeToken;

class NotifyModelType extends TypeToken<NotifyModel> {

    final NotifyFragmentNew fragment;

    NotifyModelType(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }
}
