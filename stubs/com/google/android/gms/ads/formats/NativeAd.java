// Stand-in for Google Mobile Ads 19.x: no ad ever loads. Not the real SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holder of the native-ad asset types; only Image is used.
 */
public abstract class NativeAd {
    /** An image asset of a native ad, such as its icon. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
