/*
 * Records a click event with the item's package name, then opens its store page with a fixed
 * referrer. Items that are null or have an empty package name are ignored.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;

import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.model.NotifyResModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class NotifyGridClickListener implements NotifyGridAdapter.OnItemClickListener {

    final NotifyFragmentNew owner;

    NotifyGridClickListener(NotifyFragmentNew owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(NotifyResModel model) {
        if (model != null && !TextUtils.isEmpty(model.getPkgName())) {
            EventTracker.trackEvent("L_Notification", "GP Click", model.getPkgName(), 0L);
            ObjectUtil.openStoreWithReferrer(owner.activity, model.getPkgName(), "lwp_launcher_left_page");
        }
    }
}
