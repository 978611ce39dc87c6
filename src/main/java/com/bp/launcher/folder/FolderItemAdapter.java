/*
 * Binds each folder Item into a cell by building an AppItemView and placing it in the cell's
 * FrameLayout. Taps launch the item through ItemClickListener. Long presses go to
 * longClickCallback through ItemLongClickListener, which rebinds all cells afterwards.
 */
package com.bp.launcher.folder;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.DragView;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.model.Item;
import com.welrovan.widget.AppItemView;
import com.welrovan.widget.FolderPopupView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.wallpaper.t910000812.R;

public class FolderItemAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {

    /**
     * Set by setLongClickCallback. While it is null, long presses are consumed without any action.
     */
    ItemLongClickCallback longClickCallback;

    public interface ItemLongClickCallback {

        boolean onItemLongClick(View view, Item item, int position);
    }

    public FolderItemAdapter(FolderPopupView folderView) {
        super(R.layout.view_folder_page_item);
    }

    public void setLongClickCallback(ItemLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        FrameLayout frameLayout = helper.getView(R.id.fl_item);
        // Holders are reused, so the previous cell's view is removed before a new one is added.
        frameLayout.removeAllViews();
        AppItemView.ItemViewBuilder builder = new AppItemView.ItemViewBuilder(BpApplication.getApplication());
        //图标大小增大1.2倍
        builder.withIconSize((int) (AppEnvironment.getAppSettings().getIconSize() * 1.2));
        builder.withTextSize(ActivityNavigator.dpToPx(14.0F));
        builder.withPaintColor(AppEnvironment.getAppSettings().getDrawerLabelColor());
        builder.withLongClick(item, DragView.DRAWER, null);
        builder.withShowLabel(true);
        builder.withPaintColor(Color.WHITE);
        builder.withItem(item);
        final View child = builder.build();
        child.setTag(item);
        //长按的回调.
        child.setOnLongClickListener(new ItemLongClickListener(this, item, helper));
        // When getItemApp returns null, the child is never added and the cell stays empty.
        if (AppEnvironment.getHomeStore().getItemApp(item) != null) {
            child.setOnClickListener(new ItemClickListener(this, child, item));
            frameLayout.addView(child);
        }
    }
}
