/*
 * Builds a NotifyModel from loaded resources and posts it to the UI thread through
 * NotifyModelRunnable. A null list or a detached activity drops the result, and the start and
 * finish events do nothing.
 */
package com.bp.launcher.fragment;

import com.bp.resource.ResourceCallback;
import com.bp.model.NotifyModel;

import java.util.ArrayList;
import java.util.List;

class NotifyListCallback implements ResourceCallback {

    final NotifyFragmentNew fragment;

    NotifyListCallback(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onDataLoaded(List data) {
        if (data != null) {
            NotifyModel model = new NotifyModel();
            model.icon = new ArrayList<>();
            List filter = new ArrayList<>();
            // shuffleCount is reset to 0 before fillRandomSample fills filter from data.
            fragment.shuffleCount = 0;
            fragment.fillRandomSample(data, filter);

            // The order of preference is the sample if it is non-empty, then all of data if it
            // holds four or fewer items, then the first four. For example, 10 items give indexes 0
            // to 3.
            if (filter.size() > 0) {
                model.icon.addAll(filter);
            } else if (data.size() <= 4) {
                model.icon.addAll(data);
            } else {
                model.icon.addAll(data.subList(0, 4));
            }
            if (fragment.activity != null) {
                fragment.activity.runOnUiThread(new NotifyModelRunnable(this, model));
            }
        }
    }

    @Override
    public void onFinish() {
    }

}
