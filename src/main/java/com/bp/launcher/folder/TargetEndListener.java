/*
 * When expanding ends, marks the panel expanded (state 2) so the next header tap collapses it, and
 * shows the down arrow.
 */
package com.bp.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import live.wallpaper.t910000812.R;

class TargetEndListener extends AnimatorListenerAdapter {

    final FolderBottomView bottomView;
    TargetEndListener(FolderBottomView folderBottomView) {
        this.bottomView = folderBottomView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        bottomView.state = 2;
        bottomView.arrowIcon.setImageResource(R.drawable.junk_group_arrow_down);
    }
}
