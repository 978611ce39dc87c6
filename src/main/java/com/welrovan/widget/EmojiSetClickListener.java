/*
 * Handles the set button. It closes the popup, records the click, stores true through
 * setPopSetLauncherEnable, then opens the system default-apps settings using the popup's activity.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.applist.SettingsManager;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class EmojiSetClickListener implements View.OnClickListener {

    final EmojiPopup emojiPopup;

    EmojiSetClickListener(EmojiPopup emojiPopup) {
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        emojiPopup.dismiss();
        EventTracker.trackEvent("L_Emoji_Store", "Emoji_Default_Click", null, 0L);
        SettingsManager.getInstance().setPopSetLauncherEnable(true);
        ObjectUtil.openDefaultAppsSettings(emojiPopup.activity);
    }
}
