/*
 * Click handler that launches the system image-capture intent through the shared navigator,
 * logging any exception the launch throws.
 */
package com.welrovan.widget;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.bp.applist.ActivityNavigator;
import com.bp.util.Logger;

class CameraIntentListener implements View.OnClickListener {
    final AppItemView.ItemViewBuilder host;

    CameraIntentListener(AppItemView.ItemViewBuilder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            ActivityNavigator.startIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (Exception e) {
            // Catching here keeps a failed launch from propagating out of the click handler.
            Logger.logException(e);
        }
    }
}
