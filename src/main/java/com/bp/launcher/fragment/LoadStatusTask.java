/*
 * Decides whether the icon and wallpaper lists need an update and whether the current network
 * allows one. On Wi-Fi the flagged lists are refreshed at once. On mobile data, a confirmation
 * dialog is posted to the UI thread once the saved last check time is older than the interval.
 * Inside the interval, lists refresh directly only if the user has agreed before. With no network
 * or nothing to update, nothing happens, and errors are printed and swallowed.
 * ConfirmDialogListener also calls refreshLists after the user confirms.
 */
package com.bp.launcher.fragment;

import com.bp.util.NetworkUtils;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;

class LoadStatusTask implements Runnable {

    final NotifyFragmentNew fragment;

    LoadStatusTask(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.iconLoader == null || fragment.wallpaperLoader == null) {
                // Both loaders must exist; otherwise the whole check is skipped rather than half
                // run.
                return;
            }

            // reset runs before checkUpdate for each loader, so the check reads the lists afresh.
            fragment.iconLoader.reset();
            boolean firstNeedsLoad = fragment.iconLoader.checkUpdate();
            fragment.wallpaperLoader.reset();
            boolean secondNeedsLoad = fragment.wallpaperLoader.checkUpdate();

            if (firstNeedsLoad || secondNeedsLoad) {
                if (NetworkUtils.isWifi(fragment.context)) {
                    refreshLists(firstNeedsLoad, secondNeedsLoad);
                } else if (NetworkUtils.isMobile(fragment.context)) {
                    // 用户手机上保存的上次联网的时间
                    long lastLoad = PrefsUtils.getLong2(fragment.getContext(), "net_last_check_time", 0L);
                    long interval = ObjectUtil.getCheckIntervalMillis();
                    // For example, with an interval of 3,600,000 ms and a last check 4,000,000 ms
                    // ago, the dialog is due. A missing time reads as 0, so the gap is the full
                    // current time.
                    boolean needAlertDlg = (System.currentTimeMillis() - lastLoad > interval);

                    // 用户是否网络同意加载
                    boolean agree = PrefsUtils.getBoolean2(fragment.getContext(),
                            "can_load_mobie", false);
                    //在一段时间后才弹出一次对话框，如果时间没到不弹
                    if (needAlertDlg) {
                        // With no activity attached, the dialog is skipped, and the direct-load
                        // branch is not taken either, so nothing loads this round.
                        if (fragment.activity != null) {
                            fragment.activity.runOnUiThread(new ConfirmDialogRunnable(this, firstNeedsLoad, secondNeedsLoad));
                        }
                    } else {
                        //直接加载
                        if (agree) {
                            refreshLists(firstNeedsLoad, secondNeedsLoad);
                        }
                    }
                }
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Calls updateResources only on the loaders whose flag is set; if both flags are false,
     * nothing runs.
     */
    final void refreshLists(boolean firstNeedsLoad, boolean secondNeedsLoad) {
        if (firstNeedsLoad) {
            fragment.iconLoader.updateResources();
        }
        if (secondNeedsLoad) {
            fragment.wallpaperLoader.updateResources();
        }
    }

}
