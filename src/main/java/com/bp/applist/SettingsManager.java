/*
 * Typed accessors over a preference store inherited from BasePreferences, grouped by launcher
 * area: drawer, gestures, hidden apps, icons, desktop, dock, minibar and search bar, plus flags
 * and timestamps for default setup, wallpaper and pop-ups. Most getters pass their own default for
 * an unset key. Some setters go through BasePreferences helpers such as setBool, setInt and
 * setStringList, while others edit preferences directly and commit. Two readers turn stored
 * strings into objects: getGesture into a shortcut or intent, dropping stale values, and
 * getMinibarActions into shortcut items.
 */
package com.bp.applist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.bp.BpApplication;
import com.bp.launcher.opoc.preference.BasePreferences;

import java.util.ArrayList;

import live.wallpaper.t910000812.R;

public class SettingsManager extends BasePreferences {
    /**
     * Passes the name "app" to BasePreferences; the context and preferences fields used throughout
     * come from there.
     */
    public SettingsManager(Context c) {
        super(c, "app");
    }

    /**
     * Builds a new instance over BpApplication.getInstance() on each call; nothing is cached here.
     */
    public static SettingsManager getInstance() {
        return new SettingsManager(BpApplication.getInstance());
    }

    // ---------------------------------------------------------------------------------------------
    //                                            drawer
    // ---------------------------------------------------------------------------------------------
    public int getDrawerBackgroundColor() {
        // The default is resolved from the darkTransparent color resource on every call, before
        // the stored value is looked up.
        int defaultVal = getColor(R.color.darkTransparent);
        return getInt(R.string.pref_key__drawer_background_color, defaultVal);
    }

    public int getDrawerCardColor() {
        // Default -1 as an ARGB color int is 0xFFFFFFFF, opaque white; getDrawerLabelColor uses
        // the same default.
        return getInt(R.string.pref_key__drawer_card_color, -1);
    }

    public int getDrawerColumns() {
        return getInt(R.string.pref_key__drawer_columns, 5);
    }

    public int getDrawerLabelColor() {
        return getInt(R.string.pref_key__drawer_label_color, -1);
    }

    public boolean isDrawerRememberPosition() {
        return getBool(R.string.pref_key__drawer_remember_position, true);
    }

    public int getDrawerRows() {
        return getInt(R.string.pref_key__drawer_rows, 6);
    }

    public boolean isDrawerShowCardView() {
        return getBool(R.string.pref_key__drawer_show_card_view, true);
    }

    public boolean isDrawerShowLabel() {
        return getBool(R.string.pref_key__drawer_show_label, true);
    }

    public int getDrawerStyle() {
        // Read through getIntOfStringPref with default 1, unlike the plain getInt reads around it.
        return getIntOfStringPref(R.string.pref_key__drawer_style, 1);
    }

    @SuppressLint("ApplySharedPref")

    public boolean isLoadInterAdEmoji() {
        return getBool(context.getString(R.string.pref_key__load_inter_ad_emoji), false);
    }

    public String getEmojiList() {
        // Null when unset; setEmojiList writes the same key with commit().
        return getString(context.getString(R.string.pref_key__emoji_list), null);
    }

    // ---------------------------------------------------------------------------------------------
    //                                       gesture
    // ---------------------------------------------------------------------------------------------
    public boolean isGestureQuickSwipe() {
        return getBool(R.string.pref_key__gesture_quick_swipe, true);
    }

    /**
     * Each gesture getter returns what getGesture resolves for its key: a
     * ShortcutActions.ShortcutItem, an Intent, or null.
     */
    public Object getGestureDoubleTap() {
        return getGesture(R.string.pref_key__gesture_double_tap);
    }

    public boolean isGestureFeedback() {
        return getBool(R.string.pref_key__gesture_feedback, false);
    }

    public Object getGesturePinch() {
        return getGesture(R.string.pref_key__gesture_pinch);
    }

    public Object getGestureSwipeDown() {
        return getGesture(R.string.pref_key__gesture_swipe_down);
    }

    public Object getGestureSwipeUp() {
        return getGesture(R.string.pref_key__gesture_swipe_up);
    }

    public Object getGestureUnpinch() {
        return getGesture(R.string.pref_key__gesture_unpinch);
    }

    // Resolves the stored value to an action or a launchable intent; clears the preference if neither works
    public Object getGesture(int resId) {
        // An unset key reads as the empty string, which then goes through the same lookups as any
        // stored value.
        String s = getString(resId, "");
        // Shortcut names are tried first; only when none matches is the string parsed as an
        // intent.
        Object o = ShortcutActions.findShortcut(s);
        if (o == null) {
            Intent intent = ActivityNavigator.getIntentFromString(s);
            o = intent;
            // The parsed intent is kept only if AppManager finds an app for it, so a gesture whose
            // target app cannot be found resolves to null.
            if (AppManager.getInstance(context).findApp(intent) == null) {
                o = null;
            }
        }
        if (o == null) {
            // The clearing happens inside a getter, so reading a gesture can change the stored
            // settings.
            setString(resId, null);
        }
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    //                                         hidden apps
    // ---------------------------------------------------------------------------------------------
    public ArrayList<String> getHiddenApps() {
        return getStringList(R.string.pref_key__hidden_apps);
    }

    public void setHiddenApps(ArrayList<String> value) {
        setStringList(R.string.pref_key__hidden_apps, value);
    }

    // ---------------------------------------------------------------------------------------------
    //                                             icon
    // ---------------------------------------------------------------------------------------------
    public int getIconSize() {
        // One size, default 48, serves both the desktop and the dock through getDesktopIconSize
        // and getDockIconSize.
        return getInt(R.string.pref_key__icon_size, 48);
    }

    @SuppressLint("ApplySharedPref")
    public String getIconStylePack() {
        // Reads the key that setIconSeries writes, null when nothing was stored;
        // BitmapLoader.createIconDrawable logs this value when it has no back layer.
        return getString(context.getString(R.string.pref_key__icon_series), null);
    }

    @SuppressLint("ApplySharedPref")
    public void setIconSeries(String icon_name) {
        // commit() writes synchronously and returns only after the change is stored, so a read
        // right after sees it; the @SuppressLint hides the lint check that prefers apply(). The
        // other direct edit-and-commit setters below follow the same pattern.
        preferences.edit().putString(context.getString(R.string.pref_key__icon_series), icon_name).commit();
    }

    // ---------------------------------------------------------------------------------------------
    //                                              default
    // ---------------------------------------------------------------------------------------------
    @SuppressLint("ApplySharedPref")
    public boolean isAddDefaultFolder() {
        // The add-default folder, app and dock flags each read false until their setter commits
        // true.
        return getBool(context.getString(R.string.pref_key__add_default_folder), false);
    }

    @SuppressLint("ApplySharedPref")
    public void setAddDefaultFolder(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__add_default_folder), value).commit();
    }

    @SuppressLint("ApplySharedPref")
    public boolean isAddDefaultApp() {
        return getBool(context.getString(R.string.pref_key__add_default_app), false);
    }

    @SuppressLint("ApplySharedPref")
    public void setAddDefaultApp(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__add_default_app), value).commit();
    }

    @SuppressLint("ApplySharedPref")
    public boolean isAddDefaultDock() {
        return getBool(context.getString(R.string.pref_key__add_default_dock), false);
    }

    @SuppressLint("ApplySharedPref")
    public void setAddDefaultDock(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__add_default_dock), value).commit();
    }

    public ArrayList<ShortcutActions.ShortcutItem> getDefaultItems() {
        return null;
    }

    @SuppressLint("ApplySharedPref")
    public String getLauncherChrome() {
        // Each launcher target string is null when unset; of these, only the game URL has a setter
        // in this class.
        return getString(context.getString(R.string.pref_key__launcher_chrome), null);
    }

    @SuppressLint("ApplySharedPref")
    public String getLauncherFb() {
        return getString(context.getString(R.string.pref_key__launcher_fb), null);
    }

    @SuppressLint("ApplySharedPref")
    public String getLauncherGameUrl() {
        return getString(context.getString(R.string.pref_key__launcher_game_url), null);
    }

    @SuppressLint("ApplySharedPref")
    public void setLauncherGameUrl(String url) {
        preferences.edit().putString(context.getString(R.string.pref_key__launcher_game_url), url).commit();
    }

    @SuppressLint("ApplySharedPref")
    public String getLauncherGmaps() {
        return getString(context.getString(R.string.pref_key__launcher_gmaps), null);
    }

    @SuppressLint("ApplySharedPref")
    public String getLauncherGp() {
        return getString(context.getString(R.string.pref_key__launcher_gp), null);
    }

    @SuppressLint("ApplySharedPref")
    public String getLauncherYoutube() {
        return getString(context.getString(R.string.pref_key__launcher_youtube), null);
    }

    @SuppressLint("ApplySharedPref")
    public long getBoostLastTime() {
        // 0 until setBoostLastTime stores a value; getLocationUpdate, getActiveReportTimestamp and
        // getPopSetLauncherTimestamp share this zero default.
        return getLong(context.getString(R.string.pref_key__boost_last_time), 0L);
    }

    @SuppressLint("ApplySharedPref")
    public void setBoostLastTime(long boostLastTime) {
        preferences.edit().putLong(context.getString(R.string.pref_key__boost_last_time), boostLastTime).commit();
    }

    @SuppressLint("ApplySharedPref")
    public String getLocationCity() {
        return getString(context.getString(R.string.pref_key__location_city), null);
    }

    @SuppressLint("ApplySharedPref")
    public void setLocationCity(String name) {
        preferences.edit().putString(context.getString(R.string.pref_key__location_city), name).commit();
    }

    @SuppressLint("ApplySharedPref")
    public long getLocationUpdate() {
        return getLong(context.getString(R.string.pref_key__location_update), 0L);
    }

    @SuppressLint("ApplySharedPref")
    public void setLocationUpdate(long locationUpdate) {
        preferences.edit().putLong(context.getString(R.string.pref_key__location_update), locationUpdate).commit();
    }

    @SuppressLint("ApplySharedPref")
    public boolean isUploadAppsPermission() {
        return getBool(context.getString(R.string.pref_key__upload_apps_permission), false);
    }

    @SuppressLint("ApplySharedPref")
    public void setUploadAppsPermission(boolean status) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__upload_apps_permission), status).commit();
    }

    public void setEmojiList(String emojiList) {
        preferences.edit().putString(context.getString(R.string.pref_key__emoji_list), emojiList).commit();
    }

    @SuppressLint("ApplySharedPref")
    public long getActiveReportTimestamp() {
        return getLong(context.getString(R.string.pref_key_active_report_timestamp), 0L);
    }

    @SuppressLint("ApplySharedPref")
    public void setActiveReportTimestamp(long msg) {
        preferences.edit().putLong(context.getString(R.string.pref_key_active_report_timestamp), msg).commit();
    }

    @SuppressLint("ApplySharedPref")
    public long getPopSetLauncherTimestamp() {
        return getLong(context.getString(R.string.pref_key__pop_set_launcher_timestamp), 0L);
    }

    @SuppressLint("ApplySharedPref")
    public void setPopSetLauncherTimestamp(long timestamp) {
        preferences.edit().putLong(context.getString(R.string.pref_key__pop_set_launcher_timestamp), timestamp).commit();
    }

    public boolean isPopSetLauncherEnable() {
        return getBool(context.getString(R.string.pref_key__pop_set_launcher_enable), false);
    }

    @SuppressLint("ApplySharedPref")
    public void setPopSetLauncherEnable(boolean enable) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__pop_set_launcher_enable), enable).commit();
    }

    public boolean isWallpaperChosen() {
        return getBool(context.getString(R.string.pref_key__pop_set_choice_wallpaper), false);
    }

    /**
     * Writes the same key isWallpaperChosen reads, so storing true here makes isWallpaperChosen
     * return true.
     */
    public void setWallpaperRequested(boolean choice) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__pop_set_choice_wallpaper), choice).commit();
    }

    public boolean isRewardedVideoSwitch() {
        return getBool(context.getString(R.string.pref_key__rewarded_video_switch), true);
    }

    // ---------------------------------------------------------------------------------------------
    //                                           desktop
    // ---------------------------------------------------------------------------------------------
    public int getDesktopColor() {
        // Default 0 is a fully transparent ARGB color; getDockBackgroundColor has the same
        // default.
        return getInt(R.string.pref_key__desktop_background_color, 0);
    }

    public int getDesktopColumns() {
        return getInt(R.string.pref_key__desktop_columns, 4);
    }

    public boolean isDesktopFullscreen() {
        return getBool(R.string.pref_key__desktop_fullscreen, false);
    }

    public int getDesktopIconSize() {
        // Delegates to the shared icon-size key, so changing it resizes desktop and dock icons
        // together.
        return getIconSize();
    }

    public boolean isVerticalIconLayout() {
        return getBool(R.string.pref_key__desktop_search_use_grid, false);
    }

    public int getDesktopInsetColor() {
        // The default is resolved with ContextCompat from the transparent color resource on each
        // call.
        return getInt(R.string.pref_key__desktop_inset_color, ContextCompat.getColor(context, R.color.transparent));
    }

    public int getPrimaryColor() {
        return getInt(R.string.pref_key__primary_color, context.getResources().getColor(R.color.colorPrimary));
    }

    public int getAnimationSpeed() {
        // The stored value is subtracted from 100: the default 80 gives 20, a stored 30 gives 70,
        // and a stored value above 100 gives a negative result.
        return 100 - getInt(R.string.pref_key__overall_animation_speed_modifier, 80);
    }

    public String getThemeMode() {
        // Theme mode is stored as a string; an unset key reads as "0".
        return getString(R.string.pref_key__theme, "0");
    }

    // ---------------------------------------------------------------------------------------------
    //                                            grid
    // ---------------------------------------------------------------------------------------------
    public boolean isDesktopLock() {
        // Default false; setDesktopLock writes through setBool rather than a direct commit.
        return getBool(R.string.pref_key__desktop_lock, false);
    }

    public void setDesktopLock(boolean lock) {
        setBool(R.string.pref_key__desktop_lock, lock);
    }

    public int getDesktopCurrentPosition() {
        return getInt(R.string.pref_key__desktop_current_position, 0);
    }

    public void setDesktopCurrentPosition(int position) {
        setInt(R.string.pref_key__desktop_current_position, position);
    }

    /**
     * Together with getDesktopColumns, the default desktop grid is 4 columns by 6 rows; the dock
     * defaults to 5 by 1.
     */
    public int getDesktopRows() {
        return getInt(R.string.pref_key__desktop_rows, 6);
    }

    public boolean isDesktopShowGrid() {
        return getBool(R.string.pref_key__desktop_show_grid, true);
    }

    public boolean isDesktopShowPositionIndicator() {
        return getBool(R.string.pref_key__desktop_show_position_indicator, true);
    }

    public boolean isDesktopShowLabel() {
        return getBool(R.string.pref_key__desktop_show_label, true);
    }

    // ---------------------------------------------------------------------------------------------
    //                                             dock
    // ---------------------------------------------------------------------------------------------
    public int getDockBackgroundColor() {
        return getInt(R.string.pref_key__dock_background_color, 0);
    }

    public int getDockColumns() {
        return getInt(R.string.pref_key__dock_columns, 5);
    }

    public boolean isDockEnable() {
        return getBool(R.string.pref_key__dock_enable, true);
    }

    public int getDockIconSize() {
        return getIconSize();
    }

    public int getDockRows() {
        return getInt(R.string.pref_key__dock_rows, 1);
    }

    public boolean isDockShowLabel() {
        return getBool(R.string.pref_key__dock_show_label, true);
    }

    // ---------------------------------------------------------------------------------------------
    //                                            minibar
    // ---------------------------------------------------------------------------------------------
    public boolean isMinibarEnable() {
        // Defaults to true and is written back through setBool by setMinibarEnable.
        return getBool(R.string.pref_key__minibar_enable, true);
    }

    public void setMinibarEnable(boolean enable) {
        setBool(R.string.pref_key__minibar_enable, enable);
    }

    // ---------------------------------------------------------------------------------------------
    //                                            searchbar
    // ---------------------------------------------------------------------------------------------
    public boolean isSearchBarEnable() {
        return getBool(R.string.pref_key__search_bar_enable, true);
    }

    public boolean isSearchBarShowHiddenApps() {
        return getBool(R.string.pref_key__search_bar_show_hidden_apps, false);
    }

    public void setMinibarItems(ArrayList<String> items) {
        // Stores the names that getMinibarActions later resolves with
        // ShortcutActions.findShortcut; names with no shortcut are skipped only when read.
        setStringList(R.string.pref_key__minibar_items, items);
    }

    public boolean isFirstStart() {
        // Defaults to true, so it reads as a first start until setFirstStart stores false.
        return getBool(R.string.pref_key__first_start, true);
    }

    @SuppressLint("ApplySharedPref")
    public void setFirstStart(boolean firstStart) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key__first_start), firstStart).commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setWallpaperPath(String wallpaperPath) {
        preferences.edit().putString(context.getString(R.string.pref_key__wallaper_path), wallpaperPath).commit();
    }

    @SuppressLint("ApplySharedPref")
    public boolean isLoadNativeAdWallpaper() {
        return getBool(context.getString(R.string.pref_key__load_native_ad_wallpaper), false);
    }

    @SuppressLint("ApplySharedPref")
    public void setWallpaperApplied(boolean applied) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_wallpaper_applyed), applied).commit();
    }

    /**
     * The enabled minibar shortcuts in their stored order; stored names with no shortcut are
     * skipped.
     */
    public ArrayList<ShortcutActions.ShortcutItem> getMinibarActions() {
        ArrayList<ShortcutActions.ShortcutItem> items = new ArrayList<>();
        // The result follows the stored order and nothing is deduplicated, so a name stored twice
        // yields its shortcut twice.
        for (String type : getStringList(R.string.pref_key__minibar_items)) {
            ShortcutActions.ShortcutItem item = ShortcutActions.findShortcut(type);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    public boolean isKeepInputMethodEnabled() {
        return getBool(R.string.pref_key__keep_input_method, false);
    }

    public void setPopupDismissed(boolean dismissed) {
        setBool(R.string.pref_key__permission_popup_dismissed, dismissed);
    }
}
