/*
 * Gson type token that captures List<EmojiType> as a generic type, so a JSON array can be decoded
 * into emoji types.
 */
package com.bp.launcher.activity;

import com.bp.model.EmojiType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmojiListToken extends TypeToken<List<EmojiType>> {

    final EmojiListCallback host;

    EmojiListToken(EmojiListCallback host) {
        this.host = host;
    }
}
