package com.bp.clean.boostclean;

import android.app.Activity;
import android.view.View;

import com.bp.applist.SettingsManager;
import com.bp.util.ObjectUtil;

/**
 * The popup's "set as launcher" answer: opens the default apps settings unless this app already
 * is the launcher, then dismisses the popup.
 */
class SetPopupConfirmListener implements View.OnClickListener {
    final BoostCleanPopup popup;

    SetPopupConfirmListener(BoostCleanPopup boostCleanPopup) {
        popup = boostCleanPopup;
    }

    @Override
    public void onClick(View view) {
        if (!ObjectUtil.isDefaultLauncher(view.getContext()) && view.getContext() instanceof Activity) {
            SettingsManager.getInstance().setPopSetLauncherEnable(true);
            ObjectUtil.openDefaultAppsSettings((Activity) view.getContext());
        }
        popup.dismiss();
    }
}
