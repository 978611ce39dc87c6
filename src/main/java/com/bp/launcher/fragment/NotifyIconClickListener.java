/*
 * Handles taps on icon entries in the notification list. It stores the entry as the fragment's
 * selectedIcon, logs its series name and checks IconUnlockStore for that series. When the home
 * activity exists, it opens the icon, passing whether the series is unlocked.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.applist.IconUnlockStore;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.model.IconModel;
import com.bp.model.NotifyResModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class NotifyIconClickListener implements NotifyListAdapter.OnItemClickListener {
    final NotifyFragmentNew notifyFragment;

    NotifyIconClickListener(NotifyFragmentNew notifyFragment) {
        this.notifyFragment = notifyFragment;
    }

    @Override
    public void
    onItemClick(NotifyResModel modle) {
        // Entries with a null or empty title are ignored. The cast below requires every other
        // entry to be an IconModel.
        if (modle != null && !TextUtils.isEmpty(modle.getTitle())) {
            notifyFragment.selectedIcon = (IconModel) modle;

            // 启动icon
            EventTracker.trackEvent("L_Notification", "Icon_Click", notifyFragment.selectedIcon.getSeriesName(), 0L);
            boolean unlocked = IconUnlockStore.getInstance()
                    .isUnlocked(notifyFragment.selectedIcon.getSeriesName());

            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                // Unlocked series open with true and locked ones with false. NotifyAdListener2
                // also calls openIcon(selectedIcon, false) after an interstitial closes, so that
                // path relies on selectedIcon set here.
                if (unlocked) {
                    notifyFragment.openIcon(notifyFragment.selectedIcon, true);
                } else {
                    notifyFragment.openIcon(notifyFragment.selectedIcon, false);
                }
            }
        }
    }
}
