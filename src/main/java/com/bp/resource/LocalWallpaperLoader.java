/*
 * Loads wallpapers for WallpaperManager2 from the cached local_data_json.txt, stores them on the
 * owner and passes them to the owner's listener with true. When the network is unavailable, it
 * removes entries whose guide image file is missing and non-asset entries of type 1 whose XML file
 * is missing. If the file is empty, if the list ends up empty or if anything throws, it falls back
 * to owner.loadAndNotify.
 */
package com.bp.resource;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.model.WallpaperModel;
import com.bp.util.NetworkUtils;
import com.bp.util.ObjectUtil;
import com.bp.util.WallpaperUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class LocalWallpaperLoader implements Runnable {
    final WallpaperManager2 owner;

    LocalWallpaperLoader(WallpaperManager2 wallpaperManager2) {
        this.owner = wallpaperManager2;
    }

    @Override
    public void run() {
        try {
            File localDataFile = new File(BpApplication.dataPath + File.separator + "wallpapers" + File.separator + "local_data_json.txt");
            String localDataJson = ObjectUtil.readFileToString(localDataFile.getAbsolutePath());
            if (!TextUtils.isEmpty(localDataJson)) {
                List<WallpaperModel> localData = this.owner.parseWallpapers(localDataJson);
                // A trailing entry of type 2 is dropped; an empty parsed list is left for the
                // fallback check below.
                if (localData != null && !localData.isEmpty() && localData.get(localData.size() - 1).wallpaperType == 2) {
                    localData.remove(localData.size() - 1);
                }
                // The owner keeps the same list object that the offline filter below prunes, so it
                // sees those removals.
                this.owner.wallpapers = localData;
                // Filtering happens only offline, when missing files could not be fetched.
                if (!NetworkUtils.isNetworkAvailable(BpApplication.getApplication())) {
                    Iterator it = localData.iterator();
                    while (it.hasNext()) {
                        WallpaperModel localWallpaper = (WallpaperModel) it.next();
                        if (new File(WallpaperUtils.getImagePath(localWallpaper.guidePath)).exists()) {
                            if (localWallpaper.wallpaperType == 1 && !localWallpaper.fromAssets) {
                                String resPath = WallpaperUtils.getLwpXmlPath(localWallpaper.resPath);
                                if (!new File(resPath).exists()) {
                                    it.remove();
                                }
                            }
                        } else {
                            it.remove();
                        }
                    }
                }
                // A null or emptied list falls back to loadAndNotify; a null list while offline
                // throws at the iterator and reaches the same fallback through the catch.
                if (localData == null || localData.size() <= 0) {
                    this.owner.loadAndNotify();
                    return;
                }
                // Entries are marked unlocked before the listener receives them.
                this.owner.markUnlocked(localData);
                if (this.owner.listener != null) {
                    this.owner.listener.onLoaded(localData, true);
                    return;
                }
                return;
            }
            this.owner.loadAndNotify();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is itself guarded, so a second failure is only logged.
            try {
                this.owner.loadAndNotify();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
