/*
 * Background thread that fetches the Google advertising ID, stores it in preferences under
 * "googleId" and logs it. Any exception is printed and dropped, so nothing is stored on failure.
 */
package com.bp;

import com.bp.util.GoogleAdIdFetcher;
import com.bp.util.Logger;
import com.bp.util.PrefsUtils;

class AdIdThread extends Thread {
    final BpApplication application;

    AdIdThread(BpApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            String gid = GoogleAdIdFetcher.fetchAdInfo(BpApplication.getApplication()).getAdvertisingId();
            PrefsUtils.putString2(BpApplication.getApplication(), "googleId", gid);
            Logger.logDebug("get device info, get adId ::::" + gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
