package com.bp.launcher.opoc.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import live.wallpaper.t910000812.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePreferencesTest {

    @Test
    public void unsetKeysGiveDefaultsAndBothKeyFormsShareOneValue() {
        Context context = RuntimeEnvironment.getApplication();
        BasePreferences prefs = new BasePreferences(context, "app");
        assertTrue(prefs.getBool(R.string.pref_key__first_start, true));
        assertEquals(5, prefs.getInt(R.string.pref_key__drawer_columns, 5));
        assertEquals(1, prefs.getIntOfStringPref(R.string.pref_key__drawer_style, 1));
        assertTrue(prefs.getStringList(R.string.pref_key__minibar_items).isEmpty());

        prefs.setBool(R.string.pref_key__first_start, false);
        prefs.setString(R.string.pref_key__drawer_style, "2");
        prefs.setStringList(R.string.pref_key__minibar_items, new ArrayList<>(Arrays.asList("Phone", "Camera", "Theme")));

        BasePreferences again = new BasePreferences(context, "app");
        assertFalse(again.getBool(context.getString(R.string.pref_key__first_start), true));
        assertEquals(2, again.getIntOfStringPref(R.string.pref_key__drawer_style, 1));
        assertEquals(Arrays.asList("Phone", "Camera", "Theme"), again.getStringList(R.string.pref_key__minibar_items));
        assertFalse(context.getSharedPreferences("app", Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.pref_key__first_start), true));
    }
}
