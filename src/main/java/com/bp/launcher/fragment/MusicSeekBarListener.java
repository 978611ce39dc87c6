package com.bp.launcher.fragment;

import android.widget.SeekBar;

/**
 * Moves the MusicFragment's player only when the user drags the seek bar. Changes made in code,
 * such as those from MusicProgressHandler, do not seek again.
 */
class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MusicFragment fragment;

    MusicSeekBarListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser){
            fragment.player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
