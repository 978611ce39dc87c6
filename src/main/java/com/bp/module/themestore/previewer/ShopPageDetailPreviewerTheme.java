/*
 * Shows a theme's preview images as horizontal pages in a scroll view, each fitted into a
 * phone-sized slot that grows toward full screen as the fullscreen ratio rises. loadPreviews sizes
 * the per-page arrays and the image container, loads the blurred background and page 0, and only
 * once page 0's bitmap arrives does loadPreviewImages add and load the other pages. Scroll changes
 * and progress changes move neighbour pages by previewGap so they peek beside the current one,
 * while getPageMatrix interpolates each bitmap's scale and vertical shift. On release, a touch
 * snaps to a page by fling velocity.
 */
package com.bp.module.themestore.previewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bp.util2.AppContext;
import com.bp.model.ThemeBean;
import com.bp.module.themestore.widget.ScrollViewForPreview;
import com.bp.util.DimenUtil;
import com.bp.util.Logger;
import com.bp.util.PrefsUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * 主题店详情预览滑动控件
 */

public class ShopPageDetailPreviewerTheme extends ShopPageDetailPreviewer {
    /**
     * Indexed by page number and allocated in loadPreviews; an entry is filled only when that
     * page's bitmap is delivered.
     */
    public float[] pageScales;
    public float[] pageOffsets;
    private ArrayList<Matrix> pageMatrices;
    public float[] imageWidths;
    /**
     * Width in pixels a preview image is scaled to while the preview is in its normal,
     * non-fullscreen state.
     */
    final int defaultImageWidth;
    /**
     * Downward shift applied to images at progress 0, shrinking to zero at progress 1.
     */
    final int verticalOffset;

    public ImageView blurBackground;

    public boolean reuseChildViews;

    public float fullscreenRatio;

    private int pageCount;

    private ImageView phoneFrame;
    private View blackBackground;
    private int pageGap;
    private int previewGap;
    private final int defaultImageHeight;
    /**
     * Page under the finger at ACTION_DOWN; -1 until the first touch; fling navigation moves
     * relative to it rather than to the live scroll position.
     */
    private int startPage;

    /**
     * Set first in dispose so bitmaps for pages 1 and later that arrive afterwards are dropped by
     * their callbacks.
     */
    boolean disposed;
    private final boolean highQualityImage;

    /**
     * pageGap is the horizontal slack between a full-width page and the narrower image; previewGap
     * is 30dp plus half that slack. E.g. screenWidth 1080 and image width 627 give pageGap 453 and
     * previewGap 30dp plus 226.
     */
    public ShopPageDetailPreviewerTheme(Context context, PreviewParams params) {
        super(context, params);
        defaultImageWidth = (int) AppContext.getResources().getDimension(R.dimen.dp_209);
        pageGap = screenWidth - defaultImageWidth;
        previewGap = (int) (AppContext.getResources().getDimension(R.dimen.dp_30) + (pageGap / 2));
        defaultImageHeight = (int) AppContext.getResources().getDimension(R.dimen.dp_320);
        reuseChildViews = false;
        startPage = -1;
        verticalOffset = defaultHeight - defaultImageHeight;
        disposed = false;
        highQualityImage = PrefsUtils.getBoolean(AppContext.getContext(), "useHighQualityImage", false);
    }

    /**
     * Loaded through Glide with the memory cache skipped; empty paths are ignored.
     */
    private void loadBlurBackground(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            com.bumptech.glide.Glide.with(AppContext.getContext())
                    .load(imgPath)
                    .skipMemoryCache(true)
                    .listener(new ThemeImageLoadListener(this))
                    .into( blurBackground);
        }
    }


    /**
     * Truncating an int is a no-op here, so this is the nearest page from getWhereIHaveToGo, not
     * the floor of the scroll position.
     */
    private int getCurrentPageNo() {
        float orgPage = getWhereIHaveToGo();
        return (int) orgPage;
    }

    /**
     * The current page plus the neighbours that exist: with page 0 of 3 this gives [0, 1], with
     * page 1 of 3 it gives [0, 1, 2].
     */
    private ArrayList<Integer> getTargetPages() {
        ArrayList<Integer> result = new ArrayList<Integer>();
        int c = getCurrentPageNo();
        if (0 < c)
            result.add(c-1);
        result.add(c);
        if (c < pageCount-1)
            result.add(c+1);
        return result;
    }

    /**
     * Rounds the scroll position to the nearest page. limitRatio is always 0.5, so with
     * screenWidth 1080 and scrollX 1700 the logical page is about 1.57, its fraction 0.57 exceeds
     * 0.5, and the result is 2.
     */
    private int getWhereIHaveToGo() {
        if( this.scrollView == null )
            return 0;

        float logicalPage = (float) this.scrollView.getScrollX() / (float) this.screenWidth;

        float floorPage = (float) Math.floor(logicalPage);
        int whereIHaveToGo = (int) (floorPage);

        float limitRatio = ((float) screenWidth / 2f) / ((float) screenWidth);

        if(limitRatio < logicalPage - floorPage)
            whereIHaveToGo++ ;

        return whereIHaveToGo;
    }

    /**
     * Snaps back to the nearest page after a release that was not a fling.
     */
    private void autoScrollToFit() {
        int whereIHaveToGo = getWhereIHaveToGo();
        Logger.logDebug("autoScrollToFit to go ="+whereIHaveToGo);
        if( this.scrollView != null )
            this.scrollView.smoothScrollTo( whereIHaveToGo*screenWidth, 0);
    }

    /**
     * Stays on startPage when it is already the last page.
     */
    private void scrollToNextPage() {
        int nextPage = startPage + 1;
        if( nextPage >= pageCount )
            nextPage = startPage;

        if( this.scrollView != null )
            this.scrollView.smoothScrollTo( nextPage*screenWidth, 0);
    }

    /**
     * Stays on startPage when it is already the first page.
     */
    private void scrollToPreviousPage() {
        int nextPage = startPage - 1;
        if( nextPage < 0 )
            nextPage = startPage;

        if( this.scrollView != null )
            this.scrollView.smoothScrollTo( nextPage*screenWidth, 0);
    }

    /**
     * Must run before dispose, updateProgress and setChangeHeightByRatio, which dereference the
     * views found here.
     */
    @Override
    public void setup(PreviewParams params) {
        super.setup(params);
        phoneFrame = (ImageView) findViewById(R.id.phone_frame);
        blurBackground = (ImageView) findViewById(R.id.theme_blur_bg);
        blackBackground = findViewById(R.id.black_background);
    }

    /**
     * Relies on setup having run, since phoneFrame is dereferenced without a check. Clearing
     * imageContainer also makes the pending page-0 callback recycle its bitmap.
     */
    @Override
    public void dispose(){
        disposed = true;
        super.dispose();

        if( blurBackground != null ){
            blurBackground.setImageDrawable(null);
            blurBackground = null;
        }
        if( blurBackground != null ){
            removeView( blurBackground );
        }
        if( imageContainer != null ){
            imageContainer.removeAllViews();
            imageContainer = null;
        }

        phoneFrame.setImageDrawable(null);

        removeView( bottomGradient );
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While scrolling is disabled, every event is consumed and nothing moves.
        if (!this.scrollingEnabled)
            return true;

        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);

        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // Recorded so the release can move exactly one page from where the gesture began.
                startPage = getCurrentPageNo();
                this.scrolled = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1 give velocity in pixels per millisecond, so the fling threshold below
                // is 1 px/ms.
                this.velocityTracker.computeCurrentVelocity(1);
                float xVelocity = this.velocityTracker.getXVelocity();
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                // Negative X velocity means the finger moved left, which advances to the next
                // page.
                if (xVelocity < -1)
                    scrollToNextPage();
                else if (1 < xVelocity)
                    scrollToPreviousPage();
                else {
                    // A slow release with no scroll in between counts as a tap; only ACTION_UP,
                    // not CANCEL, reports it, according to the current state.
                    if (!this.scrolled && this.previewListener != null) {
                        if (action == MotionEvent.ACTION_UP) {
                            if (this.state == PreviewState.NORMAL) {
                                this.previewListener.isPreviewActive();
                            } else if (this.state == PreviewState.FULL){
                                this.previewListener.isPreviewLocked();
                            }
                        }
                    }
                    autoScrollToFit();
                }
                disableScrollingDelayed();
                return true;
        }

        // Only ACTION_DOWN and other actions reach the scroll view's default handling; release
        // events are consumed above.
        return super.onTouchEvent(event);
    }

    /**
     * Negative values are clamped to 0; the scroll view and phone frame both move by half the
     * value so they stay aligned. Nothing moves while the height is locked.
     */
    @Override
    public void setChangeHeightByRatio(int changeHeightByRatio ) {
        if( this.heightLocked )
            return;

        if( changeHeightByRatio < 0 )
            changeHeightByRatio = 0;

        if( this.scrollView != null )
            this.scrollView.setTranslationY(changeHeightByRatio/2f);

        this.phoneFrame.setTranslationY(changeHeightByRatio/2f);
    }

    @Override
    public void setFullscreenRatio(float ratio) {
        this.fullscreenRatio = ratio;

        // The first zero ratio is swallowed once without updating the layout.
        if( this.firstFrame && ratio == 0f ){
            this.firstFrame = false;
            return;
        }

        updateProgress(ratio);

        // The frame fades twice as fast as the ratio, fully gone at ratio 0.5, while the bottom
        // gradient fades linearly to 0 at ratio 1.
        float alpha = 1f - (ratio * 2f);
        // Written as a negated comparison so NaN is clamped to 0 as well as negative values.
        if( !(alpha >= 0) )
            alpha = 0;

        if( phoneFrame != null )
            phoneFrame.setAlpha(alpha);
        if( bottomGradient != null )
            bottomGradient.setAlpha(1-ratio);
    }


    @Override
    public void setOnPreviewListener( DetailPreviewerView.PreviewListener previewListener ){
        this.previewListener = previewListener;
    }

    /**
     * The helper must be a ThemeBean. Does nothing without at least one preview path, leaving the
     * per-page arrays unallocated.
     */
    public void loadPreviews(PreviewHelper previewHelper) {
        ThemeBean themeBean = (ThemeBean) previewHelper;
        String mainImgPath = themeBean.getBgPath();


        ArrayList<String> imgPreviewList = (ArrayList<String>) themeBean.getImgPreviewList();
        if (imgPreviewList == null || imgPreviewList.size() < 1) {
            return;
        }

        pageCount = imgPreviewList.size();
        pageMatrices = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            pageMatrices.add(new Matrix());
        }

        pageScales = new float[pageCount];
        pageOffsets = new float[pageCount];
        imageWidths = new float[pageCount];

        if (imageContainer != null) {
            ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
            // One screen width per page so the scroll view can page across all of them.
            params.width = pageCount * screenWidth;
            imageContainer.setLayoutParams(params);
            if (!TextUtils.isEmpty(mainImgPath))
                loadBlurBackground(mainImgPath);

            ImageView page0 = new ImageView(getContext());
            addPageView(page0);

            // With reuse, all page slots are created here and filled later by loadPreviewImages;
            // otherwise only page 0 exists until page 0's bitmap arrives.
            if (reuseChildViews) {
                for (int i = 1; i < pageCount; i++) {
                    ImageView pageN = new ImageView(getContext());
                    addPageView(pageN);
                }
            }

            if (TextUtils.isEmpty(mainImgPath)) {
            }

            // Loading page 0 first; its callback starts the remaining pages.
            loadPreviewImage( themeBean, page0 );
        }
    }

    /**
     * Derives page 0's metrics from the delivered bitmap, shows it at progress 0 with a fade-in,
     * then chains to the other pages.
     */
    private void loadPreviewImage( ThemeBean theme, final ImageView imgView ){
        if( theme != null && imgView != null && theme.getImgPreviewList() != null ) {

            List<String> imgPreviewList = theme.getImgPreviewList();

            composeBitmap(imgPreviewList.get(0), imgView).subscribe((Consumer<Bitmap>) bitmap -> {
                if( imageContainer == null ){
                    bitmap.recycle();
                    return;
                }

                imageWidths[0] = bitmap.getWidth();
                // E.g. a 1080x1920 bitmap with image width 627 and defaultHeight 1920 gives
                // pageScales 0.58 and pageOffsets 0.42, so getPageMatrix scales 0.58 at progress 0
                // and 1.0 at progress 1.
                pageScales[0] = defaultImageWidth / imageWidths[0];
                pageOffsets[0] = defaultHeight / (float) bitmap.getHeight() - pageScales[0];

                Matrix matrix = getPageMatrix(0, 0);
                imgView.setImageMatrix(matrix);
                if (!bitmap.isRecycled())
                    imgView.setImageBitmap(bitmap);
                // Reapplies the current ratio so page 0 matches a fullscreen transition already
                // under way.
                updateProgress(fullscreenRatio);

                Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_fade_in_for_shop_previewer);
                imgView.startAnimation(animationFadeIn);

                loadPreviewImages(theme);
            }, (Consumer<Throwable>) throwable -> throwable.printStackTrace());
        }
    }

    /**
     * Each page from index 1 loads independently, so bitmaps may arrive in any order; each writes
     * only its own array slot.
     */
    public void loadPreviewImages( ThemeBean theme ){
        if( theme != null && theme.getImgPreviewList() != null && theme.getImgPreviewList().size() > 1 ) {
            List<String> imgPreviewList = theme.getImgPreviewList();
            for (int i = 1; i < imgPreviewList.size(); i++) {
                String previewPath = imgPreviewList.get(i);
                final int pageNum = i;

                final ImageView imgView;
                if (this.reuseChildViews) {
                    // Reuses the slot made in loadPreviews, or appends one if it is missing.
                    LinearLayout child = (LinearLayout) this.imageContainer.getChildAt(pageNum);
                    if (child != null)
                        imgView = (ImageView) child.getChildAt(0);
                    else {
                        imgView = new ImageView(getContext());
                        addPageView(imgView);
                    }
                } else {
                    imgView = new ImageView(getContext());
                    addPageView(imgView);
                }

                composeBitmap(previewPath, imgView).subscribe((Consumer<Bitmap>) bitmap -> {
                    // Returns before the container check, so a bitmap arriving after dispose is
                    // not recycled here.
                    if(disposed)
                        return;

                    if( imageContainer == null ){
                        bitmap.recycle();
                        return;
                    }

                    if( bitmap == null )
                        return;

                    imageWidths[pageNum] = bitmap.getWidth();
                    pageScales[pageNum] = defaultImageWidth / imageWidths[pageNum];
                    pageOffsets[pageNum] = defaultHeight / (float) bitmap.getHeight() - pageScales[pageNum];

                    Matrix matrix = getPageMatrix(0, pageNum);
                    Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_fade_in_for_shop_previewer);
                    imgView.setImageMatrix(matrix);
                    if (!bitmap.isRecycled())
                        imgView.setImageBitmap(bitmap);
                    imgView.startAnimation(animationFadeIn);
                    updateProgress(fullscreenRatio);
                    imgView.setVisibility( VISIBLE );
                }, (Consumer<Throwable>) throwable -> throwable.printStackTrace());
            }

            // add(0, 1) inserts the value 1, so only page 1 is offset, making it peek in beside
            // page 0 at scroll position 0.
            ArrayList<Integer> allNum = new ArrayList<>();
            allNum.add(0,1);
            this.layoutPages( allNum, 0 );
            if( this.scrollView != null )
                this.scrollView.setScrollX(0);
        }
    }

    /**
     * Each emitted bitmap is logged before reaching the subscriber.
     */
    private io.reactivex.Observable<Bitmap> composeBitmap(String ss, final ImageView imgView ){
        if( ss == null )
            return null;
        // Decoding is subscribed on a background scheduler and observed on another before the
        // callbacks touch views. This returns null when the path is null, so callers would fail on
        // .subscribe(...).
        io.reactivex.Observable<Bitmap> observer = io.reactivex.Observable.create(new BitmapLoadEmitter(this, ss,
                imgView)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        observer = observer.doOnNext((Consumer<Bitmap>) bitmap ->
                Logger.logDebug("BitmapUtils compose result bitmap is null "+(bitmap == null)));

        return observer;
    }

    /**
     * Wraps the image in a LinearLayout slot of screenWidth by defaultHeight. The slot's left
     * margin comes from the current child count, so call order fixes the page index. Without an
     * image container, the wrapper is not attached.
     */
    public void addPageView( ImageView imageView ){
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams( screenWidth, defaultHeight );
        imgParams.width = screenWidth;
        imgParams.height = defaultHeight;
        imageView.setLayoutParams(imgParams);

        LinearLayout imgContainer = new LinearLayout(getContext());
        imgContainer.addView( imageView );

        if( imageContainer != null ) {
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                    screenWidth, defaultHeight);
            parms.leftMargin = imageContainer.getChildCount() * screenWidth;
            imageContainer.addView(imgContainer, parms);
        }
    }

    /**
     * Any scroll marks the gesture as moved, which suppresses the tap callback in onTouch. Pages
     * shift only in the NORMAL state.
     */
    @Override
    public void onScrollChanged(ScrollViewForPreview scrollView, int l, int t, int oldl, int oldt) {
        this.scrolled = true;

        if( state == PreviewState.NORMAL ) {
            layoutPages(getTargetPages(), l);
            if (1 < this.pageCount) {
                //scrolling blurBackground of component
                float mLength = screenWidth * (float) pageCount;
                // The background moves at most about 100px over the whole strip: screenWidth 1080,
                // 3 pages and l 1080 give a step of 33, so it shifts 33px left.
                int backgroundStep = (int) (l / mLength * 100);
                blurBackground.setTranslationX(-backgroundStep);
            }
        }
    }

    /**
     * For each listed page, ratio is its distance from the scroll position in screens, and its
     * margin is pulled toward the centre by ratio times previewGap. E.g. page 1 at scroll 0 has
     * ratio 1 and moves previewGap left, while the page being viewed has ratio 0 and stays put.
     */
    private void layoutPages( ArrayList<Integer> target , int scrollXPx ){
        Logger.logDebug("scroll all index is "+target.toString());
        Logger.logDebug("scroll target pos is "+scrollXPx);
        Logger.logDebug("scroll screen width="+this.screenWidth+" img default width="+defaultImageWidth);
        pageGap = screenWidth - defaultImageWidth;
        previewGap = (int) (DimenUtil.dpToPx(AppContext.getContext(), 30) + (pageGap / 2));
        Logger.logDebug("scroll img PREVIEW_IMG_INTERVAL="+ previewGap);

        for(Object obj : target ) {
            int i = (int) obj;
            int logicalStartPosition = screenWidth * i;
            float ratio = (logicalStartPosition-scrollXPx) / (float) screenWidth;     // 1 ~ -1 1 => right side 다음 page, -1 => left side 이전page

            // Assumes a non-null image container.
            View child = imageContainer.getChildAt(i);

            if( child != null ) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
                int layout = (screenWidth*i) - (int)(ratio * (previewGap));
                layoutParams.leftMargin = layout;
                Logger.logDebug("scroll child num="+child+" layout leftmargin=="+layoutParams.leftMargin);
                child.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sets the state from the exact values 0 and 1, then re-scales every page for the progress.
     * Neighbours of the current page are pulled toward it by (1 - progress) * previewGap, so at
     * full screen all pages sit at plain multiples of screenWidth.
     */
    @Override
    public void updateProgress(float progress) {
        if (progress == 0f) {
            state = PreviewState.NORMAL;
        } else if (progress == 1f) {
            state = PreviewState.FULL;
        } else {
            state = PreviewState.ONGING;
        }
        pageGap = screenWidth - defaultImageWidth;
        previewGap = (int) (DimenUtil.dpToPx(AppContext.getContext(), 30) + (pageGap / 2));

        int whereIHaveSeen = getCurrentPageNo();
        ArrayList<Integer> whereIWantToGo = getTargetPages();

        final ViewGroup c = this.imageContainer;

        if (c == null) return;

        final int numChild = c.getChildCount();
        if (numChild < 1) return;

        for (int i=0; i<numChild; i++) {
            int normal1 = screenWidth * i;

            // in case I moved while opening
            LinearLayout imgContainer = (LinearLayout) c.getChildAt(i);

            ImageView child = (ImageView) imgContainer.getChildAt(0);

            Matrix matrix = getPageMatrix(progress, i);
            child.setImageMatrix(matrix);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgContainer.getLayoutParams();

            // direction is -1 for the right-hand neighbour and +1 for the left one. E.g. on page 0
            // at progress 0.5, page 1 sits half of previewGap left of 1080.
            if (whereIWantToGo.contains(i) && whereIHaveSeen != i) {
                int direction = whereIHaveSeen-i < 0 ? -1 : 1;
                layoutParams.leftMargin = normal1 + direction * (int)((1-progress)*previewGap);
            } else {
                layoutParams.leftMargin = normal1;
            }
            imgContainer.setLayoutParams(layoutParams);
        }

        // The backdrop darkens from half opacity at progress 0 to opaque at progress 1.
        blackBackground.setAlpha(0.5f + progress / 2);
    }

    /**
     * Linear interpolation: scale runs from the fit-to-width value at progress 0 to defaultHeight
     * divided by the bitmap height at progress 1. The image is centred horizontally and lifted by
     * verticalOffset as progress goes from 0 to 1.
     */
    public Matrix getPageMatrix(float progress, int pageN) {

        float scale = pageScales[pageN] + pageOffsets[pageN] * progress;

        // One Matrix per page is reset and reused, so a later call for the same page overwrites
        // the previously returned matrix.
        Matrix m = pageMatrices.get( pageN );
        m.reset();
        m.postScale(scale, scale);
        m.postTranslate((screenWidth - scale * imageWidths[pageN])/2, verticalOffset * (1.0f - progress));
        return m;
    }

    @Override
    public View getView(){
        return this;
    }
}
