/*
 * Calls dismissPopup on the HomeChoicePopup it holds for every click on its view, whatever that
 * view is.
 */
package com.welrovan.widget;

import android.view.View;

class PopupDismissClickListener2 implements View.OnClickListener {
    final HomeChoicePopup controller;

    PopupDismissClickListener2(HomeChoicePopup controller2) {
        this.controller = controller2;
    }

    @Override
    public void onClick(View view) {
        this.controller.dismissPopup();
    }
}
