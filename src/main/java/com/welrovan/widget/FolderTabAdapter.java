/*
 * Tab-strip adapter for the folder popup: it makes one clipping title per entry in the popup's
 * items list, supplies no indicator, and wires each title to a listener that moves the popup's
 * pager to that index.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Color;

import com.bp.launcher.model.Item;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class FolderTabAdapter extends CommonNavigatorAdapter
{
    final FolderPopupView popup;

    FolderTabAdapter(FolderPopupView popup)
    {
        this.popup = popup;
    }

    @Override
    public int getCount()
    {
        // A null items list yields zero tabs instead of an error.
        return popup.items == null ? 0 : popup.items.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context)
    {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index)
    {
        ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
        // Each entry is cast to Item and its _label used as the title, so the list must hold only
        // Item objects.
        pagerTitleView.setText(((Item) popup.items.get(index))._label);
        // Text size is 22 dp converted to pixels for the popup's display density.
        pagerTitleView.setTextSize(com.bp.util.DimenUtil.dpToPx(popup.getContext(), 22.0F));
        pagerTitleView.setTextColor(Color.parseColor("#FF4C5055"));
        pagerTitleView.setClipColor(0xFFFFFFFF);
        // The index is captured per title, so each click listener knows which page to show.
        pagerTitleView.setOnClickListener(new TabClickListener(this, index));

        return pagerTitleView;
    }
}
