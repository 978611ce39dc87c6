// Stand-in for the Cocos2d-x engine's Java side (org.cocos2dx.lib), not rebuilt: no renderer, no native library.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The hidden text field that takes keyboard input for the engine's scene (see
 * Cocos2dxGLSurfaceView.setCocos2dxEditText).
 */
public class Cocos2dxEditText extends EditText {

    public Cocos2dxEditText(Context context) {
        super(context);
    }

    public Cocos2dxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
