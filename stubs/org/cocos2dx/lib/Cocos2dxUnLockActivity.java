// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

/**
 * The public lock-screen engine activity: Cocos2dxBaseUnlockActivity's engine set-up and scene
 * calls, for the app's unlock activities outside this package to extend.
 */
public abstract class Cocos2dxUnLockActivity extends Cocos2dxBaseUnlockActivity {

    public static boolean isAndroidEmulator() {
        return Cocos2dxBaseUnlockActivity.isAndroidEmulator();
    }
}
