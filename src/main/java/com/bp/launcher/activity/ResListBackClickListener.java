/*
 * Click handler that closes the resource list screen with the activity's own exit transition.
 */
package com.bp.launcher.activity;

import android.view.View;

class ResListBackClickListener implements View.OnClickListener {
    final ResListActivity activity;

    ResListBackClickListener ( ResListActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v ) {
        activity.finishWithTransition();
    }
}
