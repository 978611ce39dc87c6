/*
 * Turns scroll view movement into preview state for ThemeDetailFragment. It reads and writes the
 * fragment's shared ratio and flag fields, resizes the previewer, and shows or hides the action
 * bar. It also fades the apply button as the preview opens and closes.
 */
package com.bp.module.themestore.previewer;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.bp.module.themestore.widget.ScrollViewForStoreDetail;

class PreviewScrollListener implements ScrollViewForStoreDetail.ScrollViewListener {

    final ThemeDetailFragment fragment;
    final ActionBar actionBar;

    PreviewScrollListener(ThemeDetailFragment fragment, ActionBar actionBar) {
        this.fragment = fragment;
        this.actionBar = actionBar;
    }

    @Override
    public boolean onScrollChanged(ScrollViewForStoreDetail scrollView, int x, int y, int oldX, int oldY) {
        // Scroll events do nothing until the fragment has built its previewer.
        if (fragment.previewer == null) {
            return false;
        }
        // True when the scroll is moving toward the top, that is, when the preview is opening.
        final boolean forward = y < oldY;
        fragment.updateActionbarAlpha(y);
        // After a touch release past the preview, scrolling back above previewScrollY pins the
        // scroll there, stops the fling and disables further flings. In that case the method
        // returns true and skips every other update.
        if (forward && fragment.isScrolledPastPreview && y < fragment.previewScrollY) {
            fragment.isScrolledPastPreview = false;
            scrollView.setScrollY(fragment.previewScrollY);
            scrollView.fling(0);
            scrollView.setEnableFling(false);
            return true;
        }
        // Scrolling down beyond the collapse point turns flinging back on.
        if (!forward && fragment.previewScrollY < y) {
            scrollView.setEnableFling(true);
        }
        // For example, with previewScrollY 780: y 0 gives 1, y 390 gives 0.5, and y 900 gives a
        // negative value that is clamped to 0.
        fragment.fullscreenRatio = 1.0f - ((float) y / fragment.previewScrollY);
        if (fragment.fullscreenRatio < 0.0f) {
            fragment.fullscreenRatio = 0.0f;
        } else if (1.0f < fragment.fullscreenRatio) {
            fragment.fullscreenRatio = 1.0f;
        }
        fragment.previewer.setFullscreenRatio(fragment.fullscreenRatio);
        // The value passed is the distance from previewScrollY, which is negative while the
        // preview is opened past its collapsed state.
        fragment.previewer.setChangeHeightByRatio(scrollView.getScrollY() - fragment.previewScrollY);
        // When the ratio has not changed, the action bar and button work is skipped.
        if (fragment.lastFullscreenRatio == fragment.fullscreenRatio) {
            return false;
        }
        if (fragment.fullscreenRatio == 0.0f) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
        // Set the alpha of user action buttons
        fragment.applyButtonAlpha = 1.0f - (fragment.fullscreenRatio + fragment.fullscreenRatio);
        // The button fades twice as fast as the ratio rises. Ratio 0.25 gives alpha 0.5, and a
        // ratio of 0.5 or more gives 0, which makes the button invisible.
        fragment.applyButtonAlpha = (fragment.applyButtonAlpha < 0.0f) ? 0.0f : fragment.applyButtonAlpha;
        fragment.applyButtonAlpha = (1.0f < fragment.applyButtonAlpha) ? 1.0f : fragment.applyButtonAlpha;
        fragment.bt_wallpaper_apply.setAlpha(fragment.applyButtonAlpha);
        if (fragment.applyButtonAlpha <= 0.0f) {
            fragment.bt_wallpaper_apply.setVisibility(View.INVISIBLE);
        } else {
            fragment.bt_wallpaper_apply.setVisibility(View.VISIBLE);
        }
        // Below half opacity, taps are ignored. For example, ratio 0.3 gives alpha 0.4 and an
        // unclickable button.
        if (fragment.applyButtonAlpha < 0.5f) {
            fragment.bt_wallpaper_apply.setClickable(false);
        } else {
            fragment.bt_wallpaper_apply.setClickable(true);
        }
        fragment.lastFullscreenRatio = fragment.fullscreenRatio;
        return false;
    }
}
