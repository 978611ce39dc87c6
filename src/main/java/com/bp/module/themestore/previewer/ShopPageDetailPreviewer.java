/*
 * A vertical LinearLayout that hosts a theme preview: it inflates a caller-chosen layout and wires
 * up its preview scroll view. A fullscreen ratio from the host feeds updateProgress, which records
 * NORMAL, ONGING or FULL and applies buildMatrix's result to the first image in the container,
 * while the bottom gradient fades as the ratio rises. dispose detaches the listeners and nulls the
 * view references, so later calls skip their view work.
 */
package com.bp.module.themestore.previewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bp.util.DimenUtil;
import com.bp.util2.AppContext;
import com.bp.module.themestore.widget.ScrollViewForPreview;

import live.wallpaper.t910000812.R;

public class ShopPageDetailPreviewer extends LinearLayout implements View.OnTouchListener,
        ScrollViewForPreview.ScrollViewListener, DetailPreviewerView {

    public static class PreviewHelper {
    }

    public static class PreviewParams {
        public int layoutRes = -1; //预览图所有view的根layout
    }

    enum PreviewState {
        NORMAL, ONGING, FULL

    }

    final String       tag          = "ShopPageDetailPreviewer";
    final int    screenWidth		= DimenUtil.getScreenWidth(AppContext.getContext());

    protected VelocityTracker      velocityTracker;
    final int                      defaultHeight         = ThemeDetailFragment.previewHeight;
    protected ScrollViewForPreview scrollView;
    protected ViewGroup imageContainer;
    protected ImageView            bottomGradient;
    protected PreviewListener      previewListener;
    protected boolean              firstFrame            = true;
    protected boolean              scrollingEnabled      = true;
    private final boolean          disabled              = false;
    protected boolean              heightLocked;
    protected boolean              scrolled               = false;
    PreviewState state                 = PreviewState.NORMAL;

    public ShopPageDetailPreviewer(Context context, PreviewParams params) {
        super(context);
        setup(params);
    }

    /**
     * Returns early without creating any views when there is no context or inflater, leaving every
     * view field null.
     */
    public void setup(PreviewParams params) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        this.setOrientation(LinearLayout.VERTICAL);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }
        // If inflation throws, for example with the default layoutRes of -1, a hosting Activity is
        // finished. Setup still continues, and the lookups below then find no views.
        try {
            inflater.inflate(params.layoutRes, this, true);
        } catch (Exception e) {
            if (getContext() != null && getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();

                if (activity != null) {
                    activity.finish();
                }
            }
        }

        scrollView = (ScrollViewForPreview) findViewById(R.id.scrollview_preview);
        if (scrollView != null) {
            scrollView.setSmoothScrollingEnabled(true);
            scrollView.setOnTouchListener(this);
            scrollView.setScrollViewListener(this);
        }
        setEnableScrolling(true);

        // Looked up only when not already set, so a container assigned earlier is kept.
        if (imageContainer == null) {
            imageContainer = (ViewGroup) findViewById(R.id.image_container);
        }
        bottomGradient = (ImageView) findViewById(R.id.bottom_gradient);
    }

    @Override
    public void dispose() {
        if (scrollView != null) {
            scrollView.setOnTouchListener(null);
            scrollView.setScrollViewListener(null);
            removeView(scrollView);
        }
        if (imageContainer != null) {
            imageContainer.removeAllViews();
            imageContainer = null;
        }
        removeView(bottomGradient);
        bottomGradient = null;
        scrollView = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setChangeHeightByRatio(int heightPixels) {
        if (heightLocked) {
            return;
        }
        if (heightPixels < 0) {
            heightPixels = 0;
        }

        if (scrollView != null) {
            scrollView.setTranslationY(heightPixels / 2f);
        }
    }

    @Override
    public void setEnableScrolling(boolean flag) {
        scrollingEnabled = flag;
    }

    @Override
    public void setFullscreenRatio(float ratio) {
        if (firstFrame && ratio == 0.0f) {
            // the first zero ratio is skipped
            firstFrame = false;
            return;
        }
        updateProgress(ratio);
        if (bottomGradient != null) {
            bottomGradient.setAlpha(1f - ratio);
        }
    }

    public void setOnPreviewListener(PreviewListener listener) {
        previewListener = listener;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return disabled;
    }

    @Override
    public void onScrollChanged(ScrollViewForPreview scrollView, int x, int y, int oldX, int oldY) {
        scrolled = true;
    }
    
    /**
     * Clears scrollingEnabled at once and posts a PreviewerScrollEnabler for this view to run
     * after 260 ms.
     */
    public void disableScrollingDelayed() {
        setEnableScrolling(false);
        postDelayed(new PreviewerScrollEnabler(this), 260);
    }

    /**
     * The state uses exact matches: 0 gives NORMAL, 1 gives FULL, and every other value, including
     * values outside 0 to 1, gives ONGING. The state is set even when there is no image to update.
     */
    public void updateProgress(float progress) {
        if (0 == progress) {
            state = PreviewState.NORMAL;
        } else if (1 == progress) {
            state = PreviewState.FULL;
        } else {
            state = PreviewState.ONGING;
        }

        if(imageContainer == null || imageContainer.getChildCount() < 1) {
            return;
        }

        // The container's first child must be an ImageView, or this cast throws.
        ImageView imageView = (ImageView) imageContainer.getChildAt(0);
        Matrix matrix = buildMatrix(progress);
        imageView.setImageMatrix(matrix);
    }

    /**
     * The base version returns null, and updateProgress passes the result straight to
     * setImageMatrix.
     */
    public Matrix buildMatrix(float progress){
        return null;
    }

    @Override
    public View getView() {
        return this;
    }
}
