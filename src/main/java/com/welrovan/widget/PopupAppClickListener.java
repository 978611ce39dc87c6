/*
 * Launches the tapped app from the app popup strip, then closes that strip through its popupWindow
 * field, which is set before any item can be clicked.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.launcher.model.App;

class PopupAppClickListener implements View.OnClickListener {

    final AppPopupWindow popup;
    final App app;

    PopupAppClickListener(AppPopupWindow popup, App app){
        this.popup = popup;
        this.app = app;
    }

    @Override
    public void onClick(final View view) {
        ActivityNavigator.startApp(view.getContext(), app, null);
        popup.popupWindow.dismiss();
    }
}
