/*
 * Dismisses the HomePopup fixed at construction whenever the clicked view is tapped.
 */
package com.welrovan.widget;

import android.view.View;

/**
 * 关闭弹窗的点击监听器
 */
class PopupDismissClickListener implements View.OnClickListener {
    final HomePopup target;

    PopupDismissClickListener(HomePopup target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.dismiss();
    }
}
