package com.bp.clean.model;

import java.util.HashSet;

/**
 * An installed package as AppInfoCache reads it; appType 0 is a system app, 1 a user app.
 * cleanType picks the label of its running-app row (0 system app, 1 user app).
 */
public class AppInfo {
    public String packageName;
    public String appName;
    public String versionName;
    public int versionCode;
    public int uid;
    public int flags;
    public String sourceDir;
    public long apkSize;
    public String sizeText;
    public int appType;
    public int storageType;
    public int cleanType;
    public long lastUpdateTime;
    public HashSet<String> signatureMd5s;
}
