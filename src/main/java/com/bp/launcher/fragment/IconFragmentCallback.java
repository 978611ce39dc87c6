/*
 * Receives icon data from a resource loader and moves each result onto the UI thread of the
 * fragment's host activity. onDataLoaded posts the list to IconFragment.onIconsLoaded, onStart
 * posts showLoadError, and onFinish does nothing.
 */
package com.bp.launcher.fragment;

import android.app.Activity;

import com.bp.model.IconModel;
import com.bp.resource.ResourceCallback;

import java.util.List;

class IconFragmentCallback implements ResourceCallback<IconModel> {
    final IconFragment iconFragment;

    IconFragmentCallback(IconFragment iconFragment) {
        this.iconFragment = iconFragment;
    }

    @Override
    public void onDataLoaded(final List<IconModel> list) {
        // The instanceof test is false for a null or non-Activity host, and the result is then
        // dropped, since runOnUiThread belongs to Activity.
        if (iconFragment.activity instanceof Activity) {
            ((Activity) iconFragment.activity).runOnUiThread(new IconListUpdateRunnable(this, list));
        }
    }

    @Override
    public void
    onStart() {
        if (iconFragment.activity instanceof Activity) {
            ((Activity) iconFragment.activity).runOnUiThread(new IconLoadFailRunnable(this));
        }
    }

    @Override
    public void
    onFinish() {

    }
}
