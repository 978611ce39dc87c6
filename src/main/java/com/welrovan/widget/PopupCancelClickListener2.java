/*
 * Closes the HomeChoicePopup it holds through dismissPopup whenever its view is clicked.
 */
package com.welrovan.widget;

import android.view.View;

class PopupCancelClickListener2 implements View.OnClickListener {
    final HomeChoicePopup controller;

    PopupCancelClickListener2(HomeChoicePopup controller2) {
        this.controller = controller2;
    }

    @Override
    public void onClick(View view) {
        this.controller.dismissPopup();
    }
}
