/*
 * Binds each ClassifyModel to a grid cell, setting its name as the label and loading its iconUrl
 * into the icon through ImageLoadUtils.
 */
package com.bp.launcher.folder;

import android.widget.ImageView;

import com.bp.model.ClassifyModel;
import com.bp.util.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import live.wallpaper.t910000812.R;

public class MoreItemAdapter extends BaseQuickAdapter<ClassifyModel, BaseViewHolder> {

    public MoreItemAdapter() {
        super(R.layout.view_folder_more_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyModel item) {
        helper.setText(R.id.tv_app_label, item.name);
        ImageView appIcon = helper.getView(R.id.iv_app_icon);
        ImageLoadUtils.loadGlideImage(appIcon, item.iconUrl);
    }
}
