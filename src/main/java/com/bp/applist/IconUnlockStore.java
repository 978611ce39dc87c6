/*
 * Tracks which icon packs are unlocked and when, keeping key-to-millis pairs in memory. They are
 * stored in one preference string of "key:time" pairs joined by "-". loadUnlocks fills the map
 * from that string, and unlock records the current time and rewrites the whole string. The default
 * pack, named from two string resources, counts as unlocked without an entry.
 */
package com.bp.applist;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.bp.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import live.wallpaper.t910000812.R;

public class IconUnlockStore {

    private static IconUnlockStore instance;
    private HashMap<String, Long> unlockTimes = new HashMap<>();

    private IconUnlockStore(){

    }

    public static IconUnlockStore getInstance(){
        if(instance == null){
            instance = new IconUnlockStore();
        }

        return instance;
    }

    public void loadUnlocks(){
        String value = PrefsUtils.getString3(BpApplication.getApplication(), "unlock_icons", "");
        Logger.logInfo("IconUnLockServer : read unlock = " + value);
        if(TextUtils.isEmpty(value)){
            return;
        }else{
            // Example: "a:100-b:200" yields a=100 and b=200. A piece without exactly one colon is
            // skipped, so keys must not contain "-" or ":".
            String[] entries = value.split("-");
            for(int i = 0; i < entries.length; i++){
                String[] s = entries[i].split(":");
                if(s.length == 2){
                    String key = s[0];
                    // A non-numeric time makes Long.valueOf throw NumberFormatException, which
                    // stops loading partway.
                    long time = Long.valueOf(s[1]);
                    unlockTimes.put(key, time);
                }
            }
        }
    }

    public void saveUnlocks(){


        Set<Map.Entry<String, Long>> times = unlockTimes.entrySet();
        StringBuffer buffer = new StringBuffer();
        for(Map.Entry<String, Long> entry : times){
            buffer.append(entry.getKey() + ":" + entry.getValue() + "-");
        }

        // Drops the trailing "-". An empty map would make this substring throw; unlock always puts
        // an entry first, so it never calls this with an empty map.
        String value = buffer.substring(0, buffer.length() - 1);
        Logger.logInfo("IconUnLockServer : save value = " + value);

        PrefsUtils.putString2(BpApplication.getApplication(), "unlock_icons", value);
    }

    /**
     * Returns true for the default pack name or any key present in the map; the stored unlock time
     * is not checked.
     */
    public boolean isUnlocked(String packageName){

        String default_icon_package = BpApplication.getApplication().getResources().getString(R.string.default_icon_type) + "_"
                +BpApplication.getApplication().getResources().getString(R.string.default_icon_id);
        if(!TextUtils.isEmpty(default_icon_package) && default_icon_package.equals(packageName)){
            return true;
        }

        if(unlockTimes.containsKey(packageName)){
            return true;
        }else{
            return false;
        }
    }

    public void unlock(String packageName){

        unlockTimes.put(packageName, System.currentTimeMillis());
        saveUnlocks();
    }
}
