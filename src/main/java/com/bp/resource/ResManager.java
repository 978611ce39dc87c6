/*
 * Keeps one kind of resource list, chosen by setSource, in step between a local JSON cache and a
 * remote source, so setSource must run before the loading methods, which go through provider.
 * Local and remote JSON text are kept in fields after the first read. checkUpdate and
 * CheckUpdateTask compare the two lists and set changed; getIcons and UpdateTask then prune the
 * remote list, merge it into the local one, rewrite the cache file and clear the flag.
 */
package com.bp.resource;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.model.IconModel;
import com.bp.model.NotifyResModel;
import com.bp.model.WallpaperModel;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.bp.util.ObjectUtil;
import com.bp.util.ThreadPoolManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResManager<T extends NotifyResModel> {
    ResourceCallback<T> listener;
    ResourceProvider provider;
    /**
     * Set when a comparison finds that the lists differ. While it is set, the check methods skip
     * comparing, and updateResources merges instead of reporting the local list. It is cleared
     * only after a non-empty merge or by reset.
     */
    boolean changed;
    /**
     * Raw list text is cached so that repeated comparisons read and fetch only once; an empty
     * value makes the next load read again.
     */
    private String remoteJson;
    private String localJson;

    /**
     * Compares on the calling thread and fetches remote JSON if none is cached. Returns false when
     * there is no network or no listener, and returns true without comparing once changed is set.
     * An exception leaves changed as it was.
     */
    public boolean checkUpdate() {
        if (!NetworkUtils.isNetworkAvailable(BpApplication.getApplication()) || this.listener == null) {
            return false;
        }
        if (changed) {
            Logger.logDebug("BpResManager checkUpdate haschanged:" + changed);
        } else {
            try {
                List<T> localRes = loadLocalList();
                List<T> updateRes = loadRemoteList();
                boolean hasChange = hasChanged(localRes, updateRes);
                Logger.logDebug("BpResManager checkUpdate haschanged:" + hasChange);
                if (hasChange) {
                    changed = true;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return changed;
    }

    /**
     * Only ThemePreviewManager's extra is passed through; other providers give null. The cast to R
     * is unchecked, so a type mismatch shows up at the caller.
     */
    public <R> R getProviderExtra() {
        if (this.provider instanceof ThemePreviewManager) {
            return (R) this.provider.fetchExtra();
        }
        return null;
    }

    /**
     * Prefers the cache file under getRootDir. When that file is absent, it reads the bundled
     * asset and passes it to the provider's onDataReceived, which for WallpaperProvider writes the
     * cache file for later calls. Empty JSON gives null; an exception calls the listener's onStart
     * and returns null.
     */
    public List<T> loadLocalList() {
        try {
            String json;
            if (TextUtils.isEmpty(this.localJson)) {
                File file = new File(this.provider.getRootDir() + this.provider.getCacheFileName());
                if (!file.exists()) {
                    json = ObjectUtil.readAssetToString(BpApplication.getApplication(), this.provider.getPathPrefix() + this.provider.getCacheFileName());
                    if (!TextUtils.isEmpty(json)) {
                        this.provider.onDataReceived(json);
                    }
                } else {
                    json = ObjectUtil.readFileToString(file.getAbsolutePath());
                }
                this.localJson = json;
            }
            if (!TextUtils.isEmpty(this.localJson)) {
                return this.provider.parseList(this.localJson);
            }
            return null;
        } catch (Exception e1) {
            e1.printStackTrace();
            if (this.listener != null) {
                this.listener.onStart();
            }
            return null;
        }
    }

    /**
     * The list to show, built on the calling thread: the local list, merged with the remote one
     * as UpdateTask does (and cached) when checkUpdate finds a change.
     */
    public List<T> getIcons() {
        List<T> localRes = loadLocalList();
        if (!checkUpdate()) {
            return localRes;
        }
        List<T> updateRes = loadRemoteList();
        this.provider.removeFailed(updateRes);
        List<T> dataList = mergeLists(localRes, updateRes);
        // An empty merge, e.g. when the remote list is null, returns the local list and leaves
        // changed set, so the next call merges again.
        if (dataList.size() > 0) {
            ObjectUtil.writeStringToFile(new Gson().toJson(dataList), this.provider.getRootDir() + this.provider.getCacheFileName());
            // Emptying localJson makes the next load reread the file just written; remoteJson
            // stays cached.
            this.localJson = "";
            changed = false;
            return dataList;
        }
        return localRes;
    }

    public void loadLocalAsync() {
        ThreadPoolManager.getExecutor().execute(new NotifyLoadedTask(this));
    }

    public List<T> loadRemoteList() {
        try {
            if (TextUtils.isEmpty(this.remoteJson)) {
                this.remoteJson = this.provider.fetchRemoteJson();
            }
            if (!TextUtils.isEmpty(this.remoteJson)) {
                return this.provider.parseList(this.remoteJson);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public void reset() {
        changed = false;
        this.remoteJson = "";
        this.localJson = "";
    }

    /**
     * When changed is set, the merge runs on the pool and UpdateTask notifies the listener.
     * Otherwise the local list goes to the listener on the calling thread, unless that list is
     * null.
     */
    public void updateResources() {
        Logger.logDebug("res update begin");
        if (changed) {
            ThreadPoolManager.getExecutor().execute(new UpdateTask(this));
            return;
        }
        Logger.logDebug("res update return");
        List<T> dataList = loadLocalList();
        if (dataList != null && this.listener != null) {
            this.listener.onDataLoaded(dataList);
        }
    }

    /**
     * Uses the same guards as checkUpdate, but the result arrives through the listener instead of
     * as a return value.
     */
    public void checkUpdateAsync() {
        if (NetworkUtils.isNetworkAvailable(BpApplication.getApplication()) && this.listener != null) {
            if (changed) {
                Logger.logDebug("BpResManager checkUpdate haschanged:" + changed);
            } else {
                ThreadPoolManager.getExecutor().execute(new CheckUpdateTask(this));
            }
        }
    }

    /**
     * Types 0, 1 and 2 select the icon, wallpaper and theme preview providers. Any other type
     * keeps the current provider, which is null on a new manager.
     */
    public ResManager setSource(int type, ResourceCallback<T> callback) {
        this.listener = callback;
        if (type == 0) {
            this.provider = new IconResourceManager();
        } else if (type == 1) {
            this.provider = new WallpaperProvider();
        } else if (type == 2) {
            this.provider = new ThemePreviewManager();
        }
        return this;
    }

    /**
     * Updates local items in place from their remote matches, found through the models' equals,
     * then appends remote items that have no local match and returns localRes itself. A remote URL
     * replaces a local one only when getLocalPath maps them to different files. Null input gives
     * an empty list; an exception returns localRes as it stood.
     */
    public List<T> mergeLists(List<T> localRes, List<T> updateRes) {
        if (localRes == null || updateRes == null) {
            return new ArrayList<>();
        }
        try {
            if (this.provider instanceof WallpaperProvider) {
                Iterator<T> iterator = localRes.iterator();
                while (iterator.hasNext()) {
                    T localItem = iterator.next();
                    if ((localItem instanceof WallpaperModel)) {
                        WallpaperModel localModel = (WallpaperModel) localItem;
                        // Local type 2 items are removed, as hasChanged also does before
                        // comparing.
                        if (localModel.wallpaperType == 2) {
                            iterator.remove();
                        }
                        if (updateRes.contains(localModel)) {
                            WallpaperModel updateModel = (WallpaperModel) updateRes.get(updateRes.indexOf(localModel));
                            if (!this.provider.getLocalPath(localModel.guidePath).equals(this.provider.getLocalPath(updateModel.guidePath))) {
                                localModel.guidePath = updateModel.guidePath;
                            }
                            if (!this.provider.getLocalPath(localModel.resPath).equals(this.provider.getLocalPath(updateModel.resPath))) {
                                localModel.resPath = updateModel.resPath;
                            }
                        }
                    }
                }
            } else if (this.provider instanceof IconResourceManager) {
                for (T localItem2 : localRes) {
                    if ((localItem2 instanceof IconModel)) {
                        IconModel localModel2 = (IconModel) localItem2;
                        int index = updateRes.indexOf(localModel2);
                        if (index != -1) {
                            // Icons always take the remote update time; their paths change only
                            // when they map to different local files.
                            localModel2.updateTime = ((IconModel) updateRes.get(index)).updateTime;
                            if (updateRes.contains(localModel2)) {
                                IconModel updateModel2 = (IconModel) updateRes.get(updateRes.indexOf(localModel2));
                                if (!this.provider.getLocalPath(localModel2.previewPath).equals(this.provider.getLocalPath(updateModel2.previewPath))) {
                                    localModel2.previewPath = updateModel2.previewPath;
                                }
                                if (!this.provider.getLocalPath(localModel2.resourcePath).equals(this.provider.getLocalPath(updateModel2.resourcePath))) {
                                    localModel2.resourcePath = updateModel2.resourcePath;
                                }
                            }
                        }
                    }
                }
            }
            // Removing local items from updateRes keeps matches from appearing twice: local [A, B]
            // and remote [B, C] give [A, B, C], with B keeping its local object.
            updateRes.removeAll(localRes);
            localRes.addAll(updateRes);
            return localRes;
        } catch (Exception e1) {
            e1.printStackTrace();
            return localRes;
        }
    }

    public boolean hasChanged(List<T> localRes, List<T> updateRes) {
        if (this.provider != null) {
            return this.provider.hasChanged(localRes, updateRes);
        }
        return false;
    }

    public boolean isChanged() {
        return changed;
    }

    public void removeFailed(List<T> localRes) {
        if (this.provider != null) {
            this.provider.removeFailed(localRes);
        }
    }
}
