package com.bp.launcher.fragment;

import android.media.MediaPlayer;

/**
 * When a track ends and the player is not playing, marks the MusicFragment as stopped and calls
 * playRandomOrNext.
 */
class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    final MusicFragment fragment;

    MusicCompletionListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!fragment.player.isPlaying()) {
            fragment.stopped = true;
            fragment.playRandomOrNext();
        }
    }
}
