/*
 * Seeds a launcher's home screen with its default content and offers small layout helpers. The
 * dock, desktop and folder methods each return early when their SettingsManager flag is already
 * set, and set that flag after adding their items, so a later call adds nothing. addAppFolders
 * groups installed apps using a loaded folder config and fills free grid cells row by row,
 * starting at page 1. The other helpers split the current time into display lines, color the dock
 * and desktop views, and unpack a bundled icon pack when none is chosen.
 */
package com.bp.applist;

import android.content.Context;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.util.DefaultFolderLoader;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import live.wallpaper.t910000812.R;

public class DesktopLayouts {

    /**
     * Formats the current time into three lines, hour and minute first, then weekday and
     * month/day, with the date before the weekday when the default language ends in "zh". For
     * 14:07 the first line is "1407".
     */
    public static String[] getCalendarLines() {
        Calendar now = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat format;

        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            // The quoted '\n' pieces are literal newlines in the pattern, and the split below cuts
            // the formatted string at them.
            format = new SimpleDateFormat("HHmm'\n'MM/dd'\n'EEE");
        } else {
            format = new SimpleDateFormat("HHmm'\n'EEE'\n'MM/dd");
        }

        String str = format.format(now.getTime());
        String[] lines = str.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Shortens the Chinese weekday prefix to its shorter form; other languages are left
            // unchanged.
            lines[i] = lines[i].replaceAll("星期", "周");
            Logger.logInfo("calendar line " + i + " = " + lines[i]);
        }

        return lines;
    }

    /**
     * A null activity or a missing dock view is ignored, so the color is simply not applied.
     */
    public static void setDockColor(HomeActivity context, int color){
        if(context==null){
            return;
        }

        if(context.getDockView() != null) {
            context.getDockView().setBackgroundColor(color);
        }
    }

    /**
     * Builds the default dock on page 0: action items in slots 0, 2 and 3, and the phone and
     * camera apps in slots 1 and 4 when the home store finds them. A missing app leaves its slot
     * empty; the other items do not shift.
     */
    public static void addDockItems(ItemStore store){

        if (SettingsManager.getInstance().isAddDefaultDock()) {
            return;
        }

        List<Item> items = new ArrayList<>();
        Item shortcutItem;
        shortcutItem = Item.newActionItem(2);
        shortcutItem._x = 0;
        items.add(shortcutItem);

        App phoneApp = AppEnvironment.getHomeStore().getPhoneApp();
        if(phoneApp!=null) {
            shortcutItem = Item.newAppItem(phoneApp);
            shortcutItem._x = 1;
            items.add(shortcutItem);
        }
        shortcutItem = Item.newActionItem(8);
        shortcutItem._x = 2;
        items.add(shortcutItem);
        shortcutItem = Item.newActionItem(3);
        shortcutItem._x = 3;
        items.add(shortcutItem);

        App cameraApp = AppEnvironment.getHomeStore().getCameraApp();
        if(cameraApp!=null) {
            shortcutItem = Item.newAppItem(cameraApp);
            shortcutItem._x = 4;
            items.add(shortcutItem);
        }

        for(Item item : items){
            store.addItem(item, 0, ItemLocation.Dock);
        }
        // The flag is set only after all items are stored, so a later call returns at the check
        // above.
        SettingsManager.getInstance().setAddDefaultDock(true);
    }

    public static void setDesktopColor(HomeActivity context, int color){
        if(context == null){
            return;
        }
        context.getDesktopView().setBackgroundColor(color);
    }

    /**
     * Places nine action items on page 0 in rows 3 to 5, then a clock widget across the top row.
     * Each position comes from its _x and _y, not from the order of the addItem calls.
     */
    public static void addDefaultDesktopItems(ItemStore store) {
        if (SettingsManager.getInstance().isAddDefaultApp()) {
            return;
        }
        Item itemLayout = Item.newActionItem(4);
        itemLayout._x = 0;
        itemLayout._y = 5;
        Item homeStore = Item.newActionItem(5);
        homeStore._x = 1;
        homeStore._y = 5;
        Item iconPack = Item.newActionItem(7);
        iconPack._x = 2;
        iconPack._y = 5;
        Item spinSetting = Item.newActionItem(12);
        spinSetting._x = 3;
        spinSetting._y = 5;
        Item wp = Item.newActionItem(10);
        wp._x = 0;
        wp._y = 4;
        Item liveWp = Item.newActionItem(6);
        liveWp._x = 1;
        liveWp._y = 4;
        Item wpEffect = Item.newActionItem(11);
        wpEffect._x = 2;
        wpEffect._y = 4;
        Item wpSlide = Item.newActionItem(9);
        wpSlide._x = 3;
        wpSlide._y = 4;
        Item rate = Item.newActionItem(13);
        rate._x = 0;
        rate._y = 3;
        store.addItem(itemLayout, 0, ItemLocation.Desktop);
        store.addItem(homeStore, 0, ItemLocation.Desktop);
        store.addItem(liveWp, 0, ItemLocation.Desktop);
        store.addItem(iconPack, 0, ItemLocation.Desktop);
        store.addItem(wpSlide, 0, ItemLocation.Desktop);
        store.addItem(wp, 0, ItemLocation.Desktop);
        store.addItem(wpEffect, 0, ItemLocation.Desktop);
        store.addItem(spinSetting, 0, ItemLocation.Desktop);
        store.addItem(rate, 0, ItemLocation.Desktop);
        SettingsManager.getInstance().setAddDefaultApp(true);
        // Spans four cells in row 0, matching the four columns x = 0 to 3 used by the action
        // items.
        Item clockWidget = Item.newCustomeViewItem(0);
        clockWidget.setActionValue(14);
        clockWidget._spanX = 4;
        clockWidget._spanY = 1;
        clockWidget._x = 0;
        clockWidget._y = 0;
        store.addItem(clockWidget, 0, ItemLocation.Desktop);
        Logger.logDebug("ClockWidget add widget success");
    }


    /**
     * Turns the default folder config into items. A folder with two or more matching installed
     * apps becomes a group, and a single match is placed as a plain app. The items then go into
     * free desktop cells from page 1 onward.
     */
    public static void addAppFolders(ItemStore store, List<App> allApps) {
        try{
        if(store == null || allApps == null){
            return;
        }

        if (SettingsManager.getInstance().isAddDefaultFolder()) {
            return;
        }

        List<Item> items = new ArrayList<>();

        //load default folder config
        HashMap<String, List<String>> defaultFolders = DefaultFolderLoader.loadDefaultFolders(BpApplication.getApplication());

        Set<String> folderNames = defaultFolders.keySet();
        for (String folderName : folderNames) {
            List<String> packageNames = defaultFolders.get(folderName);
            List<Item> folderItems = new ArrayList<Item>();
            for (App app : allApps) {
                // The Personalization folder also takes any app whose package starts with either
                // prefix, whatever its type. All other folders need a listed package and type 0.
                if (folderName.equals("Personalization")) {
                    //also include launcher and wallpaper apps
                    if ((packageNames.contains(app.getPackageName()) && app.type == 0)
                            || app.getPackageName().startsWith("com.welrovan") || app.getPackageName().startsWith("live.wallpaper")) {
                        folderItems.add(Item.newAppItem(app));
                    }
                } else {
                    if (packageNames.contains(app.getPackageName()) && app.type == 0) {
                        folderItems.add(Item.newAppItem(app));
                    }
                }
            }
            // Example: three matches give one 1x1 group labelled with the folder name, one match
            // gives a lone app item, and zero matches add nothing.
            if (folderItems.size() > 1) {
                Item folderItem = Item.newGroupItem();
                folderItem._label = folderName;
                folderItem.setSpanX(1);
                folderItem.setSpanY(1);
                folderItem.setItems(folderItems);
                items.add(folderItem);
            } else if (folderItems.size() == 1) {
                items.add(folderItems.get(0));
            }
        }

        if (!items.isEmpty()) {
            int rows = AppEnvironment.getAppSettings().getDesktopRows();
            int columns = AppEnvironment.getAppSettings().getDesktopColumns();

            int xNum = columns;
            int yNum = rows;


            int capacity = xNum * yNum;
            int itemCount = items.size();

            int recommendNum = store.getRecommendCount();

            // The recommend count is added so that pages already holding recommended items are
            // counted. With a 4x5 grid (capacity 20), 7 items and 3 recommended: (7 + 3 + 19) / 20
            // = 1 page.
            int totalPageNum = (itemCount + recommendNum + capacity - 1) / (capacity);//round up
            Logger.logDebug("folder item save data size " + items.size());
            Logger.logDebug("folder item save data totalPageNum " + totalPageNum);

            int itemIndex = 0;
            // Stored pages are numbered page + 1, so page 0 is never used here. An item is kept
            // for the next cell until a free one is found, and items left after the last page are
            // not placed.
            for (int page = 0; page < totalPageNum; page++) {
                for (int y = 0; y < yNum; y++) {
                    for (int x = 0; x < xNum; x++) {

                        Logger.logDebug("folder item save data loop index " + itemIndex);

                        if (itemIndex < items.size()) {
                            if (!store.isOccupied(x, y, page + 1)) {
                                Item item = items.get(itemIndex);
                                item._y = y;
                                item._x = x;
                                Logger.logDebug("folder item save location " + item.getLocationInfo());
                                store.addItem(item, page + 1, ItemLocation.Desktop);
                                itemIndex++;
                            } else {
                                Logger.logError("folder item save location jump   x:" + x + " y:" + y);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when nothing above throws, so after an exception the flag stays unset and a
        // later call tries again.
        SettingsManager.getInstance().setAddDefaultFolder(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Runs only when no icon pack is chosen. The pack name joins two string resources with "_".
     * The bundled asset zip is copied to the data path and unpacked into that pack's icon folder,
     * and the pack is recorded only if the unzip reports success.
     */
    public static void loadDefaultIcons(Context context){
        if(TextUtils.isEmpty(SettingsManager.getInstance().getIconStylePack())){
            String default_icon_package = context.getResources().getString(R.string.default_icon_type) + "_"
                    + context.getResources().getString(R.string.default_icon_id);
            File iconPath = new File(BpApplication.dataPath, default_icon_package +".zip");
            Logger.logInfo("Load icon path" + iconPath.getAbsolutePath());
            File iconDir = new File(IconPaths.getIconsDir(default_icon_package));
            try {
                ObjectUtil.saveStreamToFile(context.getAssets().open("default_icon.zip"), iconPath.getAbsolutePath());
                if (ZipUtils.unzip(iconPath.getAbsolutePath(), iconDir.getAbsolutePath() + File.separator)) {
                    SettingsManager.getInstance().setIconSeries(default_icon_package);
                }
                // The temporary zip is removed whether or not the unzip succeeded; if the copy
                // throws, this line is skipped.
                iconPath.delete();
            }catch (IOException ex){
                ex.printStackTrace();
            }
        }
    }
}
