/*
 * Pairs an App with its package name, position and save time. Sorting orders entries by ascending
 * index. When Gson honors @Expose, only the three marked fields are serialized and app is left
 * out.
 */
package com.bp.model;

import com.bp.launcher.model.App;
import com.google.gson.annotations.Expose;

/**
 * @describe app 实体类
 */

public class QuicAppModle implements Comparable<QuicAppModle> {

    public App app;
    @Expose
    public String pkgName;
    @Expose
    public int index;
    @Expose
    public long saveTime;

    @Override
    public int compareTo(QuicAppModle o) {

        return index - o.index;

    }
}
