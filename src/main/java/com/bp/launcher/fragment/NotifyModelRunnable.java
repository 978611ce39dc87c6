/*
 * On run, calls refreshNotify(true) and then bindIcons with the model on the fragment held by the
 * given NotifyListCallback, in that order.
 */
package com.bp.launcher.fragment;

import com.bp.model.NotifyModel;

class NotifyModelRunnable implements Runnable {
    final NotifyListCallback fragment;
    final NotifyModel model;

    NotifyModelRunnable(NotifyListCallback fragment, NotifyModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        this.fragment.fragment.refreshNotify(true);
        this.fragment.fragment.bindIcons(model);
    }
}
