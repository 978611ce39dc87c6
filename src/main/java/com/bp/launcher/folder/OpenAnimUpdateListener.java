/*
 * Applies each height from the show animator, which runs from 0 up to the collapsed height, to the
 * panel's shared rootLayoutParams, then relayouts the panel.
 */
package com.bp.launcher.folder;

import android.animation.ValueAnimator;

class OpenAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FolderBottomView bottomView;
    OpenAnimUpdateListener(FolderBottomView folderBottomView) {
        this.bottomView = folderBottomView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        bottomView.rootLayoutParams.height = height;
        bottomView.requestLayout();
    }
}
