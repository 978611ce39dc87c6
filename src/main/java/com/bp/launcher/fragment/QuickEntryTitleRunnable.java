/*
 * Sets the quick entry fragment's cityView to the location city from SettingsManager. Unlike the
 * other quick entry runnables, it catches no exception.
 */
package com.bp.launcher.fragment;

import com.bp.applist.SettingsManager;

class QuickEntryTitleRunnable implements Runnable {
    final QuickEntryFragment quickEntryFragment;

    QuickEntryTitleRunnable(QuickEntryFragment quickEntryFragment) {
        this.quickEntryFragment = quickEntryFragment;
    }

    @Override
    public void
    run() {
        quickEntryFragment.cityView.setText(SettingsManager.getInstance().getLocationCity());
    }
}
