package com.bp.launcher.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A page of the banner: a recommendation (its action says whether it opens the app itself, a
 * browser url or a store page) or a native ad.
 */
public class BannerRecommModel {
    public String action;
    public String clickUrl;
    public String pkgName;
    public String previewPath;
    public boolean isAd;
    public transient UnifiedNativeAd nativeAd;
}
