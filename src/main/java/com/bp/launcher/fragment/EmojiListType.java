/*
 * Gives Gson the full generic type List of EmojiType, which a plain class literal cannot express.
 */
package com.bp.launcher.fragment;

import com.bp.model.EmojiType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmojiListType extends TypeToken<List<EmojiType>> {

    final EmojiListCallback owner;

    EmojiListType(EmojiListCallback owner) {
        this.owner = owner;
    }
}
