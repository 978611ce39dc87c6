/*
 * Runnable whose only job is to dismiss the HomePopup given to its constructor.
 */
package com.welrovan.widget;

class ContentRunnable implements Runnable {
    final HomePopup host;

    ContentRunnable(HomePopup homePopup) {
        host = homePopup;
    }

    public void run() {
        host.dismiss();
    }
}
