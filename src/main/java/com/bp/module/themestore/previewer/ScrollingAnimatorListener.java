package com.bp.module.themestore.previewer;

import android.animation.Animator;

/**
 * Turns off previewer scrolling while a scroll animation runs, so user drags cannot fight the
 * animator.
 */
class ScrollingAnimatorListener implements Animator.AnimatorListener {

  ScrollingAnimatorListener(ThemeDetailFragment fragment) {
    this.fragment = fragment;
  }

  final ThemeDetailFragment fragment;
  /**
   * The previewer may not exist yet, so every callback checks it for null.
   */
  @Override public void onAnimationStart(Animator animation) {
    if (fragment.previewer != null) {
      fragment.previewer.setEnableScrolling(false);
    }
  }

  @Override public void onAnimationEnd(Animator animation) {
    if (fragment.previewer != null) {
      fragment.previewer.setEnableScrolling(true);
    }
  }

  /**
   * A cancel must re-enable scrolling as well. Otherwise an interrupted animation would leave the
   * previewer frozen.
   */
  @Override public void onAnimationCancel(Animator animation) {
    if (fragment.previewer != null) {
      fragment.previewer.setEnableScrolling(true);
    }
  }

  @Override public void onAnimationRepeat(Animator animation) {

  }
}
