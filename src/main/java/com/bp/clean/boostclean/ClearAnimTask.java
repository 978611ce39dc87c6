package com.bp.clean.boostclean;

/**
 * Stops the clean animation on the boost screen.
 */
class ClearAnimTask implements Runnable {
    final DelayedClearListener task;

    ClearAnimTask(DelayedClearListener delayedClearListener) {
        task = delayedClearListener;
    }

    @Override
    public void run() {
        task.listener.cleanView.cleanAnimView.clearAnimation();
    }
}
