/*
 * Click listener whose only action, for any click, is to call the result activity's finishResult.
 */
package com.bp.clean.junkclean;

import android.view.View;

class CleanButtonListener implements View.OnClickListener {
    final JunkResultActivity activity;

    CleanButtonListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishResult();
    }
}
