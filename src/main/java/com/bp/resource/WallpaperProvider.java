/*
 * Supplies the wallpaper list to ResManager. The remote list comes from a request whose callback
 * fills a one-element array, lists are parsed with Gson, and local_data_json.txt in the data
 * path's wallpapers folder is the local cache. Before a list is used, guide pictures and packages
 * are copied from assets on first run or downloaded when missing, and items whose files are still
 * absent are dropped. Type 2 items are left out of comparisons.
 */
package com.bp.resource;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.clean.util.StreamUtils;
import com.bp.model.WallpaperModel;
import com.bp.h.http.SyncHttp;
import com.bp.request.JsonRequest;
import com.bp.request.SyncWallpaperListRequest;
import com.bp.util.EventTracker;
import com.bp.util.FileUtils;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.WallpaperUtils;
import com.bp.util.ZipUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import live.wallpaper.t910000812.R;

public class WallpaperProvider extends ResourceProvider<WallpaperModel> {
    @Override
    public String getRootDir() {
        return BpApplication.dataPath + File.separator + "wallpapers" + File.separator;
    }

    /**
     * Returns null for empty text or a parse error; ResManager treats null as no list.
     */
    @Override
    public List<WallpaperModel> parseList(String str) {
        List<WallpaperModel> wallpaperModels = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                wallpaperModels = new Gson().fromJson(str, new WallpaperListType(this).getType());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return wallpaperModels;
    }

    @Override
    public String fetchRemoteJson() {
        String result;
        // Starts as an empty string, so a failed call or a nonzero reply code returns empty text,
        // which ResManager treats as no remote data and fetches again next time.
        String[] resultHolder = {""};
        long startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + BpApplication.getInstance().getString(R.string.default_type_code));
        params.put("pkgName", BpApplication.getInstance().getPackageName());
        JsonRequest apiRequest = new SyncWallpaperListRequest();
        apiRequest.mergeParams(params);
        Logger.logDebug("loadWallpaper Params: " + params.toString());
        apiRequest.load(new ApiResponseListener(this, startTime, resultHolder));
        // This read assumes load completed the callback before returning; otherwise the empty
        // initial value is returned.
        result = resultHolder[0];
        return result;
    }

    /**
     * Called with the bundled asset JSON. When it parses to a non-empty list, the text becomes the
     * cache file, and each item's guide picture and package are copied from assets unless already
     * present. Asset names are the file names of the item's URLs under getPathPrefix, which is
     * empty here.
     */
    @Override
    public void onDataReceived(String json) {
        if (!TextUtils.isEmpty(json)) {
            List<WallpaperModel> res = parseList(json);
            if (res != null && res.size() > 0) {
                ObjectUtil.writeStringToFile(json, getRootDir() + getCacheFileName());
                for (WallpaperModel remote : res) {
                    String resPath;
                    String guidePath = getLocalPath(remote.getGuidePath());
                    Logger.logInfo("icon guide picture path = " + guidePath);
                    if (!new File(guidePath).exists() && !TextUtils.isEmpty(remote.getGuidePath())) {
                        ObjectUtil.copyAssetToFile(BpApplication.getApplication(), getPathPrefix() + ObjectUtil.getFileName(remote.getGuidePath()), new File(guidePath));
                    }
                    // Each package unzips into a folder named by the cache store's hash of its
                    // resPath, and lwp/lwp.xml inside that folder marks the package as already
                    // unpacked.
                    String RES_DIR = BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(remote.resPath);
                    if (!new File(RES_DIR + "/lwp/lwp.xml").exists() && !TextUtils.isEmpty(remote.resPath)) {
                        resPath = getPathPrefix() + ObjectUtil.getFileName(remote.resPath);
                        try {
                            saveAndUnzip(RES_DIR, BpApplication.getApplication().getAssets().open(resPath));
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getLocalPath(String url) {
        return WallpaperUtils.getImagePath(url);
    }

    /**
     * Marks and then removes every item whose files are not on disk after one attempt to fetch
     * them. That covers an item with no guide URL, a type 1 item with no resPath, a guide picture
     * that still does not exist, or a type 1 package whose lwp.xml is still absent. The list is
     * edited in place.
     */
    @Override
    public void removeFailed(List<WallpaperModel> res) {
        if (res != null) {
            if (res != null && res.size() > 0) {
                for (WallpaperModel remote : res) {
                    String guidePath;
                    String resDir;
                    if (TextUtils.isEmpty(remote.guidePath)) {
                        remote.downloadFail = true;
                    } else if (remote.wallpaperType != 1 || !TextUtils.isEmpty(remote.resPath)) {
                        guidePath = getLocalPath(remote.guidePath);
                        Logger.logInfo("icon guide picture path = " + guidePath);
                        File guideFile = new File(guidePath);
                        if (!guideFile.exists() && !TextUtils.isEmpty(remote.guidePath)) {
                            SyncHttp.download(remote.guidePath, guideFile, new GuideDownloadListener(this));
                        }
                        // Existence is checked again after the download call, so an item is kept
                        // only if its file actually arrived.
                        if (!guideFile.exists()) {
                            remote.downloadFail = true;
                        }
                        if (remote.wallpaperType == 1 && !TextUtils.isEmpty(remote.resPath)) {
                            resDir = BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(remote.resPath);
                            File checkFile = new File(resDir + "/lwp/lwp.xml");
                            if (!checkFile.exists() && !TextUtils.isEmpty(remote.resPath)) {
                                downloadResource(remote);
                            }
                            if (!checkFile.exists()) {
                                remote.downloadFail = true;
                            }
                        }
                    } else {
                        remote.downloadFail = true;
                    }
                }
            }
            Iterator<WallpaperModel> iterator = res.iterator();
            while (iterator.hasNext()) {
                WallpaperModel item = iterator.next();
                if (item.downloadFail) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Writes the stream to wallpaper.lwp in folder unless that file already exists, then unzips it
     * there. A failed unzip deletes the whole folder, so the lwp.xml check fails later and the
     * package is fetched again. Exceptions are only logged, other throwables are rethrown, and the
     * stream is closed on every path.
     */
    void saveAndUnzip(String folder, InputStream stream) {
        try {
            String savePath = folder + File.separator + "wallpaper.lwp";
            Logger.logInfo("zip to file!!!");
            if (!new File(savePath).exists()) {
                ObjectUtil.saveStreamToFile(stream, savePath);
            }
            if (ZipUtils.unzip(savePath, folder + File.separator)) {
                Logger.logDebug("zip file successly !!!");
            } else {
                FileUtils.deleteFile(new File(folder));
                EventTracker.trackEvent("monitor", "unzip_error", "", 0L);
                Logger.logError("zip file unzip error!!!");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } catch (Throwable th) {
            StreamUtils.closeQuietly(stream);
            throw th;
        }
        StreamUtils.closeQuietly(stream);
    }

    /**
     * Hands the package URL to the cache store; WallpaperDownloadListener then saves and unzips it
     * into the same hashed folder that removeFailed checks.
     */
    private void downloadResource(WallpaperModel wallpaperModel) {
        if (wallpaperModel != null && wallpaperModel.resPath != null) {
            String savePath = BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(wallpaperModel.resPath);
            BpApplication.cacheStore.load(wallpaperModel.resPath, new WallpaperDownloadListener(this, savePath));
        }
    }

    /**
     * Null on either side counts as a change. Type 2 items are removed from both lists in place
     * before comparing. The lists then differ when their sizes differ, when a local item has no
     * equal remote item, or when a match's guide or package URL maps to a different local file.
     * For example, two lists of the same size where one guide URL points to a new file return
     * true. An exception returns false.
     */
    @Override
    public boolean hasChanged(List<WallpaperModel> localRes, List<WallpaperModel> updateRes) {
        if (localRes == null || updateRes == null) {
            return true;
        }
        try {
            Iterator<WallpaperModel> iterator = localRes.iterator();
            while (iterator.hasNext()) {
                WallpaperModel item = iterator.next();
                if (item.wallpaperType == 2) {
                    iterator.remove();
                }
            }
            Iterator<WallpaperModel> iterator2 = updateRes.iterator();
            while (iterator2.hasNext()) {
                WallpaperModel item2 = iterator2.next();
                if (item2.wallpaperType == 2) {
                    iterator2.remove();
                }
            }
            if (localRes == null || updateRes == null) {
                return true;
            }
            if (updateRes.size() != localRes.size()) {
                return true;
            }
            for (WallpaperModel localItem : localRes) {
                // An item missing from updateRes counts as a change.
                if (!updateRes.contains(localItem)) {
                    return true;
                } else {
                    WallpaperModel updateItem = updateRes.get(updateRes.indexOf(localItem));
                    if (!getLocalPath(updateItem.guidePath).equals(getLocalPath(localItem.guidePath))) {
                        return true;
                    }
                    if (!getLocalPath(updateItem.resPath).equals(getLocalPath(localItem.resPath))) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }
    }

    @Override
    public String getPathPrefix() {
        return "";
    }

    /**
     * File name shared by the asset copy and the cache file written under getRootDir.
     */
    @Override
    public String getCacheFileName() {
        return "local_data_json.txt";
    }

    @Override
    <R> R fetchExtra() {
        return null;
    }
}
