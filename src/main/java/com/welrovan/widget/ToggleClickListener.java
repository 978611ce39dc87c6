/*
 * On click, closes the owner's popup and records in the app settings that the popup was dismissed.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.desktop.env.AppEnvironment;

class ToggleClickListener implements View.OnClickListener {final PermissionPopupHelper owner;ToggleClickListener(PermissionPopupHelper owner){this.owner=owner;}@Override public void onClick(View view) {
        owner.dismissPopup();
        AppEnvironment.getAppSettings().setPopupDismissed(true);
    }

}
