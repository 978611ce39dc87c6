/*
 * Exposes sticker packs parsed from the bp_sticker_packs.json asset to other apps through content
 * URIs. onCreate checks the authority and registers URI patterns, including one exact path per
 * tray image and per sticker file, and building those paths forces the first parse of the pack
 * list. query answers with MatrixCursors for all packs, one pack, or one pack's sticker list, and
 * openAssetFile opens only the registered image files from assets. The parsed list is cached in
 * stickerPacks and reused, and insert, update and delete always throw.
 */
package com.bp.emoji;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bp.model.Sticker;
import com.bp.model.StickerPack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class StickerContentProvider extends ContentProvider {

    private static final String TAG = "StickerContentProvider";
    /**
     * These strings are the cursor column names, so renaming one changes the schema seen by every
     * caller of query.
     */
    public final static String STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji";
    public final static String STICKER_FILE_NAME_IN_QUERY = "sticker_file_name";

    public final static String STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier";
    public final static String STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name";

    public final static String STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher";
    public final static String STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon";
    public final static String ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link";
    public final static String IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link";
    public final static String PUBLISHER_EMAIL = "sticker_pack_publisher_email";
    public final static String PUBLISHER_WEBSITE = "sticker_pack_publisher_website";
    public final static String PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website";
    public final static String LICENSE_AGREENMENT_WEBSITE = "sticker_pack_license_agreement_website";


    public final static String IMAGE_DATA_VERSION = "image_data_version";
    public final static String AVOID_CACHE="whatsapp_will_not_cache_stickers";

    public final static String STICKER_PACK_ID_IN_QUERY = "sticker_pack_id";
    private static final String METADATA = "metadata";
    public final static Uri AUTHORITY_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(StickerProviderAuthority.getAuthority())
            .appendPath(METADATA)
            .build();


    /**
     * The match codes only tell the registered patterns apart, so their values matter only in
     * being distinct from each other and from NO_MATCH.
     */
    private static final int METADATA_CODE = 1;

    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;

    /**
     * This is the path prefix for file URIs, while the sticker-list pattern uses "stickers"
     * instead.
     */
    public static final String STICKERS_ASSET = "stickers_asset";
    private static final int STICKERS_ASSET_CODE = 3;
    private static final int STICKERS_ASSET_CODE_FOR_SINGLE_FILE = 4;
    private static final int STICKERS_ASSET_CODE_FOR_TRAY = 5;
    /**
     * The matcher is static, so patterns added in onCreate last for the whole process, and an
     * unregistered URI yields NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Filled lazily by getStickerPacks and then reused by every query and file open.
     */
    private List<StickerPack> stickerPacks;

    @Override
    public boolean onCreate() {
        final String authority = StickerProviderAuthority.getAuthority();
        // Provider creation fails outright when the authority does not start with the package
        // name, for example authority "a.b.provider" in package "x.y".
        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        //the call to get the metadata for the sticker packs.
        uriMatcher.addURI(authority, METADATA, METADATA_CODE);

        //the call to get the metadata for single sticker pack. * represent the identifier
        uriMatcher. addURI(authority, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);

        //gets the list of stickers for a sticker pack, * represent the identifier.
        uriMatcher.addURI(authority, "stickers/*", STICKERS_ASSET_CODE);

        // File patterns are exact paths such as stickers_asset/pack1/01.webp, so only files listed
        // in the JSON can match.
        for (StickerPack stickerPack : getStickerPacks()) {
            uriMatcher.addURI(authority, STICKERS_ASSET + "/" + stickerPack.identifier + "/" + stickerPack.trayImageFile, STICKERS_ASSET_CODE_FOR_TRAY);
            for (Sticker sticker : stickerPack.stickers) {
                uriMatcher.addURI(authority, STICKERS_ASSET + "/" + stickerPack.identifier + "/" + sticker.imageFileName, STICKERS_ASSET_CODE_FOR_SINGLE_FILE);
            }
        }
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final int code = uriMatcher.match(uri);
        Log.i(TAG, "query uri = "+uri.toString()+" code = "+code);
        // Only the metadata and sticker-list patterns can be queried, and file URIs or anything
        // else throw IllegalArgumentException.
        if (code == METADATA_CODE) {
            return queryAllPacks(uri);
        } else if (code == METADATA_CODE_FOR_SINGLE_PACK) {
            return queryPackByIdentifier(uri);
        } else if (code == STICKERS_ASSET_CODE) {
            return queryStickerFiles(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @NonNull
    private Cursor queryPackByIdentifier(@NonNull Uri uri) {
        // The last segment selects the pack: "7" is all digits and is compared with the numeric
        // id, while "cats" is compared with identifier. A pack whose identifier is all digits can
        // therefore be found only by its id. A digit string beyond the int range makes
        // Integer.valueOf throw NumberFormatException.
        String identifier = uri.getLastPathSegment();
        if (null != identifier) {
            if (identifier.matches("[0-9]+")) {
                int id = Integer.valueOf(identifier);
                for (StickerPack stickerPack : getStickerPacks()) {
                    if (id == stickerPack.id) {
                        return buildPackCursor(uri, Collections.singletonList(stickerPack));

                    }
                }
            } else {
                for (StickerPack stickerPack : getStickerPacks()) {
                    if (identifier.equals(stickerPack.identifier)) {
                        return buildPackCursor(uri, Collections.singletonList(stickerPack));
                    }
                }
            }
        }
        // An unknown or missing identifier yields a cursor with all the columns and no rows, not
        // an error.
        return buildPackCursor(uri, new ArrayList<>());
    }

    @NonNull
    private Cursor buildPackCursor(@NonNull Uri uri, @NonNull List<StickerPack> stickerPacks) {
        // The column order here must match the order of the builder.add calls below, because rows
        // are filled by position.
        MatrixCursor matrixCursor = new MatrixCursor(
                new String[]{
                        STICKER_PACK_ID_IN_QUERY,
                        STICKER_PACK_IDENTIFIER_IN_QUERY,
                        STICKER_PACK_NAME_IN_QUERY,
                        STICKER_PACK_PUBLISHER_IN_QUERY,
                        STICKER_PACK_ICON_IN_QUERY,
                        "sticker_pack_desc",
                        ANDROID_APP_DOWNLOAD_LINK_IN_QUERY,
                        IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                        PUBLISHER_EMAIL,
                        PUBLISHER_WEBSITE,
                        PRIVACY_POLICY_WEBSITE,
                        LICENSE_AGREENMENT_WEBSITE,
                        IMAGE_DATA_VERSION,
                        AVOID_CACHE,
                });
        for (StickerPack stickerPack : stickerPacks) {

            MatrixCursor.RowBuilder builder = matrixCursor.newRow();
            builder.add(stickerPack.id);
            builder.add(stickerPack.identifier);
            builder.add(stickerPack.name);
            builder.add(stickerPack.publisher);
            Log.i(TAG,stickerPack.trayImageFile);
            builder.add(stickerPack.trayImageFile);
            builder.add(stickerPack.desc);
            // The two app-link columns and the four publisher contact and policy columns are
            // filled with empty strings.
            builder.add("");
            builder.add("");
            builder.add("");
            builder.add("");
            builder.add("");
            builder.add("");
            builder.add("1.0");
            builder.add(stickerPack.avoidCache?1:0);
        }
        // Registering the notification URI lets observers of this URI be told when notifyChange is
        // called for it.
        matrixCursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return matrixCursor;
    }

    @NonNull
    private Cursor queryStickerFiles(@NonNull Uri uri) {
        // For stickers/<identifier> the last segment is the pack identifier, and an identifier
        // that matches no pack gives an empty cursor.
        final String identifier = uri.getLastPathSegment();
        final MatrixCursor cursor = new MatrixCursor(new String[]{STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY});
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.identifier)) {
                for (Sticker sticker : stickerPack.stickers) {
                    // Emojis are joined with commas, so ["a","b"] becomes "a,b", and a null list
                    // becomes an empty string so that each sticker still gets a row.
                    if (null != sticker.emojis) {
                        cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    } else {
                        cursor.addRow(new Object[]{sticker.imageFileName, ""});
                    }
                }
            }
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    private Cursor queryAllPacks(@NonNull Uri uri) {
        return buildPackCursor(uri, getStickerPacks());
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) {
        final int matchCode = uriMatcher.match(uri);
        Log.i(TAG, "open uri = "+uri.toString()+" code = "+matchCode);
        // Only the exact file patterns registered in onCreate reach openStickerAsset, and every
        // other URI gets null rather than an exception.
        if (matchCode == STICKERS_ASSET_CODE_FOR_SINGLE_FILE || matchCode == STICKERS_ASSET_CODE_FOR_TRAY) {
            return openStickerAsset(uri);
        } else {
            return null;
        }
    }

    private AssetFileDescriptor openStickerAsset(@NonNull Uri uri) throws IllegalArgumentException {
        final AssetManager am = Objects.requireNonNull(getContext()).getAssets();
        final List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        String fileName = pathSegments.get(pathSegments.size() - 1);
        final String identifier = pathSegments.get(pathSegments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }
        //making sure the file that is trying to be fetched is in the list of stickers.
        for (StickerPack stickerPack : getStickerPacks()) {
            // The tray image is checked before the sticker list, and a file name that is neither
            // returns null once all packs have been scanned.
            if (identifier.equals(stickerPack.identifier)) {
                if (fileName.equals(stickerPack.trayImageFile)) {
                    return fetchFile(uri, am, fileName, identifier);
                } else {
                    for (Sticker sticker : stickerPack.stickers) {
                        if (fileName.equals(sticker.imageFileName)) {
                            return fetchFile(uri, am, fileName, identifier);
                        }
                    }

                }
            }
        }

        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // The provider is read-only, and any write throws.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public String getType(@NonNull Uri uri) {
        final int matchCode = uriMatcher.match(uri);
        Log.i(TAG, "type uri = "+uri.toString()+" code = "+matchCode);
        // List and single-pack metadata get cursor MIME types built from the authority, and both
        // file codes report image/webp.
        switch (matchCode) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + StickerProviderAuthority.getAuthority() + "." + METADATA ;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + StickerProviderAuthority.getAuthority() + "." + METADATA ;
            case STICKERS_ASSET_CODE:
                return "vnd.android.cursor.dir/vnd." + StickerProviderAuthority.getAuthority()+".stickers";
            case STICKERS_ASSET_CODE_FOR_SINGLE_FILE:
            case STICKERS_ASSET_CODE_FOR_TRAY:
                return "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @SuppressWarnings("resource")
    private AssetFileDescriptor fetchFile(@NonNull Uri uri, @NonNull AssetManager am, @NonNull String fileName, @NonNull String identifier) {
        try {
            return am.openFd(identifier + "/" + fileName);
        } catch (IOException e) {
            Log.e(Objects.requireNonNull(getContext()).getPackageName(), "IOException when getting asset file, uri:" + uri, e);
            return null;
        }
    }

    private List<StickerPack> getStickerPacks() {
        // The first call parses the JSON asset, and later calls return the cached list unchanged.
        if (stickerPacks == null) {
            loadStickerPacks(Objects.requireNonNull(getContext()));
        }
        return stickerPacks;
    }

    private synchronized void loadStickerPacks(@NonNull Context context) {
        try (InputStream contentsInputStream = context.getAssets().open("bp_sticker_packs.json")) {
            stickerPacks = StickerPackParser.parseStickerPacks(context,contentsInputStream);
        } catch (IOException | IllegalStateException e) {
            // A parse failure is rethrown as a RuntimeException naming the asset, which fails the
            // calling query, file open or onCreate.
            throw new RuntimeException(("bp_sticker_packs.json file has some issues: " + e.getMessage()), e);
        }

    }
}
