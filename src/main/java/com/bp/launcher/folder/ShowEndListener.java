/*
 * When the show animation ends, marks the panel collapsed (state 1) so header taps start working,
 * and shows the up arrow.
 */
package com.bp.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import live.wallpaper.t910000812.R;

class ShowEndListener extends AnimatorListenerAdapter {

    final FolderBottomView bottomView;
    ShowEndListener(FolderBottomView folderBottomView) {
        this.bottomView = folderBottomView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        bottomView.state = 1;
        bottomView.arrowIcon.setImageResource(R.drawable.junk_group_arrow_up);
    }
}
