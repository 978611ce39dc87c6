package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.launcher.model.App;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Searching from the home's search bar: an empty text shows the recent apps and the
 * recommended games, typed text filters the apps, a web search goes to the web search app and the
 * games button opens the game page of the app's config.
 */
@RunWith(AppRunner.class)
public class SearchTest {

    @Test
    public void searchFiltersAppsAndSearchesTheWeb() throws Exception {
        AppHost host = new AppHost();
        HomeActivity home = HomeScreenTest.openHome(host);
        App snap = new App();
        snap._packageName = "com.example.camera";
        snap._className = "com.example.camera.Main";
        home.getRecentAppManager().saveApp(snap);
        ((ViewGroup) home.findViewById(R.id.home_search)).getChildAt(0).performClick();
        Activity search = host.start(shadowOf(host.app).getNextStartedActivity());
        host.settle();

        RecyclerView recent = search.findViewById(R.id.rv_app);
        assertEquals(3, recent.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rv_game)).getAdapter().getItemCount());

        EditText input = search.findViewById(R.id.et_search);
        input.setText("face");
        host.settle();
        RecyclerView results = search.findViewById(R.id.rv_search);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        assertEquals(new ComponentName("com.facebook.katana", "com.facebook.katana.Main"),
                shadowOf(host.app).getNextStartedActivity().getComponent());

        input.setText("weather");
        search.findViewById(R.id.iv_search).performClick();
        Intent web = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("weather", web.getStringExtra("query"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.root_view).getVisibility());

        search.findViewById(R.id.iv_game_more).performClick();
        Intent game = shadowOf(host.app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://api.example/files/games/bubble.html", game.getStringExtra("url"));
    }
}
