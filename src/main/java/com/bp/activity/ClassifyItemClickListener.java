/*
 * Handles taps on items of the classify list. Each tap logs an analytics event carrying the item's
 * value and opens the store page for that value, tagged with a fixed referrer.
 */
package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class ClassifyItemClickListener implements ClassifyAdapter.ValueListener {
    final ActMainActivity activity;

    ClassifyItemClickListener(ActMainActivity activity) {
        this.activity = activity;
    }
    
        @Override
        public void setValue(String value) {
            EventTracker.trackEvent("LWP_MorePage", "Wallpaper_Item_Click", value, 0);
            ObjectUtil.openStoreWithReferrer(this.activity, value, "lwp_magicbox_more");
        }

}
