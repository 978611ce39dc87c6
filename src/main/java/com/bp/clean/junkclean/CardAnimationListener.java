/*
 * Animation listener that drives one step of the fragment's clean loop: each finished animation
 * deletes the head of the clean queue, redraws the list and schedules the next message.
 */
package com.bp.clean.junkclean;

import android.view.animation.Animation;

import com.bp.clean.model.JunkChild;

class CardAnimationListener implements Animation.AnimationListener {
    final JunkCleanFragment fragment;

    CardAnimationListener(JunkCleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Precondition: the queue holds at least one item whenever an animation ends, since the
        // head is read before it is removed.
        JunkChild child = (JunkChild) fragment.cleanQueue.get(0);
        fragment.deleteJunk(child);
        fragment.cleanQueue.remove(0);
        fragment.adapter.notifyDataSetChanged();
        // Queues handler message 17 after the fragment's animDelay.
        fragment.handler.sendEmptyMessageDelayed(17, fragment.animDelay);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Counts animations that have started.
        fragment.animCount++;
    }
}
