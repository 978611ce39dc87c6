/*
 * Singleton holding the wallpaper list and the wallpapers the user has unlocked. Unlock records
 * live in preferences under sp_key_unlock_wallpaper; they are read once in the constructor and
 * rewritten in full by each unlock. loadAndNotify fills the list from a bundled asset JSON and
 * reports it as local, and refreshAsync hands a LocalWallpaperLoader to a cached thread pool.
 * loadWallpaper fetches the remote list, and its callback merges the list through mergeUpdates and
 * tells the same listener.
 */
package com.bp.resource;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.request.JsonRequest;
import com.bp.request.WallpaperListRequest;
import com.bp.model.SaveUnlockModel;
import com.bp.model.WallpaperModel;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.ThreadPoolManager;
import com.bp.util.WallpaperUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WallpaperManager2
{
    private List<SaveUnlockModel> unlockRecords;
    private HashMap<String, Long> unlockTimeMap;
    private HashMap<Integer, String> typeNameMap;
    Listener listener;
    /**
     * Null until loadAndNotify runs, and still null if the asset gives no wallpapers. mergeUpdates
     * expects it to be non-null.
     */
    List<WallpaperModel> wallpapers;
    private static WallpaperManager2 instance;

    public interface Listener {
        void onFailure();
        void onLoaded(List<WallpaperModel> list, boolean isLocal);
    }

    private WallpaperManager2() {
        this.unlockRecords = new ArrayList();
        this.unlockTimeMap = new HashMap();
        this.typeNameMap = new HashMap();

        loadUnlockRecords();
    }

    /**
     * Returns null when the asset is empty, fails to parse, or holds no entries. Each entry is
     * flagged fromAssets, and a picture file that is missing is copied in the background from the
     * asset with the URL's file name.
     */
    private List<WallpaperModel> loadLocalWallpapers() {
        String localDataJson = ObjectUtil.readAssetToString(BpApplication.getApplication(), "local_data_json.txt");
        if(!TextUtils.isEmpty(localDataJson)) {
            List<WallpaperModel> wallpapers = this.parseWallpapers(localDataJson);
            if(wallpapers != null && wallpapers.size() > 0) {
                Iterator<WallpaperModel> iterator = wallpapers.iterator();
                while(iterator.hasNext()) {
                    WallpaperModel data = iterator.next();
                    data.fromAssets = true;
                    String wallpaperName = WallpaperUtils.getImagePath(data.guidePath);
                    Logger.logInfo("Wallpaper name = " + wallpaperName);
                    if(!new File(wallpaperName).exists()
                            && !TextUtils.isEmpty(data.guidePath)) {
                        String picName = ObjectUtil.getFileName(data.guidePath);
                        ObjectUtil.downloadAssetAsync(BpApplication.getApplication(), picName, new File(wallpaperName));
                    }
                }
                return wallpapers;
            }
        }

        return null;
    }

    private void loadUnlockRecords() {
        String recordsStr = PrefsUtils.getString3(BpApplication.getApplication(), "sp_key_unlock_wallpaper", "");
        Logger.logInfo("WallpaperManager init: " + recordsStr);
        if(!TextUtils.isEmpty(recordsStr)) {
            // The stored text is split on "-" into records and each record on ":". For example,
            // "com.a:100-com.b:200" gives two records. A record without exactly one ":" is
            // skipped, so a package name containing either separator is lost. A non-numeric time
            // makes Long.valueOf throw out of the constructor.
            String[] records = recordsStr.split("-");
            for(int i = 0 ; i < records.length ; ++i) {
                String[] records2 = records[i].split(":");
                if(records2.length == 2) {
                    SaveUnlockModel unlockWallpapers = new SaveUnlockModel();
                    unlockWallpapers.pkgName = records2[0];
                    unlockWallpapers.unLockTime = Long.valueOf(records2[1]);
                    this.unlockRecords.add(unlockWallpapers);
                }

            }
        }
    }

    /**
     * Replaces the list with the asset data and tells the listener even when that data is null,
     * passing true to mark it as local.
     */
    final void loadAndNotify() {
        List<WallpaperModel> localWallpaperModel = this.loadLocalWallpapers();
        this.wallpapers = localWallpaperModel;
        if(this.wallpapers != null) {
            this.markUnlocked(this.wallpapers);
        }

        if(this.listener != null) {
            this.listener.onLoaded(localWallpaperModel, true);
        }
    }

    private void saveUnlockRecords() {
        String unlockRecords = "";
        if(this.unlockRecords.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            Iterator<SaveUnlockModel> iterator = this.unlockRecords.iterator();
            while(iterator.hasNext()) {
                SaveUnlockModel saveUnlockModel = iterator.next();
                StringBuffer stringBuffer2 = new StringBuffer();
                stringBuffer2.append(saveUnlockModel.toString());
                stringBuffer2.append("-");
                stringBuffer.append(stringBuffer2.toString());
            }
            // Each record is followed by "-", and the last one is cut off here, so two records
            // give "r1-r2". No records gives "".
            unlockRecords = stringBuffer.substring(0, stringBuffer.length() - 1);
        }

        Logger.logInfo("WallpaperManager save: " + unlockRecords);
        PrefsUtils.putString2(BpApplication.getApplication(), "sp_key_unlock_wallpaper", unlockRecords);
    }

    public void refreshAsync() {
        ThreadPoolManager.getCachedExecutor().execute(new LocalWallpaperLoader(this));
    }

    /**
     * A wallpaper becomes unlocked when any record has the same pkgName. Entries are never set
     * back to locked.
     */
    public void markUnlocked(List<WallpaperModel> list) {
        Iterator<WallpaperModel> iterator;
        for(iterator = list.iterator(); iterator.hasNext(); ) {
            WallpaperModel value = iterator.next();
            Iterator<SaveUnlockModel> iterator2 = this.unlockRecords.iterator();
            while(iterator2.hasNext()) {
                SaveUnlockModel saveUnlockModel = iterator2.next();
                if(saveUnlockModel.pkgName.equals(value.pkgName)) {
                    value.unLock = 1;
                }
            }
        }
    }

    /**
     * Created on first use without locking; the constructor reads preferences at that point.
     */
    public static WallpaperManager2 getInstance() {
        if(instance == null) {
            instance = new WallpaperManager2();
        }

        return instance;
    }

    public void loadWallpaper(int type, String pkgName) {
        long startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type + "");
        params.put("pkgName", pkgName);
        JsonRequest request = new WallpaperListRequest();
        request.mergeParams(params);
        Logger.logDebug("loadWallpaper Params: " + params.toString());
        request.load(new WallpaperLoadCallback(this, startTime));
    }

    /**
     * Returns null on any parse exception as well as for a null result, so callers check for null
     * before using the list.
     */
    List<WallpaperModel> parseWallpapers(String jsonStr) {
        try {
            Gson gson = new Gson();
            return (List)gson.fromJson(jsonStr, new WallpaperListType2(this).getType());
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A record is appended on every call, even for a package already unlocked, and the whole set
     * is saved again each time.
     */
    public void unlock(WallpaperModel wallpaper) {
        wallpaper.unLock = 1;
        SaveUnlockModel saveUnlockModel = new SaveUnlockModel();
        saveUnlockModel.pkgName = wallpaper.pkgName;
        saveUnlockModel.unLockTime = System.currentTimeMillis();
        this.unlockRecords.add(saveUnlockModel);
        this.saveUnlockRecords();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns false without looking when the update list is null or shorter than the current list.
     * Entries are matched with WallpaperModel.equals. A match whose level, guide file name or
     * resource file name differs has the new values copied into the existing entry, and fromAssets
     * is cleared because the picture now comes from the server. The result is true when any entry
     * changed or the update has entries not in the current list. Those new entries are not added
     * to the current list.
     */
    public boolean mergeUpdates(List<WallpaperModel> updatesData) {
        boolean hasUpdate = false;
        if(updatesData != null && updatesData.size() >= this.wallpapers.size()) {
            boolean reserved = false;
            for(WallpaperModel newData: updatesData) {
                for (WallpaperModel oldData : this.wallpapers) {
                    if (newData.equals(oldData)) {
                        if (newData.level != oldData.level
                                || !ObjectUtil.getFileName(newData.guidePath)
                                    .equals(ObjectUtil.getFileName(oldData.guidePath))
                                || !ObjectUtil.getFileName(newData.resPath)
                                    .equals(ObjectUtil.getFileName(oldData.resPath))) {
                            oldData.guidePath = newData.guidePath;
                            oldData.resPath = newData.resPath;
                            oldData.fromAssets = false;
                            oldData.level = newData.level;
                            reserved = true;
                        }
                    }
                }

            }
            // Entries that are not in the current list are counted on a copy; the caller's list
            // is left as it was.
            List<WallpaperModel> newEntries = new ArrayList<WallpaperModel>(updatesData);
            // For a current list of 3 and an update of 4 that contains those 3, one entry remains,
            // so the method returns true even when nothing was modified.
            newEntries.removeAll(this.wallpapers);
            if(reserved || newEntries.size() > 0) {
                hasUpdate = true;
            }

            return hasUpdate;
        }
        return hasUpdate;
    }
}
