/*
 * Gson type token for PullDownModel, used by LuckyBoxResponseHandler to decode the result field of
 * the reply.
 */
package com.bp.launcher.activity;

import com.bp.model.PullDownModel;
import com.google.gson.reflect.TypeToken;

class PullDownModelToken extends TypeToken<PullDownModel> {

    final LuckyBoxResponseHandler handler;

    PullDownModelToken(LuckyBoxResponseHandler handler) {
        this.handler = handler;
    }
}
