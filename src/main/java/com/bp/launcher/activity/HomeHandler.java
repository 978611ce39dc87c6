/*
 * Runs HomeActivity's delayed and posted work by message code. Code 1 checks the version and posts
 * itself again after versionCheckDelay. Code 19 resets timeMessageCount and posts itself again
 * after counterResetDelay, so both codes keep repeating once started. Code 18 carries a Long and
 * picks between showBoostResult and showBoostResultAd. Codes 17, 20, 22 and 32 refresh, re-lay
 * out, refresh content or show the emoji popup, and any other code is ignored.
 */
package com.bp.launcher.activity;

import android.os.Handler;
import android.os.Message;

import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class HomeHandler extends Handler {
    final HomeActivity homeActivity;

    HomeHandler(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            this.homeActivity.checkVersion();
            Logger.logInfo("version check");
            this.homeActivity.homeHandler.sendEmptyMessageDelayed(1, HomeActivity.versionCheckDelay);
        } else if (i == 22) {
            this.homeActivity.refreshContent();
        } else if (i == 32) {
            Logger.logInfo("show emoji pop");
            this.homeActivity.showEmojiPopup();
        } else {
            switch (i) {
                case 17:
                    // A refresh needs both refreshEnabled and a non-null refreshTarget, otherwise
                    // the message is dropped.
                    if (this.homeActivity.refreshEnabled) {
                        if (this.homeActivity.refreshTarget != null) {
                            this.homeActivity.refreshTarget.refresh();
                            return;
                        }
                        return;
                    }
                    return;
                case 18:
                    // The pending flag is cleared before anything is shown, whichever branch
                    // follows.
                    this.homeActivity.timeUpdatePending = false;
                    // Code 18 needs a Long in obj: another type throws ClassCastException and null
                    // throws NullPointerException.
                    long longValue = ((Long) message.obj).longValue();
                    // When delegateTimeUpdate is set, the plain result is shown and
                    // timeMessageCount is left unchanged.
                    if (this.homeActivity.delegateTimeUpdate) {
                        this.homeActivity.showBoostResult(longValue);
                        return;
                    }
                    this.homeActivity.timeMessageCount++;
                    String h = this.homeActivity.getCurrentValue();
                    // The ad variant is used only when the current value differs from the saved
                    // one and this is the first code 18 message since the last code 19 reset. For
                    // example, counts 1 and then 2 give the ad and then the plain result.
                    if (this.homeActivity.getSavedValue().equals(h)) {
                        this.homeActivity.showBoostResult(longValue);
                        return;
                    } else if (this.homeActivity.timeMessageCount == 1) {
                        this.homeActivity.showBoostResultAd(longValue);
                        return;
                    } else {
                        this.homeActivity.showBoostResult(longValue);
                        return;
                    }
                case 19:
                    this.homeActivity.timeMessageCount = 0;
                    this.homeActivity.homeHandler.sendEmptyMessageDelayed(19, HomeActivity.counterResetDelay);
                    return;
                case 20:
                    this.homeActivity.refreshLayout();
                    return;
                default:
                    return;
            }
        }
    }
}
