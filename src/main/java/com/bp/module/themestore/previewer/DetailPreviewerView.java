package com.bp.module.themestore.previewer;

import android.view.View;

/**
 * Lets ThemeDetailFragment control the previewer view while the detail page scrolls.
 */
public interface DetailPreviewerView {

    /**
     * Queried by the previewer to learn the preview state owned by the fragment.
     */
    interface PreviewListener {
        boolean isPreviewActive();
        boolean isPreviewLocked();
    }

    View getView();
    void setFullscreenRatio(float ratio);
    /**
     * The delta is scrollY minus previewScrollY; it is negative while the preview is expanded.
     */
    void setChangeHeightByRatio(int delta);
    void setEnableScrolling(boolean enable);
    void dispose();
}
