/*
 * Closes the given HomePopup on click by calling its dismiss, the same action
 * PopupDismissClickListener performs.
 */
package com.welrovan.widget;

import android.view.View;

/**
 * 取消点击监听器 - 与关闭监听器效果相同
 */
class PopupCancelClickListener implements View.OnClickListener {
    final HomePopup target;

    PopupCancelClickListener(HomePopup target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.dismiss();
    }
}
