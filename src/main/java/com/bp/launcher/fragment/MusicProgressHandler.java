package com.bp.launcher.fragment;

import android.os.Handler;
import android.os.Message;

import com.bp.common.util.TimeFormatter;

/**
 * Takes the playback position from each message's what field and shows it on the MusicFragment
 * twice: as formatted time text and as the seek bar's progress.
 */
class MusicProgressHandler extends Handler {

    final MusicFragment fragment;

    MusicProgressHandler(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String currentTime = TimeFormatter.formatTime(msg.what);
        fragment.currentTimeView.setText(currentTime);
        fragment.seekBar.setProgress(msg.what);
    }
}
