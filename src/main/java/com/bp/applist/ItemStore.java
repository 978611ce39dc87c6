package com.bp.applist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what is placed on the desktop and in the dock (and the apps inside folders) in a small
 * SQLite database, so the home screen looks the same after a restart. It also keeps the last list
 * of installed apps, shown before the installed apps are read again.
 */
public class ItemStore extends SQLiteOpenHelper {
    private static final String TABLE_ITEMS = "home_item";
    private static final String TABLE_APPS = "home_app";

    /**
     * Items waiting to be saved once the saved app list has been read.
     */
    public final List<Item> pendingItems = new ArrayList<>();

    public ItemStore(Context context) {
        super(context, "home.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (id INTEGER PRIMARY KEY, type TEXT, label TEXT,"
                + " x INTEGER, y INTEGER, span_x INTEGER, span_y INTEGER, page INTEGER, location TEXT,"
                + " action INTEGER, intent TEXT, visible INTEGER, children TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_APPS + " (package TEXT, class TEXT, label TEXT, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APPS);
        onCreate(db);
    }

    public void addItem(Item item, int page, ItemLocation location) {
        saveItem(item, page, location);
    }

    /**
     * Saves the item at the page and location given; a folder's apps are saved with it, hidden.
     */
    public void saveItem(Item item, int page, ItemLocation location) {
        item._location = location;
        write(item, page, ItemVisibility.Visible);
    }

    /**
     * Saves the item again on the page it was stored on (page 0 for a new item).
     */
    public void saveItem(Item item) {
        int page = 0;
        Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, new String[]{"page", "visible"}, "id = ?",
                new String[]{String.valueOf(item.getId())}, null, null, null);
        ItemVisibility visibility = ItemVisibility.Visible;
        if (cursor.moveToFirst()) {
            page = cursor.getInt(0);
            visibility = cursor.getInt(1) == 1 ? ItemVisibility.Visible : ItemVisibility.Hidden;
        }
        cursor.close();
        write(item, page, visibility);
    }

    public void updateItem(Item item) {
        saveItem(item);
    }

    public void saveItems(List<Item> items) {
        for (Item item : items) {
            saveItem(item);
        }
    }

    private void write(Item item, int page, ItemVisibility visibility) {
        StringBuilder children = new StringBuilder();
        if (Item.Type.GROUP.equals(item._type)) {
            for (Item child : item.getGroupItems()) {
                write(child, page, ItemVisibility.Hidden);
                children.append(child.getId()).append(',');
            }
        }
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("type", item._type == null ? Item.Type.APP.name() : item._type.name());
        values.put("label", item._label);
        values.put("x", item._x);
        values.put("y", item._y);
        values.put("span_x", item._spanX);
        values.put("span_y", item._spanY);
        values.put("page", page);
        values.put("location", item._location == null ? null : item._location.name());
        values.put("action", item._actionValue);
        values.put("intent", item.getIntent() == null ? null : item.getIntent().toUri(0));
        values.put("visible", ItemVisibility.Visible.equals(visibility) ? 1 : 0);
        values.put("children", children.toString());
        getWritableDatabase().insertWithOnConflict(TABLE_ITEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the item; with deleteChildren a folder's apps go as well.
     */
    public void removeItem(Item item, boolean deleteChildren) {
        if (deleteChildren && Item.Type.GROUP.equals(item._type)) {
            for (Item child : item.getGroupItems()) {
                removeItem(child, true);
            }
        }
        getWritableDatabase().delete(TABLE_ITEMS, "id = ?", new String[]{String.valueOf(item.getId())});
    }

    public void setItemVisibility(Item item, ItemVisibility visibility) {
        ContentValues values = new ContentValues();
        values.put("visible", ItemVisibility.Visible.equals(visibility) ? 1 : 0);
        getWritableDatabase().update(TABLE_ITEMS, values, "id = ?", new String[]{String.valueOf(item.getId())});
    }

    public Item getItemById(int id) {
        List<Item> items = query("id = ?", new String[]{String.valueOf(id)});
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The visible desktop items, one list per page.
     */
    public List<List<Item>> getDesktop() {
        List<List<Item>> pages = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(page) FROM " + TABLE_ITEMS
                + " WHERE location = ? AND visible = 1", new String[]{ItemLocation.Desktop.name()});
        int last = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        cursor.close();
        for (int page = 0; page <= last; page++) {
            pages.add(query("location = ? AND visible = 1 AND page = ?",
                    new String[]{ItemLocation.Desktop.name(), String.valueOf(page)}));
        }
        return pages;
    }

    public List<Item> getDock() {
        return query("location = ? AND visible = 1", new String[]{ItemLocation.Dock.name()});
    }

    public List<Item> getFolders() {
        return query("type = ? AND visible = 1", new String[]{Item.Type.GROUP.name()});
    }

    /**
     * Whether a visible desktop item on the page covers the cell.
     */
    public boolean isOccupied(int x, int y, int page) {
        for (Item item : query("location = ? AND visible = 1 AND page = ?",
                new String[]{ItemLocation.Desktop.name(), String.valueOf(page)})) {
            if (x >= item._x && x < item._x + item._spanX && y >= item._y && y < item._y + item._spanY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cells already taken on the pages after the first, which hold the recommended items.
     */
    public int getRecommendCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_ITEMS
                + " WHERE location = ? AND visible = 1 AND page > 0", new String[]{ItemLocation.Desktop.name()});
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    private List<Item> query(String selection, String[] args) {
        List<Item> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, null, selection, args, null, null, "y, x");
        while (cursor.moveToNext()) {
            items.add(read(cursor));
        }
        cursor.close();
        return items;
    }

    private Item read(Cursor cursor) {
        Item item = new Item();
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        item._type = Item.Type.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("type")));
        item._label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
        item._x = cursor.getInt(cursor.getColumnIndexOrThrow("x"));
        item._y = cursor.getInt(cursor.getColumnIndexOrThrow("y"));
        item._spanX = cursor.getInt(cursor.getColumnIndexOrThrow("span_x"));
        item._spanY = cursor.getInt(cursor.getColumnIndexOrThrow("span_y"));
        String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
        item._location = location == null ? null : ItemLocation.valueOf(location);
        item._actionValue = cursor.getInt(cursor.getColumnIndexOrThrow("action"));
        String intent = cursor.getString(cursor.getColumnIndexOrThrow("intent"));
        if (!TextUtils.isEmpty(intent)) {
            try {
                item._intent = Intent.parseUri(intent, 0);
                if (item._intent.getComponent() != null) {
                    item.setIcon(AppIcons.loadIcon(item._intent.getComponent().getPackageName()));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        String children = cursor.getString(cursor.getColumnIndexOrThrow("children"));
        if (!TextUtils.isEmpty(children)) {
            List<Item> groupItems = new ArrayList<>();
            for (String id : children.split(",")) {
                Item child = getItemById(Integer.parseInt(id));
                if (child != null) {
                    groupItems.add(child);
                }
            }
            item.setItems(groupItems);
        }
        return item;
    }

    /**
     * Replaces the saved app list.
     */
    public void saveApps(List<App> apps) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_APPS, null, null);
            for (App app : apps) {
                ContentValues values = new ContentValues();
                values.put("package", app._packageName);
                values.put("class", app._className);
                values.put("label", app._label);
                values.put("type", app.type);
                db.insert(TABLE_APPS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<App> getSavedApps() {
        List<App> apps = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_APPS, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            App app = new App();
            app._packageName = cursor.getString(0);
            app._className = cursor.getString(1);
            app._label = cursor.getString(2);
            app.type = cursor.getInt(3);
            app.setIcon(AppIcons.loadIcon(app._packageName));
            apps.add(app);
        }
        cursor.close();
        return apps;
    }
}
