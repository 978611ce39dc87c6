/*
 * When a folder's open animation ends, this prepares the folder's bottom view animators for the
 * full screen height and asks the folder controller to load more data. It also darkens the desktop
 * and dock. All of these steps run only when a home activity exists.
 */
package com.welrovan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bp.BpApplication;
import com.bp.util.DimenUtil;
import com.bp.applist.DesktopLayouts;
import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

/**
 * show the bottom view
 */

class FolderOpenAnimatorListener extends AnimatorListenerAdapter {

    final FolderPopupView folderView;

    FolderOpenAnimatorListener(FolderPopupView folderView){
        this.folderView = folderView;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The indicator's window coordinates feed the debug log below; index 1 holds its top edge.
        final int indicatorPos[] = new int[2];
        folderView.indicator.getLocationInWindow(indicatorPos);
        if(BpApplication.getHomeActivity()!=null) {
            int screenHeight = DimenUtil.getScreenHeight(BpApplication.getHomeActivity());
            Logger.logDebug("folderBottomView initPostion screenHight=" + screenHeight);
            Logger.logDebug("folderBottomView initPostion indiactorTop=" + indicatorPos[1]);

            Logger.logDebug("folderBottomView initPostion targetHeight=" + screenHeight);

            // The full screen height is the target passed to prepareAnimators, as the targetHeight
            // log line shows.
            folderView.bottomView.prepareAnimators(screenHeight);
            folderView.folderController.loadMoreData();
            // The black desktop and dark-transparent dock stay until FolderCloseAnimatorListener
            // restores the stored desktop colour.
            DesktopLayouts.setDesktopColor(BpApplication.getHomeActivity(), folderView.getResources().getColor(R.color.black));
            DesktopLayouts.setDockColor(BpApplication.getHomeActivity(), folderView.getResources().getColor(R.color.darkTransparent));
        }
    }
}
