package com.bp.clean.boostclean;

import android.os.Message;
import android.view.animation.Animation;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

/**
 * Animation listener for the boost screen: it starts the clean at the start and reports and closes
 * at the end.
 */
class AnimFinishListener implements Animation.AnimationListener {
    final BoostCleanActivity cleanView;

    AnimFinishListener(BoostCleanActivity boostCleanView) {
        cleanView = boostCleanView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.logInfo("Boost clean anim end");
        // The view closes whether or not the home handler exists; only the size message depends on
        // it.
        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()) && ObjectUtil.isNotNull(BpApplication.getHomeActivity().getHandler())) {
            // hand the cleaned size to the home screen's handler
            Message message = Message.obtain();
            message.what = 18;
            message.obj = cleanView.cleanSize;
            BpApplication.getHomeActivity().getHandler().sendMessage(message);
            cleanView.finishClean();
            return;
        }
        cleanView.finishClean();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Unlike CleanAnimListener, there is no first-start guard here, so each start sends
        // message 1 again.
        cleanView.handler.sendEmptyMessage(1);
        cleanView.resultView.postDelayed(new ShowResultRunnable(this), 300);
    }
}
