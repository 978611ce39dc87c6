/*
 * On its own thread, saves the fragment's hidden set through SettingsManager, then finishes the
 * host activity. The save is therefore issued before the screen closes.
 */
package com.bp.launcher.fragment;

import com.bp.applist.SettingsManager;

class FinishThread extends Thread {

    final HideAppsFragment fragment;

    FinishThread(HideAppsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SettingsManager.getInstance().setHiddenApps(fragment.hiddenPackages);
        fragment.getActivity().finish();
    }
}
