package com.welrovan.widget;

/**
 * Dismisses the given popup when run.
 */
class DeferredAction implements Runnable {

    final HomeChoicePopup target;

    DeferredAction(final HomeChoicePopup target) {
        this.target = target;
    }

    @Override
    public void run() {
        // The target is used without a null check.
        this.target.dismissPopup();
    }
}
