/*
 * Startup work that BpApplication runs on a pooled thread: device info first, then the ad-ID
 * fetch, the startup flag and remote-config defaults.
 */
package com.bp;

class InitTask implements Runnable {

    final BpApplication application;

    InitTask(BpApplication application) {
        this.application = application;
    }

    @Override
    public void run() {

        application.loadDeviceInfo();
        application.startAdIdThread();

        application.onStartupDone();
        application.onStartupStage();
        application.initRemoteConfig();
    }
}
