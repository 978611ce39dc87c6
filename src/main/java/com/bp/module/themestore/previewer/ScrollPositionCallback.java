package com.bp.module.themestore.previewer;

/**
 * Listener for the previewer that decides, from the fragment's current scroll position, whether to
 * consume a gesture and animate the scroll.
 */
class ScrollPositionCallback implements DetailPreviewerView.PreviewListener {

  ScrollPositionCallback(ThemeDetailFragment fragment) {
    this.fragment = fragment;
  }

  final ThemeDetailFragment fragment;

  @Override public boolean isPreviewActive() {
    // This call only consumes the event when the view sits exactly at previewScrollY. It then
    // scrolls back to the top.
    if (fragment.scrollView.getScrollY() != fragment.previewScrollY) {
      return false;
    }
    fragment.animateScrollTo(0);
    return true;
  }

  @Override public boolean isPreviewLocked() {
    // Any offset other than 0 is treated as locked. Both branches return true, so this call always
    // consumes the event.
    if (fragment.scrollView.getScrollY() != 0) {
      return true;
    }
    fragment.animateScrollTo(fragment.previewScrollY);
    return true;
  }
}
