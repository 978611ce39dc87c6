package com.bp.common.util;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.format.DateUtils;

import java.util.Locale;

/**
 * Time texts of the music and weather pages, and the album cover of a song.
 */
public class TimeFormatter {

    /**
     * Milliseconds as minutes and seconds, e.g. 125000 gives "02:05".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The time of day of the update, in the device's 12/24-hour format.
     */
    public static String formatUpdateTime(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * The cover from the media store: the album's art, else the art kept with the song; null when
     * there is none.
     */
    public static Bitmap loadAlbumArt(Context context, long songId, long albumId) {
        Uri albumArt = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        Bitmap bitmap = decode(context, albumArt);
        if (bitmap == null) {
            bitmap = decode(context, Uri.parse("content://media/external/audio/media/" + songId + "/albumart"));
        }
        return bitmap;
    }

    private static Bitmap decode(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return fd == null ? null : BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
        } catch (Exception e) {
            return null;
        }
    }
}
