/*
 * Storage contract for resource directories, lock-screen settings and the preview flag.
 */
package com.bp.download.db;

public interface LockerStore {
    String getResDir(boolean isPreview);

    void setResDir(boolean isPreview, String resDir);
    boolean isLockerEnabled();

    String getLockerPath();

    void setPreviewState(boolean has_set);
}
