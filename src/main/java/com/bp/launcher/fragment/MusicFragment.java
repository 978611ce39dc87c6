/*
 * Plays the songs in HomeActivity.songList with one MediaPlayer and drives a player page with
 * play/pause, previous, next, a seek bar, time labels and a spinning album cover. onCreate creates
 * the player and onCreateView wires the controls; the first play press calls playAt(0), and later
 * presses pause or resume. playSong resets the player, fills the views, loads the album art,
 * prepares and starts the track, then starts a progress-polling thread and a new rotation
 * animator. currentIndex, started, stopped and progressThread are shared by these calls and the
 * poller; releasePlayer in onDestroy stops both the player and the polling.
 */
package com.bp.launcher.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.BitmapLoader;
import com.bp.common.util.TimeFormatter;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.MusicListActivity;
import com.bp.launcher.model.Song;
import com.bp.util.EventTracker;
import com.bp.util.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import live.wallpaper.t910000812.R;

public class MusicFragment extends PageFragment implements View.OnClickListener {

    private View rootView;

    private ImageView playButton;

    private ImageView gifView;

    private TextView artistView;

    CircleImageView coverView;

    SeekBar seekBar;

    private TextView totalTimeView;

    TextView currentTimeView;

    private TextView titleView;

    MediaPlayer player = null;

    /**
     * Index into HomeActivity.songList; playSong treats any out-of-range value as 0.
     */
    private int currentIndex;

    /**
     * Decides what the play button does on an empty list: it opens the song list the first time
     * and shows a toast after that.
     */
    private boolean songListOpened = false;

    /**
     * Read by playRandomOrNext: 0 steps forward with wrap-around, 1 replays the current song, and
     * 2 picks a random one. playNext acts only when the value is 0.
     */
    private int playMode = 0;

    /**
     * Set to 1 by the previous button and 2 by the next button; playNext reads it to choose the
     * step.
     */
    private int playDirection = 0;

    /**
     * Zero means no size is known yet; playSong then falls back to 178 dp for that side.
     */
    int coverWidth;

    int coverHeight;

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    private ValueAnimator rotateAnimator;

    private void initViews() {
        rootView.findViewById(R.id.iv_music_list).setOnClickListener(this);
        rootView.findViewById(R.id.iv_music_pre).setOnClickListener(this);
        rootView.findViewById(R.id.iv_music_next).setOnClickListener(this);
        playButton = rootView.findViewById(R.id.iv_music_play);
        playButton.setOnClickListener(this);
        gifView = rootView.findViewById(R.id.iv_player_gif);
        coverView = rootView.findViewById(R.id.iv_music_cover);
        coverView.post(new MusicCoverSizeUpdater(this));
        seekBar = (SeekBar) rootView.findViewById(R.id.player_seekbar);
        seekBar.setActivated(false);
        seekBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));
        totalTimeView = rootView.findViewById(R.id.tv_music_totletime);
        currentTimeView = rootView.findViewById(R.id.tv_music_time);
        titleView = rootView.findViewById(R.id.tv_music_title);
        titleView.setText("");
        artistView = rootView.findViewById(R.id.tv_music_art);
        artistView.setText("");
    }

    /**
     * Starts the list only when context is an Activity, using startActivityForResult and a
     * right-slide-in transition; with any other context nothing happens.
     */
    private void openMusicList() {
        Intent intent = new Intent(getContext(), MusicListActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 9856);
            ((Activity) context).overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
        }
    }

    /**
     * Trace with 5 songs: from index 4, next wraps to 0 and previous gives 3; from index 0,
     * previous wraps to 4 and next gives 1. With a single song, index 0 is also the last index, so
     * the first branch applies and both directions stay at 0.
     */
    private void playNext() {
        try {
            if (playMode == 0) {
                if (currentIndex == HomeActivity.songList.size() - 1) {
                    if (playDirection == 1) {
                        if (HomeActivity.songList.size() > 1) {
                            currentIndex -= 1;
                        } else {
                            currentIndex = 0;
                        }
                    } else if (playDirection == 2) {
                        currentIndex = 0;
                    }

                } else if (currentIndex == 0) {
                    if (playDirection == 1) {
                        currentIndex = HomeActivity.songList.size() - 1;
                    } else if (playDirection == 2) {
                        currentIndex += 1;
                    }
                } else {
                    if (playDirection == 1) {
                        currentIndex -= 1;
                    } else if (playDirection == 2) {
                        currentIndex += 1;
                    }
                }
                // Paused here because playSong replaces rotateAnimator with a new instance.
                if (rotateAnimator != null) {
                    rotateAnimator.pause();
                }
                playSong(currentIndex);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    boolean stopped;

    /**
     * Receives the playback position in milliseconds as each message's what value.
     */
    private Handler progressHandler = new MusicProgressHandler(this);

    private Song currentSong;

    /**
     * Trace: in mode 0 the last index wraps to 0 and any other index steps forward; mode 1 keeps
     * currentIndex and replays it; in mode 2 with 4 songs, Math.random() 0.73 gives (int) 2.92 =
     * 2.
     */
    final void playRandomOrNext() {
        try {
            if (playMode == 0) {
                if (currentIndex == HomeActivity.songList.size() - 1) {
                    currentIndex = 0;
                    rotateAnimator.pause();
                } else {
                    currentIndex += 1;
                    player.reset();
                    rotateAnimator.pause();
                }
            } else if (playMode == 1) {
                rotateAnimator.pause();
            } else if (playMode == 2) {
                double random = Math.random();
                currentIndex = (int) (random * HomeActivity.songList.size());
                player.reset();
                rotateAnimator.pause();
            }
            playSong(currentIndex);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * False until the first playAt, so the first play press starts index 0 and later presses pause
     * or resume.
     */
    private boolean started = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music_list: {
                openMusicList();
                songListOpened = true;
                break;
            }
            case R.id.iv_music_pre: {// 上一首
                if (HomeActivity.songList.size() > 0) {
                    playDirection = 1;
                    playNext();
                }
                break;
            }
            case R.id.iv_music_play: { // 播放
                EventTracker.trackEvent("L_DeskTop", "Music_Play_Click", BpApplication.getApplication().getPackageName(), 0L);
                try {
                    // With no songs, the first press opens the list and returns; once the list has
                    // been opened, a toast is shown instead.
                    if (HomeActivity.songList.size() == 0) {
                        if (songListOpened) {
                            Toast.makeText(BpApplication.getApplication(), "No Songs", Toast.LENGTH_SHORT).show();
                        } else {
                            openMusicList();
                            return;
                        }
                    } else {
                        if (player.isPlaying()) {
                            player.pause();
                            if (rotateAnimator != null)
                                rotateAnimator.pause();
                            playButton.setImageResource(R.drawable.music_play);
                        } else {
                            if (!started) {
                                playAt(0);
                            } else {
                                player.start();
                                if (rotateAnimator != null)
                                    rotateAnimator.resume();
                                playButton.setImageResource(R.drawable.music_stop);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                break;
            }
            case R.id.iv_music_next: { // 下一首
                if (HomeActivity.songList.size() > 0) {
                    playDirection = 2;
                    playNext();
                }
                break;
            }
        }
    }

    /**
     * Polls the position every 2 seconds on a background thread until stopped is set or a newer
     * poller replaces it; each playSong starts another one.
     */
    class ProgressRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // The index is checked before songList.get, so the first get stays in range. The
                // loop ends once stopped is set or playSong has started a newer thread, since the
                // field then no longer points at this one. An interrupt only cuts one sleep short,
                // and each pass sleeps first, so the first position arrives about 2 seconds after
                // start.
                if (currentIndex <= HomeActivity.songList.size() - 1) {
                    while (!stopped && Thread.currentThread() == progressThread && HomeActivity.songList.get(currentIndex) != null) {
                        try {
                            Thread.sleep(2000L);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        progressHandler.sendEmptyMessage(player.getCurrentPosition());
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new MediaPlayer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.player_page, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes this fragment once its view is gone; commitAllowingStateLoss avoids the
        // exception a plain commit throws after the activity has saved its state.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Resyncs the seek bar and total time when the page is shown; skipped before the first track.
     */
    @Override
    public void onPageOpen() {
        if (player != null && currentSong != null) {
            seekBar.setMax(currentSong.duration);
            seekBar.setProgress(player.getCurrentPosition());
            totalTimeView.setText(TimeFormatter.formatTime(currentSong.duration));
        }
    }

    /**
     * Releases the player whether it is playing or paused, and ends the progress polling.
     */
    public void releasePlayer() {
        // Set first so a running poller leaves its loop; after this the player field is null.
        stopped = true;
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * Volatile because playSong writes it on the main thread while poller threads compare against
     * it, so older pollers see the change and exit.
     */
    private volatile Thread progressThread;

    private void playSong(int index) {
        try {
            // Example: in a 5-song list, index 5 or -1 becomes 0.
            if ((index >= HomeActivity.songList.size()) || (index <= -1)) {
                index = 0;
            }
            currentSong = HomeActivity.songList.get(index);
            // Returns before the player or any view is touched, so a song with no URL leaves the
            // current playback as it was.
            if (currentSong == null || TextUtils.isEmpty(currentSong.url)) {
                return;
            }
            stopped = false;
            playButton.setImageResource(R.drawable.music_stop);
            player.reset();
            seekBar.setActivated(true);
            seekBar.setMax(currentSong.duration);
            seekBar.setProgress(0);
            titleView.setText(currentSong.title);
            totalTimeView.setText(TimeFormatter.formatTime(currentSong.duration));
            artistView.setText(currentSong.artist);

        } catch (Exception e) {
            Logger.logException(e);
        }
        // Separate try blocks let playback go ahead when the album art fails, and let the poller
        // and animator start when playback fails.
        try {
            Bitmap bitmap = TimeFormatter.loadAlbumArt(getContext(), currentSong.id, currentSong.album_id);
            if (bitmap != null) {
                if (coverWidth == 0)
                    coverWidth = ActivityNavigator.dpToPx(178.0F);
                if (coverHeight == 0)
                    coverHeight = ActivityNavigator.dpToPx(178.0F);
                // Scaled 10 pixels wider and taller than the cover size, which is 178 dp per side
                // when unknown.
                Bitmap newbitmap = BitmapLoader.scaleBitmap(bitmap, coverWidth + 10, coverHeight + 10);
                coverView.setImageBitmap(newbitmap);
            } else
                coverView.setImageResource(R.drawable.music_default_cover);
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            player.setDataSource(currentSong.url);
            // prepare is synchronous, so the calling thread waits until the source is ready before
            // start.
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MusicCompletionListener(this));
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Each call starts a new poller; the previous one exits after its next sleep because
        // progressThread no longer refers to it.
        progressThread = new Thread(new ProgressRunnable());
        progressThread.start();
        // One full turn every 8 seconds at constant speed, repeated without end (repeat count -1).
        rotateAnimator = ObjectAnimator.ofFloat(coverView, "rotation", new float[]{0.0F, 360.0F});
        rotateAnimator.setDuration(8000L);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
    }

    /**
     * The first call plays index and then marks started; later calls pause a playing track and its
     * animator before switching.
     */
    public void playAt(int index) {
        if (!started) {
            currentIndex = index;
            playSong(currentIndex);
            started = true;
        } else {
            if (player.isPlaying()) {
                player.pause();
                rotateAnimator.pause();
                playButton.setImageResource(R.drawable.music_play);
            }
            currentIndex = index;
            playSong(currentIndex);
        }
    }
}
