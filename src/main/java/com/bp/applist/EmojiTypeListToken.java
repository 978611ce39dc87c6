package com.bp.applist;

import com.bp.model.EmojiType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the saved recent emoji list.
 */
class EmojiTypeListToken extends TypeToken<List<EmojiType>> {
    final EmojiHistory history;

    EmojiTypeListToken(EmojiHistory history) {
        this.history = history;
    }
}
