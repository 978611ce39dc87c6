/*
 * Animator callbacks for showing the app drawer: on start the controller is flagged as animating,
 * made visible, the callback gets (true, true) and mode 1 refreshes the grid; on end a present
 * grid is prepared and finished, the callback gets (true, false) and the flags mark it shown and
 * idle.
 */
package com.welrovan.widget;

import android.animation.Animator;
import android.view.View;

class ShowAnimatorListener implements Animator.AnimatorListener
{
    final AppDrawerController controller;

    ShowAnimatorListener(AppDrawerController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (controller.grid!=null) {
            controller.grid.prepareShow();
            controller.grid.finishShow();
        }
        controller.callback.accept(true, false);
        controller.animating = false;
        controller.shown = true;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        controller.animating = true;

        controller.setVisibility(View.VISIBLE);
        controller.callback.accept(true, true);
        if (controller.mode==1) {
            controller.grid.refresh();
        }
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
