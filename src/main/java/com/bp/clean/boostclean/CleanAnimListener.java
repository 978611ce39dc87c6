/*
 * Listens to the boost animation. At its start, it triggers the scan once and reveals the result
 * view 300 ms later. At its end, it either returns the cleaned size as an Activity result or sends
 * it to the home screen's handler as message 18, and then always calls finishClean.
 */
package com.bp.clean.boostclean;

import android.content.Intent;
import android.os.Message;
import android.view.animation.Animation;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

class CleanAnimListener implements Animation.AnimationListener {
    final BoostCleanActivity activity;

    CleanAnimListener(BoostCleanActivity boostCleanActivity) {
        activity = boostCleanActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.logInfo("Boost clean anim end");
        // returnResult decides the channel: the caller's onActivityResult, or the home handler.
        if (activity.returnResult) {
            Intent intent = new Intent();
            intent.putExtra("cleansize", activity.cleanSize);
            // -1 is Activity.RESULT_OK; the size travels as a long under the cleansize extra.
            activity.setResult(-1, intent);
        } else {
            // hand the cleaned size to the home screen's handler
            Message message = Message.obtain();
            message.what = 18;
            message.obj = activity.cleanSize;
            // If there is no home activity or handler, the obtained message is simply not sent and
            // the size is lost.
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()) && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getHandler())) {
                BpApplication.getHomeActivity().getHandler().sendMessage(message);
            }
        }
        activity.finishClean();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // firstStart makes the scan start only once, even if the animation starts again.
        if (activity.firstStart) {
            activity.handler.sendEmptyMessage(1);
            activity.firstStart = false;
        }
        // The 300 ms delay is counted from the animation start, so the result view appears shortly
        // after the animation begins.
        activity.resultView.postDelayed(new ShowContentRunnable(this), 300);
    }
}
