/*
 * Runnable that, when run, registers the home activity's drawListener on its workspace view's
 * ViewTreeObserver.
 */
package com.bp.launcher.activity;

class AddDrawListenerTask implements Runnable {

    final HomeActivity activity;

    AddDrawListenerTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.workspace.getViewTreeObserver().addOnDrawListener(activity.drawListener);
    }

}
