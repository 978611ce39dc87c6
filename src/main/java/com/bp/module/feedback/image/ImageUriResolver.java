package com.bp.module.feedback.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bp.util.Logger;

import java.io.File;

/**
 * Turns the uri the gallery returns into one the feedback image helper can read: a media-store
 * uri whose file is readable becomes a file uri, anything else is kept as it came.
 */
public class ImageUriResolver {

    public static Uri resolveUri(Context context, Uri uri) {
        if (uri == null || uri.getScheme() == null)
            return null;
        if (!"content".equals(uri.getScheme()))
            return uri;
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.logDebug("resolve image uri failed: " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        if (path != null && new File(path).canRead())
            return Uri.fromFile(new File(path));
        return uri;
    }
}
