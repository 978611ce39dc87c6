/*
 * A subclass that captures List<StickerPack> as a generic type so Gson can deserialize the typed
 * list.
 */
package com.bp.emoji;

import com.bp.model.StickerPack;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StickerPackListToken extends TypeToken<List<StickerPack>> {
}
