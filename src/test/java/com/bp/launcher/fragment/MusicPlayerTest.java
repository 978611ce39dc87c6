package com.bp.launcher.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.AppHost;
import com.bp.AppRunner;
import com.bp.QueryProvider;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LeftPageTest;
import com.bp.launcher.activity.MusicListActivity;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Music: the music page opens the list of the device's audio files (the media store),
 * grouped by first letter and without the non-music ones; the song tapped there plays on the page.
 * Without the storage permission the list closes.
 */
@RunWith(AppRunner.class)
public class MusicPlayerTest {

    /** The media store's audio table, in the columns the music list asks for. */
    public static class AudioStore extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "Yellow Sky", "Day", 11, "Ann", "/sdcard/Music/yellow.mp3", "yellow.mp3", 185000, 3000000L, 1});
            cursor.addRow(new Object[]{2, "Blue Rain", "Night", 12, "Bob", "/sdcard/Music/blue.mp3", "blue.mp3", 200000, 3200000L, 1});
            cursor.addRow(new Object[]{3, "Alarm", "", 0, "", "/sdcard/Ringtones/alarm.ogg", "alarm.ogg", 3000, 10000L, 0});
            return cursor;
        }
    }

    @Test
    public void musicListListsTheAudioFilesAndPlaysOne() throws Exception {
        Robolectric.setupContentProvider(AudioStore.class, "media");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/yellow.mp3"),
                new ShadowMediaPlayer.MediaInfo(185000, 0));
        AppHost host = new AppHost();
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = LeftPageTest.openLeftPage(host);

        home.findViewById(R.id.iv_music_list).performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9856, open.requestCode);
        MusicListActivity list = (MusicListActivity) host.start(open.intent);
        host.settle();
        RecyclerView songs = list.findViewById(R.id.rv_music_list);
        assertEquals(2, songs.getAdapter().getItemCount());
        assertEquals("Blue Rain", HomeActivity.songList.get(0).title);

        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(home).receiveResult(open.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        MusicFragment music = home.getFirstPage().getMusicFragment();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("Yellow Sky", ((TextView) music.getView().findViewById(R.id.tv_music_title)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music.player).getState());
    }

    @Test
    public void musicListClosesWhenStorageIsRefused() {
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(list).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(list.isFinishing());
    }
}
