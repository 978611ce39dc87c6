// Stand-in for Google Mobile Ads 19.x: no ad ever loads. Not the real SDK.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: the stand-ins answer every request with ERROR_CODE_NO_FILL.
 */
public final class AdRequest {
    /** The SDK's code for "the request went through but no ad was served". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
