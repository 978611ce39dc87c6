package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.google.android.material.tabs.TabLayout;


import live.wallpaper.t910000812.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import server.ContentServer;

/**
 * The emoji picker lists the server's emoji types and emojis; a tapped emoji goes to the
 * recents and is shared from the share sheet as a file.
 */
@RunWith(AppRunner.class)
public class EmojiShareTest {
    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws InterruptedException {
        ContentServer.start();
        host.awaitInit();
    }

    @Test
    public void tappedEmojiIsSharedAndKeptInRecents() {
        EMOJListActivity activity = (EMOJListActivity) host.start(new Intent(host.app, EMOJListActivity.class));
        TabLayout tabs = activity.findViewById(R.id.emoji_tabs);
        // The recent tab and the server's two types, the first type shown.
        host.await(() -> tabs.getTabCount() == 3);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        RecyclerView grid = activity.fragments.get(1).getView().findViewById(R.id.emoji_rv);
        host.await(() -> grid.getAdapter().getItemCount() == 2);
        host.settle();

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Grin", activity.emojiManager.getRecentEmojis().get(0).title);
        PopupWindow sheet = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The share sheet shares the emoji's file once it is downloaded.
        Object owner = ReflectionHelpers.getField(activity, "popup");
        host.await(() -> ReflectionHelpers.getField(owner, "filePath") != null);
        RecyclerView targets = sheet.getContentView().findViewById(R.id.rv_share);
        host.settle();
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("live.wallpaper.t910000812.fileprovider", file.getAuthority());
    }
}
