/*
 * Finishes closing a folder popup once its close animation ends. It hides the container and the
 * view, clears the opened flag and notifies the dismiss listener. It then calls
 * setStopSccroll(true) on the home scroll pager and resets the bottom view. Finally it replaces
 * the desktop and dock colours set by FolderOpenAnimatorListener with the stored desktop colour.
 */
package com.welrovan.widget;

import android.animation.Animator;
import android.view.View;

import com.bp.BpApplication;
import com.bp.applist.DesktopLayouts;
import com.bp.applist.SettingsManager;
import com.bp.util.ObjectUtil;

/**
 *  close bottom view
 */

class FolderCloseAnimatorListener implements Animator.AnimatorListener {

    final FolderPopupView folderView;

    FolderCloseAnimatorListener(FolderPopupView folderView){
        this.folderView = folderView;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        folderView.popupContainer.setVisibility(View.INVISIBLE);
        // opened is cleared before the dismiss listener runs, so the listener already sees the
        // folder as closed.
        folderView.opened = false;
        if(folderView.dismissListener!=null){
            folderView.dismissListener.onDismiss();
        }
        folderView.setVisibility(View.INVISIBLE);
        if(BpApplication.getHomeActivity()!=null && ObjectUtil.isNotNull(BpApplication.getHomeActivity())&& ObjectUtil.isNotNull(BpApplication.getHomeActivity().getScrollPager())){
            BpApplication.getHomeActivity().getScrollPager().setStopSccroll(true);
        }

        // The bottom view is reset here, after the popup is hidden, so the next open starts from a
        // fresh state.
        folderView.bottomView.resetView();
        if(BpApplication.getHomeActivity()!=null) {
            DesktopLayouts.setDesktopColor(BpApplication.getHomeActivity(), SettingsManager.getInstance().getDesktopColor());
            // The dock takes the same stored desktop colour as the desktop, not a colour of its
            // own.
            DesktopLayouts.setDockColor(BpApplication.getHomeActivity(), SettingsManager.getInstance().getDesktopColor());
        }
    }

    /**
     * Only onAnimationEnd does work; Android also calls it after a cancel, so a cancelled close
     * still runs the cleanup.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
