/*
 * Closes the activity's classify page when the user flings the container to the right.
 */
package com.bp.activity;

import com.bp.widget.MoreContainer;

class RightFlingListener implements MoreContainer.OnRightFling {
    final ActMainActivity activity;

    RightFlingListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideRight() {
        activity.hideClassifyPage();
    }

}
