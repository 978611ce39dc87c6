package com.bp.download.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDatabaseTest {

    @Test
    public void resDirKeepsOneRowPerKindAndLockerStaysOffUntilSwitched() {
        LockerStore store = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertNull(store.getResDir(true));
        store.setResDir(true, "/data/a");
        store.setResDir(true, "/data/b");
        store.setResDir(false, "/data/real");
        assertEquals("/data/b", store.getResDir(true));
        assertEquals("/data/real", store.getResDir(false));
        assertFalse(store.isLockerEnabled());
        assertEquals("", store.getLockerPath());
    }
}
