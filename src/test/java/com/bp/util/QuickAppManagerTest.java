package com.bp.util;

import static org.junit.Assert.assertEquals;

import com.bp.AppRunner;
import com.bp.model.QuicAppModle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The quick apps picked for the left page's slots: one app a slot, an app only once, at
 * most six with the oldest dropped for a new one, saved under "quick_app".
 */
@RunWith(AppRunner.class)
public class QuickAppManagerTest {

    private static QuicAppModle app(String pkg, int index, long saveTime) {
        QuicAppModle app = new QuicAppModle();
        app.pkgName = pkg;
        app.index = index;
        app.saveTime = saveTime;
        return app;
    }

    @Test
    public void slotsKeepOneAppEachAndSixAtMost() throws Exception {
        QuickAppManager manager = QuickAppManager.getInstance();
        manager.addApp(app("a", 0, 10));
        manager.addApp(app("b", 0, 11));
        manager.addApp(app("b", 1, 12));
        for (int i = 1; i <= 5; i++) {
            manager.addApp(app("p" + i, i, i));
        }
        manager.addApp(app("q", 6, 20));

        JSONArray saved = new JSONArray(PrefsUtils.getString(RuntimeEnvironment.getApplication(), "quick_app", ""));
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < saved.length(); i++) {
            packages.add(saved.getJSONObject(i).getString("pkgName"));
        }
        assertEquals(Arrays.asList("b", "p2", "p3", "p4", "p5", "q"), packages);

        manager.addApp(app("p3", 7, 30));
        assertEquals(6, manager.getApps().size());
    }
}
