/*
 * Builds folder paths under BpApplication.dataPath, each ending in "/", for icon packs and theme
 * previews. getIconDir uses the pack chosen in settings and returns null when none is set.
 */
package com.bp.applist;

import android.text.TextUtils;

import com.bp.BpApplication;

public class IconPaths {
    public static String getIconsDir(String name){
        return BpApplication.dataPath + "/icons/" + name + "/";
    }

    public static String getThemePreviewDir(String themeKey) {
        return BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(themeKey) + "/theme_preview/";
    }

    public static String getIconDir(){
        String iconName = SettingsManager.getInstance().getIconStylePack();
        if(TextUtils.isEmpty(iconName)){
            return null;
        }else{
            return BpApplication.dataPath + "/icons/" + iconName + "/";
        }
    }

}
