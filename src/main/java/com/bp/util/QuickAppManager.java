/*
 * Lazily created singleton holding up to six quick-app entries, kept as JSON in preferences under
 * "quick_app". The constructor loads the stored list once. addApp edits the in-memory list, and
 * saveApps writes it back after each change.
 */
package com.bp.util;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.model.QuicAppModle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuickAppManager {
    private static QuickAppManager instance;
    private List<QuicAppModle> apps = new ArrayList();
    private QuickAppListener listener;

    public interface QuickAppListener {
    }

    private QuickAppManager() {
        loadApps();
    }

    public void setListener(QuickAppListener listener2) {
        this.listener = listener2;
    }

    /**
     * Returns the live list, so changes made by callers alter the manager's state without being
     * saved.
     */
    public List<QuicAppModle> getApps() {
        return this.apps;
    }

    public static QuickAppManager getInstance() {
        if (instance == null) {
            instance = new QuickAppManager();
        }
        return instance;
    }


    private void loadApps() {
        String json = PrefsUtils.getString(BpApplication.getApplication(), "quick_app", "");
        if (!TextUtils.isEmpty(json)) {
            List<QuicAppModle> as = (List) new com.google.gson.Gson().fromJson(json, new QuicAppListType(this).getType());
            if (as != null) {
                this.apps.addAll(as);
            }
        }
    }

    public void addApp(QuicAppModle app) {
        // A matching package leaves the list unchanged, and a null entry stops the method without
        // adding. An entry with the same index is overwritten in place and keeps its saveTime.
        for (int i = 0; i < this.apps.size(); i++) {
            QuicAppModle a = this.apps.get(i);
            if (a == null) {
                return;
            }
            if (app.pkgName.equals(a.pkgName)) {
                return;
            }
            if (a.index == app.index) {
                a.pkgName = app.pkgName;
                a.app = app.app;
                saveApps();
                return;
            }
        }
        // At the limit of six, the entry with the smallest saveTime goes before a new app is added.
        if (this.apps.size() == 6) {
            removeOldest();
        }
        this.apps.add(app);
        saveApps();
    }

    private void removeOldest() {
        int tag = 0;
        // Strict less-than keeps the first of equal times: with saveTimes [5, 3, 9, 3, 7, 8],
        // index 1 is removed.
        long time = this.apps.get(0).saveTime;
        for (int i = 1; i < this.apps.size(); i++) {
            long time1 = this.apps.get(i).saveTime;
            if (time1 < time) {
                tag = i;
                time = time1;
            }
        }
        this.apps.remove(tag);
    }

    private void saveApps() {
        Iterator<QuicAppModle> itera = this.apps.iterator();
        while (itera.hasNext()) {
            // Entries with an empty or null package name are also dropped from memory before
            // writing.
            if (TextUtils.isEmpty(((QuicAppModle) itera.next()).pkgName)) {
                itera.remove();
            }
        }
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Only fields marked @Expose in QuicAppModle are written.
        builder.excludeFieldsWithoutExposeAnnotation();
        String str = builder.create().toJson((Object) this.apps, new QuicAppListSaveType(this).getType());
        PrefsUtils.putString(BpApplication.getApplication(), "quick_app", str);
    }
}
