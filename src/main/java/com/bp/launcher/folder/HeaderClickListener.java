/*
 * Toggles the bottom panel between collapsed (state 1) and expanded (state 2) when the top bar is
 * tapped.
 */
package com.bp.launcher.folder;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {

    final FolderBottomView bottomView;
    HeaderClickListener(FolderBottomView folderBottomView){
        this.bottomView = folderBottomView;
    }

    @Override
    public void onClick(View v) {
        // Taps while the panel is hidden (0) or mid-animation (3) are ignored, so animators never
        // overlap.
        if (bottomView.state == 0 || bottomView.state == 3) {
            return;
        }
        if (bottomView.state == 1) {
            bottomView.startTargetAnimation();
        } else if (bottomView.state == 2) {
            bottomView.startHideAnimation();
        }
    }
}
