/*
 * Plain record for one category entry; all eight fields are public and are set directly by
 * callers.
 */
package com.bp.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * 分类数据
 *
 */

public class ClassifyModel {
    public int id;
    public String name;
    public String iconUrl;
    public String code;
    public String pkgName;
    public boolean isAd;
    public String preUrl;
    public UnifiedNativeAd nativeAd;
}
