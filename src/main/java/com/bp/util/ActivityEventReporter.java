/*
 * Reports an activity-open event to EventTracker at most once in any 12-hour window, using a
 * timestamp stored in SettingsManager. Any exception during the check or the report is printed and
 * swallowed.
 */
package com.bp.util;

import com.bp.applist.SettingsManager;

public class ActivityEventReporter {
    public static void reportActivityOpen(String className) {
        try {
            //间隔12小时之内则不再上报
            long interval = DateUtils.HOUR_MILLIS * 6 * 2;
            long diff = System.currentTimeMillis() - SettingsManager.getInstance().getActiveReportTimestamp();
            if (diff < interval) {
                Logger.logDebug("EventTracker reportActivtyOpen interval = " + diff);
                return;
            }
            EventTracker.trackEvent("Active_Report", "activity_open", className, 0);
            // The timestamp is saved only after trackEvent returns, so if the report throws, the
            // next call tries again.
            SettingsManager.getInstance().setActiveReportTimestamp(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
