/*
 * Gives every cell 2 of the 6 spans that FolderBottomView sets, so each row holds 3 entries.
 * position and size are not used.
 */
package com.bp.launcher.folder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 布局的跨度
 */
class MoreSpanSizeLookup implements com.chad.library.adapter.base.listener.GridSpanSizeLookup {

    final FolderBottomView bottomView;

    MoreSpanSizeLookup(FolderBottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int position, int size) {
        return 2;
    }
}
