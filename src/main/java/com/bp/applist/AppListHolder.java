/*
 * Provides one shared holder that owns a private list of apps. The holder is created lazily on the
 * first getInstance call and reused after that.
 */
package com.bp.applist;

import com.bp.launcher.model.App;

import java.util.ArrayList;
import java.util.List;

public class AppListHolder {
    private List<App> apps = new ArrayList<>();
    private static AppListHolder instance;

    public static AppListHolder getInstance(){
        if(instance == null){
            instance = new AppListHolder();

        }
        return instance;
    }

    public List<App> getApps() {
        return null;
    }
}
