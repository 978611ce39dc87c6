package android.app.wallpaper;

import android.util.SparseArray;

/**
 * Test-only stand-in for a platform class of a later Android release that Robolectric's
 * ShadowWallpaperManager names but the SDK 35 android-all jar lacks; without it WallpaperManager
 * cannot be loaded under Robolectric. No app code uses it.
 */
public final class WallpaperDescription {
    public SparseArray<android.graphics.Rect> getCropHints() {
        return new SparseArray<>();
    }
}
