package com.bp.applist;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type of the saved map of emojis already sent.
 */
class HistoryMapToken extends TypeToken<HashMap<String, Boolean>> {
    final EmojiHistory history;

    HistoryMapToken(EmojiHistory history) {
        this.history = history;
    }
}
