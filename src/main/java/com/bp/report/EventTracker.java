/*
 * Builds an EventRecord from the arguments plus the stored session id, a running counter, device
 * and ad identifiers, package, version and times. It logs the record and starts an EventUploader
 * on the shared thread pool. Any exception while building is printed and the event is dropped.
 */
package com.bp.report;

import com.bp.BpApplication;
import com.bp.util.ObjectUtil;
import com.bp.util.DateUtils;
import com.bp.util.Logger;
import com.bp.util.PrefsUtils;
import com.bp.util.SharedCounter;
import com.bp.util.ThreadPoolManager;

public class EventTracker {

    public static void track(String category, String action, String label, long value) {
        try {
            EventRecord record = new EventRecord();
            record.setSessionId(PrefsUtils.getString3(BpApplication.getApplication(), "sid", "sid-none"));
            // Post-increment: this event takes the current count and the next one gets the count
            // plus one.
            record.setIndex(SharedCounter.count++);
            record.setCategory(category);
            record.setAction(action);
            record.setLabel(label);
            record.setValue(value);

            record.setAppId(ObjectUtil.getAndroidId());
            record.setGroupId(ObjectUtil.getGoogleAdId(BpApplication.getApplication()));
            record.setPkgName(ObjectUtil.getPackageName2(BpApplication.getApplication()));
            record.setAppVersion(versionName());
            record.setCreateTime(DateUtils.formatNow());
            // "0" is used when no first start time has been stored.
            record.setInstallTime(PrefsUtils.getString3(BpApplication.getApplication(), "First_start_time", "0"));

            Logger.logDebug("[event-tracker] step :"+record.toString());
            EventUploader uploader = new EventUploader(record);
            uploader.executeOnExecutor(ThreadPoolManager.getExecutor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the version name and code: name "1.2" with code 5 gives "V1.2.5". Any exception gives
     * an empty string.
     */
    private static String versionName() {
        try {
            return "V" +ObjectUtil.getVersionName(BpApplication.getApplication()) + "." + ObjectUtil.getVersionCode(BpApplication.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
