/*
 * Close-button handler for the folder popup: it notifies the optional dismiss listener first, then
 * starts the popup's hide animation.
 */
package com.welrovan.widget;

import android.view.View;

class FolderCloseListener implements View.OnClickListener
{
    final FolderPopupView popup;

    FolderCloseListener(FolderPopupView popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        if(popup.dismissListener!=null){
            popup.dismissListener.onDismiss();
        }

        popup.startHideAnimation();
    }
}
