package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

/**
 * A tapped entry of the classify list opens that app's store page, as on the main screen's
 * classify panel (ClassifyItemClickListener).
 */
class ClassifyItemListener implements ClassifyAdapter.ValueListener {
    final ActClassifyActivity activity;

    ClassifyItemListener(ActClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setValue(String value) {
        EventTracker.trackEvent("LWP_MorePage", "Wallpaper_Item_Click", value, 0);
        ObjectUtil.openStoreWithReferrer(activity, value, "lwp_magicbox_more");
    }
}
