package com.bp.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsManagerTest {

    @Test
    public void freshSettingsGiveTheDefaultsAndKeepWhatIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsManager settings = new SettingsManager(context);
        assertTrue(settings.isFirstStart());
        assertEquals(4, settings.getDesktopColumns());
        assertEquals(6, settings.getDesktopRows());
        assertEquals(48, settings.getIconSize());
        assertEquals(20, settings.getAnimationSpeed());
        assertEquals("0", settings.getThemeMode());
        assertEquals(1, settings.getDrawerStyle());
        assertNull(settings.getIconStylePack());
        assertFalse(settings.isWallpaperChosen());
        assertTrue(settings.isRewardedVideoSwitch());
        assertTrue(settings.getMinibarActions().isEmpty());

        settings.setFirstStart(false);
        settings.setIconSeries("1_23");
        settings.setMinibarItems(new ArrayList<>(Arrays.asList("Phone", "Nope", "Theme")));
        SettingsManager again = new SettingsManager(context);
        assertFalse(again.isFirstStart());
        assertEquals("1_23", again.getIconStylePack());
        assertEquals(2, again.getMinibarActions().size());
        assertEquals(ShortcutActions.ShortcutType.Phone, again.getMinibarActions().get(0).type);
        assertEquals("1_23", context.getSharedPreferences("app", Context.MODE_PRIVATE)
                .getString(context.getString(live.wallpaper.t910000812.R.string.pref_key__icon_series), null));
    }
}
