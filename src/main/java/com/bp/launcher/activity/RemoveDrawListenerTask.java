/*
 * Detaches the owning activity's draw listener from its content view's tree observer and then
 * calls onFirstDraw, so that hook runs after the listener is gone.
 */
package com.bp.launcher.activity;

class RemoveDrawListenerTask implements Runnable {
    final HomeDrawListener owner;

    RemoveDrawListenerTask(HomeDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.contentView.getViewTreeObserver().removeOnDrawListener(this.owner.activity.drawListener);
        this.owner.activity.onFirstDraw();
    }
}
