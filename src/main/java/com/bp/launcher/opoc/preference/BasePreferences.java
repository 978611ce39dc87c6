package com.bp.launcher.opoc.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Base of the settings classes: typed reads and writes on one SharedPreferences file, with keys
 * given as string resource ids or as plain strings. Writes go out with apply().
 */
public class BasePreferences {
    protected final Context context;
    protected final SharedPreferences preferences;

    public BasePreferences(Context context, String prefFileName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    protected String key(int keyResId) {
        return context.getString(keyResId);
    }

    protected int getColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public String getString(int keyResId, String defValue) {
        return getString(key(keyResId), defValue);
    }

    public void setString(int keyResId, String value) {
        preferences.edit().putString(key(keyResId), value).apply();
    }

    public int getInt(int keyResId, int defValue) {
        return preferences.getInt(key(keyResId), defValue);
    }

    public void setInt(int keyResId, int value) {
        preferences.edit().putInt(key(keyResId), value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBool(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean getBool(int keyResId, boolean defValue) {
        return getBool(key(keyResId), defValue);
    }

    public void setBool(int keyResId, boolean value) {
        preferences.edit().putBoolean(key(keyResId), value).apply();
    }

    /**
     * For values kept as strings (list preferences); a missing or non-numeric value gives defValue.
     */
    public int getIntOfStringPref(int keyResId, int defValue) {
        String value = getString(keyResId, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * The list is kept in order as one JSON array string; an unset key gives an empty list.
     */
    public ArrayList<String> getStringList(int keyResId) {
        ArrayList<String> list = new ArrayList<>();
        String json = getString(keyResId, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void setStringList(int keyResId, ArrayList<String> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        setString(keyResId, array.toString());
    }
}
