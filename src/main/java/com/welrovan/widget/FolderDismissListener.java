/*
 * Runs when a folder's popup window closes. It re-renders the folder's icon on the desktop,
 * refreshes its label from the item, redraws the current desktop page and tells the folder view it
 * was dismissed. All of this is skipped when there is no home activity or desktop pager, and any
 * exception is printed rather than thrown.
 */
package com.welrovan.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bp.BpApplication;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.IconRenderer;
import com.bp.util.ObjectUtil;

class FolderDismissListener implements PopupWindow.OnDismissListener{

    /**
     * anchorView must be an AppItemView whose icon is an IconRenderer; otherwise the cast throws,
     * the exception is printed and the remaining steps are skipped.
     */
    final View anchorView;
    final Item item;
    final FolderPopupView folderView;

    FolderDismissListener(FolderPopupView folderView, View anchorView, Item item){
        this.folderView = folderView;
        this.anchorView = anchorView;
        this.item = item;
    }

    @Override
    public void onDismiss() {
        try{
            if(BpApplication.getHomeActivity()!=null && BpApplication.getHomeActivity().getDesktopPager()!=null) {
                ViewGroup currentPage = BpApplication.getHomeActivity().getDesktopPager().getCurrentPage();
                // redraw the folder icon and refresh its label
                if (((AppItemView) anchorView).getIcon() != null) {
                    ((IconRenderer) ((AppItemView) anchorView).getIcon()).render();
                    ((AppItemView) anchorView).setLabel(item._label);
                }

                // The page is invalidated so the re-rendered icon is drawn without waiting for
                // another layout pass.
                if (currentPage != null) {
                    currentPage.invalidate();
                }

                ObjectUtil.isDefaultLauncher(BpApplication.getHomeActivity());
                // onFolderDismissed runs last, after the icon and the page have been refreshed.
                folderView.onFolderDismissed();

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
