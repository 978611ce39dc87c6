package com.welrovan.widget;

/**
 * Closes the loading popup once its download has finished.
 */
class DismissRunnable implements Runnable {
    final LoadingPopup loadingPopup;

    DismissRunnable(LoadingPopup loadingPopup) {
        this.loadingPopup = loadingPopup;
    }

    @Override
    public void run() {
        loadingPopup.dismiss();
    }
}
