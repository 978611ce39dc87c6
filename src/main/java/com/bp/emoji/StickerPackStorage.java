package com.bp.emoji;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bp.model.StickerPack;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the bundled sticker packs from bp_sticker_packs.json and names each sticker by the
 * StickerContentProvider URI that serves its file.
 */
public class StickerPackStorage {

    public static List<StickerPack> getStickerPacks(Context context) throws IOException {
        try (InputStream inputStream = context.getAssets().open("bp_sticker_packs.json")) {
            return StickerPackParser.parseStickerPacks(context, inputStream);
        }
    }

    /**
     * The bundled pack with this id, or null when none has it.
     */
    public static StickerPack loadStickerPack(Context context, int id) throws IOException {
        for (StickerPack pack : getStickerPacks(context)) {
            if (pack.id == id) {
                return pack;
            }
        }
        return null;
    }

    /**
     * content://&lt;authority&gt;/stickers_asset/&lt;identifier&gt;/&lt;file&gt;, the URI the
     * provider opens the asset &lt;identifier&gt;/&lt;file&gt; for.
     */
    public static Uri getStickerUri(String identifier, String fileName) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(StickerProviderAuthority.getAuthority())
                .appendPath(StickerContentProvider.STICKERS_ASSET)
                .appendPath(identifier)
                .appendPath(fileName)
                .build();
    }
}
