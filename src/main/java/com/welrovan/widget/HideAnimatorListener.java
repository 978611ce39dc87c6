/*
 * Animator callbacks for hiding the app drawer: on start the callback gets (false, true) and the
 * controller is flagged as animating; on end the callback gets (false, false), the view goes GONE,
 * mode 1 ends and resets the grid, and both flags are cleared.
 */
package com.welrovan.widget;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener
{
    final AppDrawerController controller;

    HideAnimatorListener(AppDrawerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        controller.callback.accept(false, false);
        controller.setVisibility(View.GONE);
        if (controller.mode==1) {
            controller.grid.onHideEnd();
            controller.grid.reset();
        }
        controller.animating = false;
        controller.shown = false;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        controller.callback.accept(false, true);
        controller.animating = true;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        // Ignored
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {
        // Ignored
    }
}
