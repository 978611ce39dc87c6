/*
 * Stops the clean animation view's animation; queued by ClearAnimListener one second after the
 * last icon starts flying.
 */
package com.bp.clean.boostclean;

class ClearAnimRunnable implements Runnable {
    final ClearAnimListener task;

    ClearAnimRunnable(ClearAnimListener clearAnimListener) {
        task = clearAnimListener;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener and the IconFlyAnim that created it.
        task.task.activity.cleanAnimView.clearAnimation();
    }
}
