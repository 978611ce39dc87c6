/*
 * Manages icon series data: it fetches the icon list JSON through a request, parses it with Gson
 * and caches it as icon_data.txt under the data path's icons folder. onDataReceived seeds
 * resources from bundled assets by copying guide pictures and series zips out of assets and
 * unpacking each zip into its series icon folder when that folder is missing or empty.
 * removeFailed downloads preview images and series zips over HTTP, re-downloads a series when its
 * stored preference timestamp differs from the model's updateTime, and drops each model marked
 * downloadFail. Local file names are the cache store's hash of the URL's file name, and hasChanged
 * compares lists by size, by membership and by those hashed paths.
 */
package com.bp.resource;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.request.SyncIconsTypeRequest;
import com.bp.model.IconModel;
import com.bp.h.http.SyncHttp;
import com.bp.applist.IconPaths;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.ZipUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 图标管理器
 */
public class IconResourceManager extends ResourceProvider<IconModel> {

    //assets 中图标数据的路径前缀
    @Override
    public String getPathPrefix() {
        // Joined with a file name to form an asset path, e.g. "icons/" plus "blue.zip" when the
        // separator is "/".
        return "icons" + File.separator;
    }

    //图标根路径
    @Override
    public String getRootDir() {
        return BpApplication.dataPath + File.separator + "icons" + File.separator;
    }

    @Override
    public List<IconModel> parseList(String dataJson) {
        try {
            if (TextUtils.isEmpty(dataJson)) {
                return null;
            }
            // The raw List cast works because the TypeToken subclass carries List<IconModel>; any
            // parse exception returns null, the same as empty input.
            return (List) new Gson().fromJson(dataJson, new IconListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String fetchRemoteJson() {
        // A one-element array lets the callback write the response; it stays "" unless the
        // response reports success.
        final String[] dataStr = {""};
        new SyncIconsTypeRequest().load(new ResponseParseCallback(this, dataStr));
        // Reads slot 0 right after load, so the value is only present if the request completed
        // before returning.
        return dataStr[0];
    }

    @Override
    public void onDataReceived(String dataJson) {
        if (!TextUtils.isEmpty(dataJson)) {
            List<IconModel> apps = parseList(dataJson);
            if (apps != null && apps.size() > 0) {
                // The cache file is written only when the JSON parsed to a non-empty list, so an
                // unparsable payload leaves the previous cache in place.
                ObjectUtil.writeStringToFile(dataJson, getRootDir() + getCacheFileName());
                for (IconModel iconModel : apps) {
                    String guidePicPath = getLocalPath(iconModel.getGuidePath());
                    Logger.logInfo("icon guide picture path = " + guidePicPath);
                    //拷贝图标展示图
                    if (!new File(guidePicPath).exists() && !TextUtils.isEmpty(iconModel.getGuidePath())) {
                        String filePath = getPathPrefix() + ObjectUtil.getFileName(iconModel.getGuidePath());
                        ObjectUtil.copyAssetToFile(BpApplication.getApplication(), filePath, new File(guidePicPath));
                    }
                    // Names that are ".", "..", or contain a path separator are skipped, so the
                    // zip file and unzip folder stay inside their parent directories.
                    if (!isSingleName(iconModel.getSeriesName())) {
                        continue;
                    }
                    //拷贝模型压缩包
                    File iconZip = new File(BpApplication.dataPath, iconModel.getSeriesName() + ".zip");
                    if (!iconZip.exists()) {
                        String filePath = getPathPrefix() + iconModel.getSeriesName() + ".zip";
                        ObjectUtil.copyAssetToFile(BpApplication.getApplication(), filePath, iconZip);
                    }
                    //解压资源到通用路径
                    File iconDir = new File(IconPaths.getIconsDir(iconModel.getSeriesName()));
                    // Unzips only into an absent or empty folder, so already unpacked resources
                    // are kept.
                    if (!iconDir.exists() || iconDir.list().length == 0) {
                        ZipUtils.unzip(iconZip.getAbsolutePath(), iconDir.getAbsolutePath() + File.separator);
                    }
                }
            }
        }
    }

    @Override
    public String getLocalPath(String url) {
        try {
            // Returns the root dir plus the cache store's hash of the file name, e.g. ".../a.png"
            // maps to rootDir + hashKey("a.png"); an empty name, an empty hash or an exception
            // gives "".
            String fileName = ObjectUtil.getFileName(url);
            if (!TextUtils.isEmpty(fileName)) {
                String str = BpApplication.cacheStore.hashKey(fileName);
                if (!TextUtils.isEmpty(str)) {
                    return getRootDir() + str;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void removeFailed(List<IconModel> iconModels) {
        if (iconModels != null) {
            if (iconModels == null || iconModels.size() <= 0) {
                return;
            }
            for (IconModel iconModel : iconModels) {
                // A model missing either URL cannot be fetched, so it is marked failed and removed
                // in the final pass.
                if (TextUtils.isEmpty(iconModel.previewPath) || TextUtils.isEmpty(iconModel.resourcePath)) {
                    iconModel.downloadFail = true;
                } else {
                    // 下载预览图
                    String previewPath = getLocalPath(iconModel.previewPath);
                    Logger.logInfo("icon guide picture path = " + previewPath);
                    File localFile = new File(previewPath);
                    if (!localFile.exists() && !TextUtils.isEmpty(iconModel.previewPath)) {
                        SyncHttp.download(iconModel.previewPath, localFile, new ProgressLogListener(this));
                    }
                    // Whether or not a download was attempted, a missing preview file after this
                    // point marks the model failed.
                    if (!localFile.exists()) {
                        iconModel.downloadFail = true;
                    }

                    // Unsafe series names are counted as failures rather than being downloaded.
                    if (!isSingleName(iconModel.getSeriesName())) {
                        iconModel.downloadFail = true;
                        continue;
                    }
                    // 下载模型压缩包
                    File downloadPath = new File(BpApplication.dataPath, iconModel.getSeriesName() + ".zip");
                    //解压资源到通用路径
                    File iconDir = new File(IconPaths.getIconsDir(iconModel.getSeriesName()));
                    if (!iconDir.exists() || iconDir.list().length == 0) {
                        startResourceDownload(iconModel, downloadPath, iconDir);
                    } else if (PrefsUtils.getLong2(BpApplication.getApplication(), iconModel.getSeriesName(), 0L) != iconModel.updateTime
                            && iconDir.isDirectory()) {
                        for (File file1 : iconDir.listFiles()) {
                            //删除文件夹里面的文件
                            if (file1 != null && file1.isFile()) {
                                file1.delete();
                            }
                        }
                        //删除文件夹
                        iconDir.delete();
                        startResourceDownload(iconModel, downloadPath, iconDir);
                    }
                    // Success is judged only by the folder being present and non-empty after the
                    // download and the unzip in UnzipListener.
                    if (!iconDir.exists() || iconDir.list().length == 0) {
                        iconModel.downloadFail = true;
                    }
                }
            }
            // 删除下载失败的item
            Iterator<IconModel> it = iconModels.iterator();
            while (it.hasNext()) {
                if (it.next().downloadFail) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Accepts null; rejects "." and ".." and any name containing '/' or the platform separator,
     * e.g. "blue" passes and "../x" fails.
     */
    private static boolean isSingleName(String name) {
        return name == null || (!".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0);
    }

    /**
     * UnzipListener unpacks into decompressPath when the download completes and then deletes the
     * zip.
     */
    private void startResourceDownload(IconModel iconModel, File downloadPath, File decompressPath) {
        SyncHttp.download(iconModel.resourcePath, downloadPath, new UnzipListener(this, downloadPath, decompressPath));
    }

    @Override
    public boolean hasChanged(List<IconModel> newData, List<IconModel> oldData) {
        // If either list is null the data counts as changed; an exception during comparison counts
        // as unchanged.
        if (newData != null && oldData != null) {
            try {
                // Models are compared by their hashed local paths, not by full URLs, so two URLs
                // with the same file name but different hosts count as unchanged.
                if (oldData.size() != newData.size()) {
                    return true;
                }
                // 比较下载地址，如果全部一致则返回false
                for (IconModel newModel : newData) {
                    // Matching depends on IconModel.equals; models absent from the old list count
                    // as changes.
                    if (!oldData.contains(newModel)) {
                        return true;
                    }
                    if (oldData.contains(newModel)) {
                        IconModel oldModel = oldData.get(oldData.indexOf(newModel));
                        if (!getLocalPath(oldModel.previewPath).equals(getLocalPath(newModel.previewPath))
                                || !getLocalPath(oldModel.resourcePath).equals(getLocalPath(newModel.resourcePath))) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    @Override
    public String getCacheFileName() {
        // Stored under getRootDir and written by onDataReceived.
        return "icon_data.txt";
    }

    @Override
    <R> R fetchExtra() {
        return null;
    }
}
