package com.bp.clean.model;

import android.graphics.drawable.Drawable;

/**
 * An APK file found in storage. rank: 0 its app is not installed, 1 the same version is
 * installed, 2 a newer version is installed.
 */
public class JunkPackageItem extends JunkChild {
    public String apkPath;
    public Drawable apkIcon;
    public long lastModified;
    public int rank;
}
