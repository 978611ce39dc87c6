/*
 * On a tap in the more grid, records a click event with the entry's package name. It then opens
 * that package's store page with the "lwp_launcher_folder" referrer.
 */
package com.bp.launcher.folder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bp.BpApplication;
import com.bp.model.ClassifyModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

class MoreItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    final FolderBottomView bottomView;

    MoreItemClickListener(FolderBottomView folderBottomView) {
        this.bottomView = folderBottomView;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        ClassifyModel item = (ClassifyModel) baseQuickAdapter.getItem(i);
        // A null entry or an empty pkgName is ignored, so no event is recorded and nothing opens.
        if (item != null && !TextUtils.isEmpty(item.pkgName)) {
            EventTracker.trackEvent("LWP_MorePage", "Wallpaper_Item_Click", item.pkgName, 0L);
            ObjectUtil.openStoreWithReferrer(BpApplication.getApplication(), item.pkgName, "lwp_launcher_folder");
        }
    }
}
