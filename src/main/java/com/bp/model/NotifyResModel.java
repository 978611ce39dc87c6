package com.bp.model;

import android.os.Parcelable;

import java.io.File;

/**
 * A resource shown in the left page's lists (wallpaper, icon pack, theme image, emoji pack,
 * recommended app): what the lists need to show it and to open it.
 */
public interface NotifyResModel extends Parcelable {
    int getResId();

    String getTitle();

    String getPkgName();

    String getPreviewCachePath();

    /**
     * The preview image url.
     */
    String getGuidePath();

    /**
     * The cached preview file, or null when none is known.
     */
    File getLocalFile();

    String getClickUrl();
}
