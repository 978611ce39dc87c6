/*
 * Starts the folder popup's hide animation once the folder content view reports that its request
 * has finished.
 */
package com.welrovan.widget;

import com.bp.launcher.folder.FolderContentRecycleView;

class FolderContentListener implements FolderContentRecycleView.FolderContentCallback
{
    final FolderPopupView popup;

    FolderContentListener(FolderPopupView popup)
    {
        this.popup = popup;
    }

    @Override
    public void onRequestFinished()
    {
        popup.startHideAnimation();
    }
}
