/*
 * Ends the boost screen when cleaning finishes. It either returns a zero-size result after one
 * second, or sends -1 to the home handler and finishes at once.
 */
package com.bp.clean.boostclean;

import android.os.Message;

import com.bp.BpApplication;
import com.bp.util.ObjectUtil;

class CleanDoneRunnable implements Runnable {
    final BoostCleanActivity activity;

    CleanDoneRunnable(BoostCleanActivity boostCleanActivity) {
        activity = boostCleanActivity;
    }

    @Override
    public void run() {
        if (activity.returnResult) {
            // The one-second delay runs on the activity handler before FinishResultRunnable sets
            // the result and finishes.
            activity.handler.postDelayed(new FinishResultRunnable(this), 1000);
        } else {
            Message message = Message.obtain();
            message.what = 18;
            // -1L is sent in place of a size; message code 18 is the same code the animation
            // listeners use for a real size.
            message.obj = -1L;
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()) && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getHandler())) {
                BpApplication.getHomeActivity().getHandler().sendMessage(message);
            }
            activity.finishClean();
        }
    }
}
