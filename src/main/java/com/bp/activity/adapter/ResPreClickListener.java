/*
 * Handles a click on a recommendation row by opening the store page for the model's package with a
 * fixed referrer tag, using the adapter's context; a model with an empty pkgName does nothing.
 */
package com.bp.activity.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bp.model.WallpaperModel;
import com.bp.util.ObjectUtil;

class ResPreClickListener implements View.OnClickListener {

  final ResPreAdapter adapter;
  final WallpaperModel model;

  ResPreClickListener(ResPreAdapter adapter, WallpaperModel model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override
  public void onClick(View v) {
    if (!TextUtils.isEmpty(model.pkgName)) {
      ObjectUtil.openStoreWithReferrer(adapter.context, model.pkgName, "lwp_magicbox_list");
    }
  }
}
