/*
 * Handles a tap on a notification grid item. It logs an analytics event with the item's package
 * name, then opens ActMainActivity with that name under "param_name" and a true "fromLauncher"
 * flag.
 */
package com.bp.launcher.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.launcher.adapter.NotifyGridAdapter;
import com.bp.model.NotifyResModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

class NotifyResClickListener implements NotifyGridAdapter.OnItemClickListener {
    final NotifyFragmentNew fragment;

    NotifyResClickListener(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(NotifyResModel model) {
        // A null model or an empty package name is ignored, so neither an event nor a launch
        // happens.
        if(model!=null && !TextUtils.isEmpty(model.getPkgName())) {
            EventTracker.trackEvent("L_Notification","Wallpaper_Click",model.getPkgName(),0L);
            Bundle bundle = new Bundle();
            bundle.putString("param_name",model.getPkgName());
            bundle.putBoolean("fromLauncher",true);
            // With no home activity the launch is skipped, though the event has already been
            // logged.
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().startActivityWithBundle(ActMainActivity.class, bundle);
            }
        }
    }
}
