/*
 * Handles taps on icon entries. A tap logs an Icon_Click event with the series name and hands the
 * model to the host ThemeListActivity's openIcon; long presses do nothing.
 */
package com.bp.launcher.fragment;

import android.view.View;

import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.IconListAdapter;
import com.bp.model.IconModel;
import com.bp.util.EventTracker;

class IconItemClickListener implements IconListAdapter.IconActionListener {
    final IconFragment iconFragment;

    IconItemClickListener(IconFragment iconFragment) {
        this.iconFragment = iconFragment;
    }

    @Override
    public void onIconClick(View view, IconModel model) {
        // The cast after this call requires the fragment to be attached to a ThemeListActivity;
        // any other host throws ClassCastException.
        EventTracker.trackEvent(
                "L_Theme_Center", "Icon_Click", model.getSeriesName(), 0L);
        ((ThemeListActivity) iconFragment.getActivity()).openIcon(model);
    }

    @Override
    public void onIconLongClick(View view, IconModel model) {

    }
}
