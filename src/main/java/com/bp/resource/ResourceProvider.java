/*
 * Contract that each resource kind fills in for ResManager: where its cached JSON lives, how lists
 * are fetched and parsed, how two lists are compared, and how entries without their files are
 * pruned.
 */
package com.bp.resource;

import com.bp.model.NotifyResModel;

import java.util.List;

public abstract class ResourceProvider<T extends NotifyResModel> {
    abstract String getPathPrefix();

    abstract void onDataReceived(String str);

    abstract void removeFailed(List<T> list);

    abstract boolean hasChanged(List<T> list, List<T> list2);

    abstract String getRootDir();

    abstract String getLocalPath(String str);

    abstract String getCacheFileName();

    abstract List<T> parseList(String str);

    abstract String fetchRemoteJson();

    abstract <R> R fetchExtra();
}
