/*
 * Span lookup for the folder popup's grid that gives every item two spans, whatever its view type
 * or position.
 */
package com.welrovan.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;

class FolderSpanSizeLookup implements GridSpanSizeLookup
{
    final FolderPopupView popup;

    FolderSpanSizeLookup(FolderPopupView popup)
    {
        this.popup = popup;
    }

    @Override
    public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position)
    {
        // On a layout manager with 8 spans, for example, this places four items in each row.
        return 2;
    }
}
