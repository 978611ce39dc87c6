package com.bp.activity.adapter;

import android.view.View;

import com.bp.model.ClassifyModel;

/**
 * A tap on a classify entry hands the entry's package name to the adapter's listener.
 */
class ClassifyClickListener implements View.OnClickListener {
    final ClassifyAdapter adapter;
    final ClassifyModel model;

    ClassifyClickListener(ClassifyAdapter adapter, ClassifyModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.setValue(model.pkgName);
        }
    }
}
