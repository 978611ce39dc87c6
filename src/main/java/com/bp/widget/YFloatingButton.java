/*
 * ImageButton that slides downward out of view and back with linear view-property animations. hide
 * shifts it by its own height plus 5 dp and ignores calls while its animation runs; show returns
 * it to translation 0 at any time.
 */
package com.bp.widget;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.bp.util.DimenUtil;

@SuppressLint("AppCompatCustomView")
public class YFloatingButton extends ImageButton {

    /**
     * Set when the hide animation starts and cleared when it ends or is cancelled; only hide reads
     * it.
     */
    private boolean isAnimationStart = false;
    private Context mContext;

    public YFloatingButton(Context context) {
        super(context);
        mContext = context;
    }

    public YFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public YFloatingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void hide(){
        if (isAnimationStart) {
            return;
        }
        // animate() returns the same animator on every call, so this listener stays attached and
        // also raises and clears the flag during later show animations.
        animate().translationY(getHeight() + DimenUtil.dpToPx(mContext,5f)).setInterpolator(new LinearInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimationStart = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimationStart = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isAnimationStart = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
    }

    public void show(){
        // Called during a hide, this replaces the running translation with one toward 0.
        animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
    }

}
