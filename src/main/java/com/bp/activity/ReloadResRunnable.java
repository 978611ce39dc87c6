/*
 * Task that reloads the native scene from the "lwp" subfolder of a resource directory, e.g.
 * "/x/abc" becomes "/x/abc/lwp/". It passes false and a new SceneReplaceBroadcaster to the
 * callback center.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.wallpaper.SceneReplaceBroadcaster;

import java.io.File;

class ReloadResRunnable implements Runnable {
    final ActMainActivity activity;
    final String resDir;

    ReloadResRunnable(ActMainActivity activity, String resDir) {
        this.activity = activity;
        this.resDir = resDir;
    }
    
        @Override
        public void run() {
            NativeCallbackCenter.onReloadSceneByResDir(activity, resDir + File.separator + "lwp" + File.separator, false,
                    new SceneReplaceBroadcaster());
        }

}
