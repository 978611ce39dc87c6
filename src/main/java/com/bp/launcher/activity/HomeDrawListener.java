/*
 * Each draw posts a RemoveDrawListenerTask to the home activity's root view, run 100 ms later;
 * every frame drawn before removal posts another one.
 */
package com.bp.launcher.activity;

import android.view.ViewTreeObserver;

class HomeDrawListener implements ViewTreeObserver.OnDrawListener {

    final HomeActivity activity;

    HomeDrawListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw() {
        activity.rootView.postDelayed(new RemoveDrawListenerTask(this), 100);
    }

}
