/*
 * Keeps download records and lock-screen settings in a local SQLite database named "download",
 * reached through one shared instance from getInstance. The create*Table helpers build the SQL
 * strings that createTables runs, and onCreate and onUpgrade both drop and rebuild all five
 * tables, so raising the version number discards every stored row. The setters keep
 * res_preview_dir, res_real_dir and preview to at most one row, with id 0, by deleting before
 * inserting. The getters read only the first row a query returns.
 */
package com.bp.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDatabase extends SQLiteOpenHelper implements LockerStore {

    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static DownloadDatabase instance;

    private DownloadDatabase(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int verion) {
        super(context, dbName, factory, verion);
    }

    /**
     * The context is used only on the first call; the version 5 passed here is what decides when
     * onUpgrade runs.
     */
    public static LockerStore getInstance(Context context) {
        if (instance == null) {
            // Holding the application context rather than the caller's keeps a short-lived
            // component from being retained by the singleton.
            instance = new DownloadDatabase(context.getApplicationContext(), "download", null, 5);
        }
        return instance;
    }

    /**
     * Replaces the whole preview table with one row, storing has_set as 1 or 0.
     */
    @Override
    public void setPreviewState(boolean hasSet) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("preview", null, null);
        ContentValues values = new ContentValues();
        values.put("id", 0);
        values.put("has_set", hasSet ? 1 : 0);
        database.insert("preview", null, values);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dropTables(db);
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade wipes download_file, config and the other tables instead of migrating
        // their rows.
        dropTables(db);
        createTables(db);
    }

    /**
     * Returns res_dir from the first row of the table chosen by isPreview, or null when that table
     * is empty or when opening, querying or reading throws, since the exception is printed and
     * swallowed.
     */
    @Override
    public String getResDir(boolean isPreview) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getWritableDatabase();
            if (isPreview) {
                cursor = database.query("res_preview_dir", null, null, null, null, null, null);
            } else {
                cursor = database.query("res_real_dir", null, null, null, null, null, null);
            }
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("res_dir"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * True only when the first config row's locker_switch text is exactly "1"; an empty table, a
     * null or other value, or any exception gives false.
     */
    @Override
    public boolean isLockerEnabled() {
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query("config", null, null, null, null, null, null);
            if (cursor.moveToNext()) {
                boolean isEnabled = "1".equals(cursor.getString(cursor.getColumnIndex("locker_switch")));
                return isEnabled;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same delete-then-insert pattern as setPreviewState on the chosen table; only id and
     * res_dir are written, so has_set stays null.
     */
    @Override
    public void setResDir(boolean isPreview, String resDir) {
        SQLiteDatabase database = getWritableDatabase();
        if (isPreview) {
            database.delete("res_preview_dir", null, null);
            ContentValues values = new ContentValues();
            values.put("id", 0);
            values.put("res_dir", resDir);
            database.insert("res_preview_dir", null, values);
        } else {
            database.delete("res_real_dir", null, null);
            ContentValues values = new ContentValues();
            values.put("id", 0);
            values.put("res_dir", resDir);
            database.insert("res_real_dir", null, values);
        }
    }

    /**
     * The if-exists form lets this run on a fresh database, as onCreate does, without failing.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("drop table if exists download_file");
        db.execSQL("drop table if exists res_preview_dir");
        db.execSQL("drop table if exists res_real_dir");
        db.execSQL("drop table if exists preview");
        db.execSQL("drop table if exists config");
    }

    /**
     * Returns an empty string when there is no row or the read throws, whereas getResDir reports
     * the same cases with null, so callers need different checks.
     */
    @Override
    public String getLockerPath() {
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query("config", null, null, null, null, null, null);
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("locker_path"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(createDownloadFileTable());
        db.execSQL(createResPreviewDirTable());
        db.execSQL(createResRealDirTable());
        db.execSQL(createPreviewTable());
        db.execSQL(createConfigTable());
    }

    /**
     * id is the primary key; locker_switch and locker_path are the columns read by isLockerEnabled
     * and getLockerPath.
     */
    private String createConfigTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists config ");
        builder.append("(id TEX NOT NULL,");
        builder.append("locker_switch TEX,");
        builder.append("locker_path TEX,");
        builder.append("PRIMARY KEY(id)");
        builder.append(");");
        return builder.toString();
    }

    /**
     * Same layout as res_real_dir; setResDir fills only id and res_dir.
     */
    private String createResPreviewDirTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists res_preview_dir ");
        builder.append("(id TEX NOT NULL,");
        builder.append("res_dir TEX TNOT NULL,");
        builder.append("has_set INTEGER,");
        builder.append("PRIMARY KEY(id)");
        builder.append(");");
        return builder.toString();
    }

    /**
     * Holds the single has_set flag written by setPreviewState.
     */
    private String createPreviewTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists preview ");
        builder.append("(id TEX NOT NULL,");
        builder.append("has_set INTEGER,");
        builder.append("PRIMARY KEY(id)");
        builder.append(");");
        return builder.toString();
    }

    private String createResRealDirTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists res_real_dir ");
        builder.append("(id TEX NOT NULL,");
        builder.append("res_dir TEX TNOT NULL,");
        builder.append("has_set INTEGER,");
        builder.append("PRIMARY KEY(id)");
        builder.append(");");
        return builder.toString();
    }

    /**
     * The composite key (id, type) lets one id appear once per type, and state and type must be
     * supplied on every insert.
     */
    private String createDownloadFileTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists download_file ");
        builder.append("(id LONG NOT NULL,");
        builder.append("name TEXT,");
        builder.append("file_url TEXT,");
        builder.append("icon_url TEXT,");
        builder.append("save_path TEXT,");
        builder.append("time LONG,");
        builder.append("size LONG,");
        builder.append("size_loaded LONG,");
        builder.append("state INTEGER NOT NULL,");
        builder.append("type INTEGER NOT NULL,");
        builder.append("extra TEXT,");
        builder.append("extra2 TEXT,");
        builder.append("extra3 TEXT,");
        builder.append("PRIMARY KEY(id, type)");
        builder.append(");");
        return builder.toString();
    }
}
