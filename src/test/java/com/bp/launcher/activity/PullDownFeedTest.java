package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.welrovan.widget.Desktop;

import java.time.Duration;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.ContentServer;

/**
 * The pull-down feed: a swipe down on the desktop opens the feed, which lists the
 * server's items for the app's type; a game item opens the game.
 */
@RunWith(AppRunner.class)
public class PullDownFeedTest {

    private static void swipeDown(Desktop desktop) {
        long start = SystemClock.uptimeMillis();
        float[] ys = {200, 400, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(start, start + i * 20L, actions[i], 300, ys[i], 0);
            desktop.onInterceptTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void swipeDownOpensTheFeedAndAnItem() throws Exception {
        ContentServer.start();
        AppHost host = new AppHost();
        HomeActivity home = (HomeActivity) host.start(new Intent(host.app, HomeActivity.class));
        swipeDown(home.getDesktop());
        PullDownActivity feed = (PullDownActivity) host.follow(Duration.ofMillis(100));
        RecyclerView list = feed.findViewById(R.id.notify_rv_content);
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == 0; i++) {
            host.settle();
        }
        assertEquals(12, list.getAdapter().getItemCount());
        int game = -1;
        for (int i = 0; i < feed.models.size(); i++) {
            if ("Bubble Pop".equals(feed.models.get(i).title)) {
                game = i;
            }
        }
        assertTrue(game >= 0);
        list.scrollToPosition(game);
        host.settle();
        list.findViewHolderForAdapterPosition(game).itemView.performClick();
        Intent open = shadowOf(host.app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(feed.models.get(game).url, open.getStringExtra("url"));
    }
}
