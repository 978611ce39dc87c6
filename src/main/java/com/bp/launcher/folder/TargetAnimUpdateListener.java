/*
 * Applies each height from the expand animator, which runs from the collapsed height up to the
 * target height, to the panel's shared rootLayoutParams, then relayouts the panel.
 */
package com.bp.launcher.folder;

import android.animation.ValueAnimator;

class TargetAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FolderBottomView bottomView;
    TargetAnimUpdateListener(FolderBottomView folderBottomView) {
        this.bottomView = folderBottomView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (int) animation.getAnimatedValue();
        bottomView.rootLayoutParams.height = height;
        bottomView.requestLayout();
    }
}
