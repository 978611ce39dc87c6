package com.bp.module.themestore.previewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debounce base class drops repeated clicks that arrive in quick succession, so only the first
 * one reaches the fragment.
 */
class ThemeClickListener extends DebouncingOnClickListener {
  ThemeClickListener(ThemeDetailFragment_ViewBinding binding, ThemeDetailFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final ThemeDetailFragment fragment;
  final ThemeDetailFragment_ViewBinding binding;

  @Override public void doClick(View p0) {
    // Every bound view shares this handler. The fragment tells them apart by the view passed in.
    fragment.onViewClicked(p0);
  }
}
