/*
 * Lists music from device storage. On Android 6.0 and later the storage permissions are checked
 * first; then initList starts a CursorLoader over all audio and sets up the list and the letter
 * side bar. onLoadFinished keeps only IS_MUSIC rows and groups them by the title's sort letter. It
 * writes them into the shared static HomeActivity.songList in letter order and records where each
 * letter starts. SongAdapter renders straight from HomeActivity.songList.
 */
package com.bp.launcher.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.LabelUtils;
import com.bp.util2.SizeFormatter;
import com.bp.launcher.model.Song;
import com.welrovan.widget.DividerLinerItemDecorationTopAndBottom;
import com.welrovan.widget.LetterSideBar;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.t910000812.R;

public class MusicListActivity extends LauncherBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private RecyclerView musicList;

    /**
     * 权限
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    LinearLayoutManager layoutManager;

    /**
     * 曲库查询条件
     */
    private final String[] projection = new String[]{
            MediaStore.Audio.Media._ID,    // id，唯一
            MediaStore.Audio.Media.TITLE,//标题
            MediaStore.Audio.Media.ALBUM,// 专辑
            MediaStore.Audio.Media.ALBUM_ID,// 音乐唱片封面id
            MediaStore.Audio.Media.ARTIST,//艺术家
            MediaStore.Audio.Media.DATA,  // 文件路径，唯一
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.IS_MUSIC,
    };

    /**
     * 适配器
     */
    SongAdapter adapter;

    /**
     * 曲库列表数据
     */
    private HashMap<String, List<Song>> songsByLetter = new HashMap<>();

    /**
     * Start index in HomeActivity.songList of each letter's first song, filled in onLoadFinished
     * and read by getPositionForLetter.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();

    /**
     * 歌曲分类
     */
    private List<String> letters = new ArrayList<>();

    /**
     * 右侧索引
     */
    private LetterSideBar letterSideBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        setStatusBarColor(R.color.music_list_bg, true);
        // Below 6.0, permissions are granted at install time, so the list loads directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            initPermission();
        } else {
            initList();
        }
    }

    /**
     * 动态权限
     */
    private void initPermission() {
        // Requests both permissions with request code 1, which onRequestPermissionsResult checks,
        // only when neither is granted; otherwise the list loads at once.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            initList();
        }
    }

    /**
     * 初始化曲库列表
     */
    private void initList() {
        // Loader 0 delivers its cursor to this activity's onLoadFinished. The adapter reads
        // HomeActivity.songList, so until then it shows whatever that list already holds.
        getSupportLoaderManager().initLoader(0, null, this);
        musicList = findViewById(R.id.rv_music_list);
        adapter = new SongAdapter();
        musicList.setAdapter(adapter);
        // Vertical and not reversed, so index 0 is at the top, matching the letterPositions
        // indices.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        musicList.setLayoutManager(layoutManager);
        musicList.addItemDecoration(new DividerLinerItemDecorationTopAndBottom());
        //右侧索引
        letterSideBar = findViewById(R.id.music_letterbar);
        // Letter touches on the side bar go to a MusicLetterListener holding this activity.
        letterSideBar.setOnLetterTouchListener(new MusicLetterListener(this));
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // There is no selection filter, so every audio row comes back sorted by title descending;
        // non-music rows are dropped in onLoadFinished.
        return new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                projection[1] + " DESC");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with the first permission granted loads the list; a denial or any
        // other result finishes the screen.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initList();
        } else {
            finishWithTransition();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (null != data) {
            Logger.logInfo("load data size = " + data.getCount());
            // An empty cursor returns early, leaving the groups and HomeActivity.songList as they
            // were.
            if (data.getCount() <= 0) {
                return;
            }
            // moveToFirst positions the cursor before the do-while reads the first row; the loop
            // ends when moveToNext finds no further row.
            data.moveToFirst();
            // a reloaded cursor rebuilds the grouping from scratch
            songsByLetter.clear();
            //将曲库分类
            do {
                // 判断是否为音乐。
                int isMusic = data.getInt(data.getColumnIndex(projection[9]));
                // Non-music audio rows are left out of every group.
                if (isMusic != 0) {
                    Song song = new Song();
                    // Each column is looked up by its position in projection (0 is _ID, 8 is SIZE,
                    // 9 is IS_MUSIC), so that array's order must stay in step with these reads.
                    song.id = data.getInt(data.getColumnIndex(projection[0]));
                    song.title = data.getString(data.getColumnIndex(projection[1]));
                    song.album = data.getString(data.getColumnIndex(projection[2]));
                    song.album_id = data.getInt(data.getColumnIndex(projection[3]));
                    song.artist = data.getString(data.getColumnIndex(projection[4]));
                    song.url = data.getString(data.getColumnIndex(projection[5]));
                    song.display_name = data.getString(data.getColumnIndex(projection[6]));
                    song.duration = data.getInt(data.getColumnIndex(projection[7]));
                    song.size = data.getLong(data.getColumnIndex(projection[8]));
                    // 按首字母分类
                    String letter = LabelUtils.getSortLetter(song.title);
                    List<Song> songs;
                    if (this.songsByLetter.containsKey(letter)) {
                        songs = this.songsByLetter.get(letter);
                        if (songs != null) {
                            songs.add(song);
                        }
                    } else {
                        songs = new ArrayList<>();
                        songs.add(song);
                        this.songsByLetter.put(letter, songs);
                    }
                }
            } while (data.moveToNext());
            // The letter list is rebuilt from the map keys on each load.
            letters.clear();
            for (String key : songsByLetter.keySet()) {
                letters.add(key);
            }
            // Letters sort in ascending natural String order, which sets both the list order and
            // the side bar positions.
            Collections.sort(letters); //对字母列表进行排序
            // The shared list is rebuilt from scratch, so a reload does not append duplicates.
            HomeActivity.songList.clear();
            int pos = 0;
            for (String letter : letters) {
                List<Song> songs = this.songsByLetter.get(letter);
                if (songs != null) {
                    HomeActivity.songList.addAll(songs);
                    // Example: A with 3 songs, B with 2 and C with 4 give positions A=0, B=3, C=5.
                    letterPositions.put(letter, pos);
                    pos += songs.size();
                }
            }
            // Also reached when the cursor had rows but none of them was marked as music.
            if(HomeActivity.songList.size() == 0) {
                Toast.makeText(this, "No Songs", Toast.LENGTH_LONG).show();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    /**
     * 歌曲列表数据
     */
    class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

        final MusicListActivity activity = MusicListActivity.this;

        private SongAdapter() {
        }

        /**
         * Returns the letter's first index in the list, or -1 when no song has that letter.
         */
        public int getPositionForLetter(String Key) {
            if (letterPositions != null && letterPositions.containsKey(Key)) {
                return letterPositions.get(Key);
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            // The count comes from the shared static list, so it reflects whatever onLoadFinished
            // last wrote.
            return HomeActivity.songList.size();
        }

        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
            return new SongViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder viewHolder, final int position) {
            Song song = HomeActivity.songList.get(position);
            viewHolder.titleView.setText(song.title);
            viewHolder.albumView.setText(song.album);
            viewHolder.durationView.setText(SizeFormatter.formatDuration(song.duration));
            // A new listener is made on each bind, capturing this adapter and the bound position.
            viewHolder.itemView.setOnClickListener(new EmojiItemClickListener(this, position));
        }

        class SongViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView albumView;
            TextView durationView;

            public SongViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_tv_music_title);
                albumView = itemView.findViewById(R.id.item_tv_music_album);
                durationView = itemView.findViewById(R.id.item_tv_music_time);
            }
        }

    }

}
