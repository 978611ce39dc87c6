/*
 * Gson type token for List<PullDownModel>, which lets the response callback parse a JSON array
 * into a typed list.
 */
package com.bp.launcher.activity;

import com.bp.model.PullDownModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PullDownTypeToken extends TypeToken<List<PullDownModel>> {
    final PullDownResponseCallback owner;

    PullDownTypeToken ( PullDownResponseCallback owner ) {
        this.owner = owner;
    }
}
