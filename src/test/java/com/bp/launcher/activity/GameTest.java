package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.applist.SettingsManager;

import java.time.Duration;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Web games: the search page's game button opens the configured game page in the
 * game screen's WebView.
 */
@RunWith(AppRunner.class)
public class GameTest {
    private final AppHost host = new AppHost();

    @Test
    public void searchGameButtonLoadsGamePage() {
        SettingsManager.getInstance().setLauncherGameUrl("http://games.example/random/play");
        SearchActivity search = (SearchActivity) host.start(new Intent(host.app, SearchActivity.class));
        search.findViewById(R.id.iv_game_more).performClick();
        GameActivity game = (GameActivity) host.follow(Duration.ZERO);

        WebView webView = game.findViewById(R.id.wv_play);
        assertEquals("http://games.example/random/play", shadowOf(webView).getLastLoadedUrl());
    }
}
