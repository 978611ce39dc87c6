/*
 * Click handler that records the upload-apps permission as granted in the app settings, then asks
 * the owning popup helper to dismiss its popup.
 */
package com.welrovan.widget;

import android.view.View;

import com.bp.desktop.env.AppEnvironment;

class AllowClickListener implements View.OnClickListener {
    final PermissionPopupHelper host;

    AllowClickListener(PermissionPopupHelper host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        AppEnvironment.getAppSettings().setUploadAppsPermission(true);
        host.dismissPopup();
    }
}
