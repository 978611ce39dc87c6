/*
 * Opens IconsActivity for the first icon of a NotifyFragment and passes that model as an extra. If
 * the model has a title, it also puts index 2 in the intent and logs a click event with that
 * title.
 */
package com.bp.launcher.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bp.launcher.activity.IconsActivity;
import com.bp.model.IconModel;
import com.bp.util.EventTracker;

class IconClickListener implements View.OnClickListener {

    final NotifyFragment fragment;

    IconClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Nothing happens until the fragment's icons list has been set.
        if (fragment.icons == null) return;

        Intent intent = new Intent(fragment.activity, IconsActivity.class);
        IconModel iconModel = fragment.icons.get(0);
        if (iconModel != null && !TextUtils.isEmpty(iconModel.title)) {
            intent.putExtra("index", 2);
            EventTracker.trackEvent("L_Notification", "Icon_Click", iconModel.title, 0);
        }
        intent.putExtra("iconModel", iconModel);
        fragment.activity.startActivity(intent);
    }
}
