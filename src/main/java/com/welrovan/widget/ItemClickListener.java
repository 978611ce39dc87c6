package com.welrovan.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.FolderPopupCallback;
import com.bp.launcher.viewutils.IconRenderer;

/**
 * This listener handles clicks on items inside a folder. It is only valid on views built by
 * withFolderItem, because it casts the icon to IconRenderer.
 */
class ItemClickListener  implements View.OnClickListener {
    final AppItemView.ItemViewBuilder builder;
    final Item item;
    final FolderPopupCallback viewUtil;

    ItemClickListener(AppItemView.ItemViewBuilder itemViewBuilder, Item item, FolderPopupCallback viewUtil) {
        this.builder = itemViewBuilder;
        this.item = item;
        this.viewUtil = viewUtil;
    }

    @Override
    public void onClick(View view) {
        // The icon is refreshed only when the folder popup opened; any null
        // in the chain means the click is ignored.
        if (BpApplication.getHomeActivity() != null
                && BpApplication.getHomeActivity().getGroupPopup() != null
                && BpApplication.getHomeActivity().getGroupPopup().showFolder(item, view, viewUtil)) {
            ((IconRenderer) ((AppItemView) view).getIcon()).refresh();
        }
    }
}
