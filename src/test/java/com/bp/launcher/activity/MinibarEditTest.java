package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.SettingsManager;

import java.util.Arrays;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Editing the minibar from the home's settings: the items checked are saved in the order
 * shown and come back as the home's minibar, whose shortcuts work; the switch hides it.
 */
@RunWith(AppRunner.class)
public class MinibarEditTest {

    /** Picks the entry of the home's settings list, which the desktop option Theme opens. */
    public static void pickSetting(HomeActivity home, int position) {
        HomeScreenTest.pickOption(home, 1, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView());
        list.performItemClick(null, position, position);
    }

    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void checkedItemsBecomeTheMinibar() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = HomeScreenTest.openHome(host);
        pickSetting(home, 1);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MinibarEditActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<MinibarEditActivity> editor = Robolectric.buildActivity(MinibarEditActivity.class, started.intent).setup();
        RecyclerView rows = editor.get().findViewById(R.id.recyclerView);
        // Rows follow the shortcuts: Open, Theme, Category, VolumeDialog, DeviceSettings, Music, Camera, Phone.
        rows.getChildAt(3).findViewById(R.id.cb).performClick();
        rows.getChildAt(1).findViewById(R.id.cb).performClick();
        editor.pause().stop();
        shadowOf(home).receiveResult(started.intent, shadowOf(editor.get()).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        assertEquals(Arrays.asList("Theme", "VolumeDialog"),
                SettingsManager.getInstance().getStringList(R.string.pref_key__minibar_items));

        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView minibar = home.findViewById(R.id.home_quick_apps);
        assertEquals(2, minibar.getAdapter().getItemCount());
        minibar.getChildAt(0).performClick();
        Intent store = shadowOf(host.app).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), store.getComponent().getClassName());

        editor.start().resume();
        ((SwitchCompat) editor.get().findViewById(R.id.enableSwitch)).performClick();
        assertEquals(View.GONE, minibar.getVisibility());
    }
}
