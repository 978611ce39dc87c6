// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

/**
 * The public engine activity: Cocos2dxBaseActivity's engine set-up and scene calls, for the app's
 * scene activities outside this package to extend.
 */
public abstract class Cocos2dxActivity extends Cocos2dxBaseActivity {
}
