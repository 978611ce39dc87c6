/*
 * Makes the ad layout visible once its ad has loaded; a failed load leaves the layout as it was.
 */
package com.bp.launcher.activity;

import android.view.View;
import android.widget.LinearLayout;

class ResListAdListener extends com.google.android.gms.ads.AdListener {
    final ResListActivity activity;
    final LinearLayout layout;

    ResListAdListener(ResListActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
