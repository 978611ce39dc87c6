/*
 * Reads the whole stream into a string and lets Gson build a List<StickerPack> from the JSON
 * array. An IOException while reading is logged and returns null, and Gson's own parse errors are
 * not caught here.
 */
package com.bp.emoji;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bp.clean.util.StreamUtils;
import com.bp.model.StickerPack;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class StickerPackParser {

    public static List<StickerPack> parseStickerPacks(Context context, @NonNull InputStream inputStream) throws IOException, IllegalStateException{
        try {
            Gson gson = new Gson();
            Type type = new StickerPackListToken().getType();
            return gson.fromJson(StreamUtils.read(inputStream), type);
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
    }
}
