package com.bp.model;

/**
 * A wallpaper unlocked by a rewarded video, stored as "pkgName:unLockTime".
 */
public class SaveUnlockModel {
    public String pkgName;
    public long unLockTime;

    @Override
    public String toString() {
        return pkgName + ":" + unLockTime;
    }
}
