/*
 * Shows the Cocos2d-x GL surface and marks it visible on the activity. It then reloads the scene
 * from sceneDir on the cached thread pool, so the loading does not hold up this thread.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.ThreadPoolManager;

class ShowGlSurfaceRunnable implements Runnable {
    final ActMainActivity activity;
    final String sceneDir;

    ShowGlSurfaceRunnable(ActMainActivity activity, String sceneDir) {
        this.activity = activity;
        this.sceneDir = sceneDir;
    }

    @Override
    public void run() {
        activity.setSurfaceVisible(true);
        activity.getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        ThreadPoolManager.getCachedExecutor().execute(new ReloadSceneRunnable(this));
    }
}
