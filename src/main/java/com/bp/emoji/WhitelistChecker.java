package com.bp.emoji;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp, through its whitelist-check provider, whether it has already added a sticker
 * pack of this app.
 */
public class WhitelistChecker {
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    private static final String WHITELIST_AUTHORITY = WHATSAPP_PACKAGE + ".provider.sticker_whitelist_check";

    /**
     * False when WhatsApp is missing, too old to have the check provider, or has not added the
     * pack.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        PackageManager packageManager = context.getPackageManager();
        if (!isPackageInstalled(WHATSAPP_PACKAGE, packageManager)
                || packageManager.resolveContentProvider(WHITELIST_AUTHORITY, 0) == null) {
            return false;
        }
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(WHITELIST_AUTHORITY)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerProviderAuthority.getAuthority())
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
