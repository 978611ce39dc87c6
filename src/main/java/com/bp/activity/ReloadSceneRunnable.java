/*
 * Background step of ShowGlSurfaceRunnable that reloads the native scene from the lwp subfolder of
 * that task's scene directory, using the task's activity and a new SceneReplaceBroadcaster.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.wallpaper.SceneReplaceBroadcaster;

import java.io.File;

class ReloadSceneRunnable implements Runnable {
    final ShowGlSurfaceRunnable task;

    ReloadSceneRunnable(ShowGlSurfaceRunnable task) {
        this.task = task;
    }
    
        @Override
        public void run() {
            NativeCallbackCenter.onReloadSceneByResDir(task.activity, task.sceneDir + File.separator + "lwp" + File.separator, false,
                    new SceneReplaceBroadcaster());
        }

}
