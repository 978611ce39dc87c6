package com.bp.launcher.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.SettingsManager;
import com.bp.launcher.activity.HideAppsActivity;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.HomeScreenTest;
import com.bp.launcher.activity.MinibarEditTest;

import java.util.Collections;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Hiding apps from the home's settings: the app checked is saved as hidden when the list
 * closes, is checked again when the list reopens, and the drawer no longer lists it; a list
 * whose view is made again shows each app once, and one tap unhides it.
 */
@RunWith(AppRunner.class)
public class HideAppsTest {

    static ListView openList(AppHost host) {
        Activity list = host.start(shadowOf(host.app).getNextStartedActivity());
        host.settle();
        return list.findViewById(R.id.app_grid);
    }

    static int position(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(((com.bp.launcher.model.App) list.getItemAtPosition(i)).getLabel())) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void hiddenAppIsSavedAndLeftOutOfTheDrawer() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = HomeScreenTest.openHome(host);
        MinibarEditTest.pickSetting(home, 2);
        ListView list = openList(host);
        assertEquals(HideAppsActivity.class, list.getContext().getClass());
        int row = position(list, "WhatsApp");
        list.performItemClick(list.getChildAt(row), row, row);
        ((Activity) list.getContext()).findViewById(R.id.fab_rq).performClick();
        for (int i = 0; i < 40 && !((Activity) list.getContext()).isFinishing(); i++) {
            Thread.sleep(50);
        }
        String whatsApp = ((com.bp.launcher.model.App) list.getItemAtPosition(row)).getComponentName();
        assertEquals(Collections.singletonList(whatsApp), SettingsManager.getInstance().getHiddenApps());

        home.startActivity(new android.content.Intent(home, HideAppsActivity.class));
        ListView again = openList(host);
        int rowAgain = position(again, "WhatsApp");
        assertTrue(((CheckBox) again.getChildAt(rowAgain).findViewById(R.id.CBappSelect)).isChecked());

        home.openAppDrawer(null, 0, 0);
        host.settle();
        java.util.List<String> letters = ((com.bp.launcher.adapter.AppDrawerListAdapter)
                ((RecyclerView) home.findViewById(R.id.home2_drawer_list)).getAdapter()).getTitles();
        assertTrue(letters.toString(), letters.contains("F") && !letters.contains("W"));

        // The reopened list, its view made again, shows each app once and one tap unhides.
        FragmentActivity activity = (FragmentActivity) again.getContext();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        host.settle();
        ListView remade = activity.findViewById(R.id.app_grid);
        assertEquals(list.getCount(), remade.getCount());
        int rowRemade = position(remade, "WhatsApp");
        remade.performItemClick(remade.getChildAt(rowRemade), rowRemade, rowRemade);
        activity.findViewById(R.id.fab_rq).performClick();
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertEquals(Collections.emptyList(), SettingsManager.getInstance().getHiddenApps());
    }
}
