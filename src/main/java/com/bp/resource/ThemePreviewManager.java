/*
 * Supplies the theme's preview pictures and its icon pack as a ResourceProvider of ThemeImgMode
 * entries. fetchRemoteJson requests the theme detail JSON, which ThemeInfoCallback caches in
 * resultHolder. parseList turns that JSON into one entry per preview URL and keeps the ThemeBean
 * that fetchExtra returns, so parseList has to run before fetchExtra yields a bean. onDataReceived
 * writes the JSON to the cache file and copies any bundled preview pictures and icon zip that are
 * missing. removeFailed downloads missing pictures and icon archives, marks what is still absent,
 * and drops the failed pictures. Local picture files are named by cacheStore.hashKey of the URL's
 * file name under getRootDir.
 */
package com.bp.resource;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.request.ThemeDetailRequest;
import com.bp.util2.AppContext;
import com.bp.h.http.SyncHttp;
import com.bp.model.IconModel;
import com.bp.model.ThemeBean;
import com.bp.model.ThemeImgMode;
import com.bp.applist.IconPaths;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.ZipUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ThemePreviewManager extends ResourceProvider<ThemeImgMode> {

    /**
     * A one-element array so that ThemeInfoCallback can replace its content. "" means no
     * successful response has arrived yet.
     */
    final String[] resultHolder;
    /**
     * Set only by a parseList call that produces a list. It keeps the bean from the most recent
     * such call.
     */
    private ThemeBean themeBean;

    public ThemePreviewManager() {
        this.resultHolder = new String[]{""};
    }

    @Override
    public String getPathPrefix() {
        // Used both as the asset folder for bundled pictures and icon zips, and as a path
        // fragment. The root directory below adds the same name under BpApplication.dataPath.
        return "theme_preview" + File.separator;
    }

    @Override
    public String getRootDir() {
        return BpApplication.dataPath + File.separator + "theme_preview" + File.separator;
    }

    @Override
    public List<ThemeImgMode> parseList(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                ThemeBean themeBean = ((ThemeBean) gson.fromJson(json, new ThemeBeanType(this).getType()));
                // A theme with no icon is rejected even when it has previews, so such JSON yields
                // null and is never cached.
                if (themeBean == null || themeBean.icon == null) {
                    return null;
                }

                if (themeBean != null && themeBean.previewList != null) {
                    List<ThemeImgMode> imgMode = new ArrayList<>();
                    for(int i = 0; i < themeBean.previewList.size(); ++i) {
                        ThemeImgMode modeImg = new ThemeImgMode();
                        // guidePath holds the preview URL; getLocalPath later maps it to a file
                        // under getRootDir.
                        modeImg.guidePath = themeBean.previewList.get(i);
                        imgMode.add(modeImg);
                    }
                    themeBean.localImgList = imgMode;
                    // This is how fetchExtra later gets the bean. An empty previewList still
                    // replaces it and returns an empty list.
                    this.themeBean = themeBean;
                    return imgMode;
                }
                return null;
            }
        } catch (Exception e) {
            // Malformed JSON or any other exception ends up as a null result, the same as empty
            // input.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String fetchRemoteJson() {
        // Returns whatever is cached now. This relies on load completing before the return;
        // otherwise it returns "" and fills the cache later.
        if (TextUtils.isEmpty(this.resultHolder[0])) {
            // The request only carries this app's package name.
            ThemeDetailRequest themeInfoRequest = new ThemeDetailRequest();
            themeInfoRequest.params = new HashMap<>();
            themeInfoRequest.params.put("pkgName", AppContext.getContext().getPackageName());
            themeInfoRequest.load(new ThemeInfoCallback(this));
        }
        // Once the holder is non-empty no further request is sent, so the value stays fixed for
        // the life of this object.
        return this.resultHolder[0];
    }

    @Override
    <R> R fetchExtra() {
        // Unchecked cast: the caller's R must be ThemeBean or a supertype, or the cast fails at
        // the call site. It is null until parseList has succeeded.
        return (R) this.themeBean;
    }

    @Override
    public void onDataReceived(String json) {
        if(!TextUtils.isEmpty(json)) {
                // parseList also replaces themeBean, so the fetchExtra call in the loop below sees
                // the bean from this same JSON.
                List<ThemeImgMode> pictureList = parseList(json);
                if (pictureList != null && pictureList.size() > 0) {
                    // The JSON is cached only when it gave at least one preview, so a theme
                    // without previews leaves any earlier cache file in place.
                    ObjectUtil.writeStringToFile(json, this.getRootDir() + this.getCacheFileName());
                    for (ThemeImgMode pic : pictureList) {
                        String picPath = this.getLocalPath(pic.getGuidePath());
                        Logger.logInfo("theme_preview picture path = " + picPath);
                        // The asset is looked up by the URL's plain file name under the prefix,
                        // while the destination uses the hashed local name. For a URL ending in
                        // a.png, the asset theme_preview/a.png is copied to getRootDir plus
                        // hashKey("a.png").
                        if (!new File(picPath).exists() && !TextUtils.isEmpty(pic.getGuidePath())) {
                            String picPrefixPath = this.getPathPrefix() + ObjectUtil.getFileName(pic.getGuidePath());
                            ObjectUtil.copyAssetToFile(BpApplication.getApplication(), picPrefixPath, new File(picPath));
                        }

                        ThemeBean theme = this.fetchExtra();
                        // This icon block sits inside the picture loop, so it runs once per
                        // picture. isInDataDir skips series names whose zip would resolve outside
                        // BpApplication.dataPath.
                        if (theme != null && theme.icon != null
                                && isInDataDir(theme.icon.getSeriesName() + ".zip")) {
                            File icon = new File(BpApplication.dataPath, theme.icon.getSeriesName() + ".zip");
                            if (!icon.exists()) {
                                String iconPath = this.getPathPrefix() + theme.icon.getSeriesName() + ".zip";
                                ObjectUtil.copyAssetToFile(BpApplication.getApplication(), iconPath, icon);
                            }
                            File iconDir = new File(IconPaths.getIconsDir(theme.icon.getSeriesName()));
                            // An icon directory that already has files means the icons are in
                            // place, so the rest of this pass is skipped. It is unzipped only when
                            // it is missing or empty.
                            if (iconDir.exists() && iconDir.list().length != 0) {
                                continue;
                            }
                            ZipUtils.unzip(icon.getAbsolutePath(), iconDir.getAbsolutePath() + File.separator);
                        }
                    }
                }
            }

    }

    @Override
    public String getLocalPath(String url) {
        // Returns "" when the URL has no file name, when hashKey gives an empty name, or when any
        // step throws. Callers then build a File from "", which does not exist, and treat the
        // picture as missing.
        try {
            String fileName = ObjectUtil.getFileName(url);
            if (!TextUtils.isEmpty(fileName)) {
                String cachePath = BpApplication.cacheStore.hashKey(fileName);
                if (!TextUtils.isEmpty(cachePath)) {
                    return this.getRootDir() + cachePath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void removeFailed(List<ThemeImgMode> pictureList) {
        if (pictureList != null && pictureList != null && pictureList.size() > 0) {
            Iterator<ThemeImgMode> iterator = pictureList.iterator();
            while(iterator.hasNext()) {
                ThemeImgMode pic = iterator.next();
                // An entry without a URL cannot be fetched, so it is marked failed at once and
                // removed in the second pass.
                if (TextUtils.isEmpty(pic.guidePath)) {
                    pic.downloadFail = true;
                } else {
                    String picPath = this.getLocalPath(pic.guidePath);
                    Logger.logInfo("icon guide picture path = " + picPath);
                    File picFile = new File(picPath);
                    if (!picFile.exists() && !TextUtils.isEmpty(pic.guidePath)) {
                        // If the picture file still does not exist after this call, it is marked
                        // failed further down.
                        SyncHttp.download(pic.guidePath, picFile, new PreviewIconDownloadListener(this));
                    }

                    ThemeBean theme = this.fetchExtra();
                    // A series name whose zip path escapes the data directory marks the icon as
                    // failed without any download.
                    if (theme != null && theme.icon != null
                            && !isInDataDir(theme.icon.getSeriesName() + ".zip")) {
                        theme.icon.downloadFail = true;
                    } else if (theme != null && theme.icon != null) {
                        File zipFile = new File(BpApplication.dataPath, theme.icon.getSeriesName() + ".zip");
                        File iconDir = new File(IconPaths.getIconsDir(theme.icon.getSeriesName()));
                        // The installed icons are checked against the preference stored under the
                        // series name, with a default of 0. When that differs from the theme's
                        // updateTime, only plain files are deleted before removing the directory,
                        // so a directory with subfolders is not removed.
                        if (iconDir.exists() && iconDir.list().length > 0) {
                            long lastUpdateTime = PrefsUtils.getLong2(BpApplication.getApplication(), theme.icon.getSeriesName(), 0L);
                            // Icons are outdated: clear the folder and fetch the archive again
                            if(lastUpdateTime != theme.icon.updateTime
                                    && iconDir.isDirectory()) {
                                File[] files = iconDir.listFiles();
                                for(File file: files) {
                                    if(file != null && file.isFile()) {
                                        file.delete();
                                    }
                                }
                                iconDir.delete();
                                this.downloadIconArchive(theme.icon, zipFile, iconDir);
                            }
                        } else {
                            // A missing or empty icon directory triggers a download of the
                            // archive, which ThemeZipDownloadListener unzips into it.
                            this.downloadIconArchive(theme.icon, zipFile, iconDir);
                        }

                        // The icon is marked failed if the directory is still missing or empty
                        // after the download call. This flag does not remove any picture from the
                        // list.
                        if(!iconDir.exists() || iconDir.list().length == 0) {
                            theme.icon.downloadFail = true;
                        }
                    }
                    if (!picFile.exists()) {
                        pic.downloadFail = true;
                    }
                }
            }
            // The removal is kept to a second pass, after every entry has been checked, so that
            // each entry is visited while the first iterator runs.
            Iterator<ThemeImgMode> iterator2 = pictureList.iterator();

            while(iterator2.hasNext()) {
                ThemeImgMode modimg = iterator2.next();
                if(modimg.downloadFail) {
                    iterator2.remove();
                }
            }

            // The cache file is rewritten from the held response only when pictures remain and a
            // response was received, which keeps it in step with a usable list.
            if (pictureList.size() > 0 && !TextUtils.isEmpty(this.resultHolder[0])) {
                ObjectUtil.writeStringToFile(this.resultHolder[0], this.getRootDir() + this.getCacheFileName());
            }
        }
    }

    /**
     * Both paths are made canonical, so ".." parts and links are resolved before the prefix test.
     * For example, "../x.zip" resolves to the parent of dataPath and returns false. The separator
     * is added so a sibling such as "data2" does not match "data". An IOException counts as
     * outside.
     */
    private static boolean isInDataDir(String name) {
        try {
            String base = new File(BpApplication.dataPath).getCanonicalPath();
            String path = new File(BpApplication.dataPath, name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The listener unzips the archive into targetDir after completion and then deletes zipFile.
     */
    private void downloadIconArchive(IconModel icon, File zipFile, File targetDir) {
        SyncHttp.download(icon.resourcePath, zipFile, new ThemeZipDownloadListener(this, zipFile, targetDir));
    }

    @Override
    public boolean hasChanged(List<ThemeImgMode> list1, List<ThemeImgMode> list2) {
        // Either list being null counts as changed, and lists of different sizes are changed too.
        if (list1 != null && list2 != null) {
            try {
                if (list2.size() != list1.size()) {
                    return true;
                }
                for (int i = 0; i < list1.size(); i++) {
                    // Entries at the same position are compared, by resolved local path; a lookup
                    // error counts as unchanged.
                    String oldPath = this.getLocalPath(list2.get(i).guidePath);
                    String newPath = this.getLocalPath(list1.get(i).guidePath);
                    // Since the path is a hash of the file name, two URLs on different hosts with
                    // the same file name compare as equal.
                    if (!oldPath.equals(newPath)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String getCacheFileName() {
        // The cache file sits directly under getRootDir, next to the hashed picture files.
        return "theme_preview.json";
    }
}
