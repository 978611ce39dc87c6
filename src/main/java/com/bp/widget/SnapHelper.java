/*
 * Abstract fling listener that makes a RecyclerView settle on whole pages and reports page events.
 * attachToRecyclerView registers it as the view's fling listener and also as a scroll listener.
 * When a scroll that really moved items goes idle, snapToTargetExistingView smooth-scrolls the
 * view from findSnapView into alignment, or reports it through onPageSelect if it is already
 * aligned. A fling either re-snaps to the nearest view, when that view is not the recorded page,
 * or starts a LinearSmoothScroller toward findTargetSnapPosition. currentIndex is the state that
 * links idle snapping and fling handling.
 */
package com.bp.widget;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义实现RecyclerView贴附的基类，实现对RecyclerView贴附行为行动的控制
 */
public abstract class SnapHelper extends RecyclerView.OnFlingListener {

    /**
     * 控制列表滚动时的贴附速度
     */
    static final float MILLISECONDS_PER_INCH = 100f;

    /**
     * Returns the {dx, dy} still needed to align targetView, with x at index 0 and y at index 1;
     * snapToTargetExistingView treats null as nothing to do and {0, 0} as already aligned.
     */
    @Nullable
    public abstract int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView);
    /**
     * Picks the child to align; it drives idle snapping, and in onFling its adapter position is
     * compared with currentIndex. A null result makes snapToTargetExistingView return without
     * changes.
     */
    @Nullable
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);


    /**
     * Null while detached; onTargetFound and snapToTargetExistingView check it before use.
     */
    RecyclerView mRecyclerView;

    /**
     * Created on each attach from the view's context and used only by calculateScrollDistance to
     * predict fling end points, not to animate anything.
     */
    private Scroller mGravityScroller;


    //当前页的索引下标值
    private int currentIndex = 0;
    /**
     * Optional; every call site checks for null, so without a listener page events are simply not
     * reported.
     */
    private PageChangeListener listener;

    /**
     * 自定义可跳转到指定索引的回调方法
     */
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                               int velocityY);

    /**
     * Turns the end of a real scroll into a snap; mScrolled keeps an idle state reached without
     * any offset change from triggering one.
     */
    private final RecyclerView.OnScrollListener mScrollListener =
            new RecyclerView.OnScrollListener() {

                boolean mScrolled = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                        // Cleared before snapping because the snap's own smooth scroll sets it
                        // again in onScrolled; when that settles, this runs once more, finds a
                        // zero distance and sends onPageSelect.
                        mScrolled = false;
                        Log.i("PageSnapHelper","scroll stop!!!");
                        snapToTargetExistingView();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    // Zero deltas do not count as movement; onPageScroll fires on every frame that
                    // moves, not once per gesture.
                    if (dx != 0 || dy != 0) {
                        Log.i("PageSnapHelper","scroll !!!");
                        mScrolled = true;
                        if (listener != null) {
                            listener.onPageScroll();
                        }
                    }
                }
            };

    /**
     * 反注册滑动回调
     */
    private void destroyCallbacks() {
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.setOnFlingListener(null);
    }

    /**
     * 注册滑动回调
     * @throws IllegalStateException 已设置onFlingListener时抛出该异常
     */
    private void setupCallbacks() throws IllegalStateException {
        // A RecyclerView holds a single fling listener, so attaching to a view that already has
        // one throws instead of replacing it.
        if (mRecyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setOnFlingListener(this);
    }

    /**
     * 执行贴附动作.注意：此初要基于 {@link RecyclerView.LayoutManager} 来判断是否实现了
     * {@link RecyclerView.SmoothScroller.ScrollVectorProvider}接口。
     */
    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX,
                                  int velocityY) {
        // Smooth scrolling to a position needs the layout manager to supply a scroll direction;
        // without it the fling is declined and RecyclerView runs its normal fling.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);

        if (smoothScroller == null) {
            return false;
        }

        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        Log.i("fling" ,"targetPosition = " + targetPosition);
        // NO_POSITION from the subclass means there is no page to move to; returning false leaves
        // the fling to RecyclerView.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    /**
     * 将该帮助类设置到recyclerView
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        // Attaching the same view again, or null when already detached, does nothing, so listeners
        // are never registered twice.
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            destroyCallbacks();
        }
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            setupCallbacks();
            mGravityScroller = new Scroller(mRecyclerView.getContext(),
                    new DecelerateInterpolator());
            // Aligns whatever is on screen right away; this also sets currentIndex and, when
            // already aligned, reports onPageSelect for that page.
            snapToTargetExistingView();
        }
    }


    /**
     * Predicts where a fling would stop by letting the decelerating Scroller run from the origin
     * with unbounded limits and reading its final x and y; a velocityX of 0 yields 0 in entry 0.
     * It needs a prior attach, since mGravityScroller is created there.
     */
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        int[] outDist = new int[2];
        mGravityScroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        outDist[0] = mGravityScroller.getFinalX();
        outDist[1] = mGravityScroller.getFinalY();
        return outDist;
    }

    /**
     * 创建滚动控制器，实主要负责设置滚动过程的速率及贴附的动画
     */
    @Nullable
    @SuppressWarnings("WeakerAccess")
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        return createSnapScroller(layoutManager);
    }

    /**
     * snap 动画动作
     */
    @Deprecated
    @Nullable
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        // Returned scroller moves toward the target position at the speed below, then hands the
        // final approach to onTargetFound.
        return new LinearSmoothScroller(mRecyclerView.getContext()) {

            // 调整滚动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at densityDpi 440 this is 100 / 440 ≈ 0.227, so a
                // 1080-pixel page costs about 246 ms of linear scroll time.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }



            // Runs once the target is laid out; swaps the default approach for the exact snap
            // distance so the target ends aligned, not merely visible.
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {

                SnapHelper snapHelper = SnapHelper.this;
                if (snapHelper.mRecyclerView == null) {
                    return;
                }

                int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(
                        /*1、获取到最终停靠位置的距离*/
                        snapHelper.mRecyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // The longer axis sets the duration; a zero distance yields time 0, and the action
                // is left as it was.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    /*2、 以减速插补器平滑滚动到对应的 targetView 位置 */
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        };
    }
    /**
     * Returning true consumes the fling so RecyclerView does not run its own; returning false
     * leaves it to RecyclerView.
     */
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        Log.i("PageSnapHelper","fling!!!");
        // canScrollHorizontally(1) is false on the last page; a forward fling there is consumed and
        // only reported, so no snap happens. Direction is horizontal even if velocityY is large.
        if(!mRecyclerView.canScrollHorizontally(1) && velocityX >= 0){

            if (listener != null) {
                listener.onLastPage();
            }
            return true;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        // If the nearest view differs from the recorded page, the drag has already moved the list
        // off that page, so the fling settles on the nearest view instead of advancing further.
        if(layoutManager.getPosition(findSnapView(layoutManager)) != currentIndex){
            snapToTargetExistingView();

            return true;
        }

        // When neither axis exceeds the minimum fling velocity, false is returned and alignment is
        // left to the idle scroll listener.
        int minFlingVelocity = mRecyclerView.getMinFlingVelocity();
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity)
                && snapFromFling(layoutManager, velocityX, velocityY);
    }


    /**
     * 设置当前索引回调事件
     */
    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onPageSelect receives the adapter position once it is aligned, onPageScroll fires on each
     * moving frame, and onLastPage fires on a forward fling when no further horizontal scroll is
     * possible.
     */
    public interface PageChangeListener {
        void onPageSelect(int page);
        void onPageScroll();
        void onLastPage();
    }



    /**
     * currentIndex is set before any scrolling, so onFling compares against the page being snapped
     * to even while the smooth scroll runs. onPageSelect is sent only when the distance is already
     * zero; a non-zero distance comes back here through the scroll listener after the scroll
     * settles.
     */
    void snapToTargetExistingView() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        if (snapDistance == null) {
            return;
        }
        currentIndex = layoutManager.getPosition(snapView);
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            mRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        } else {
            if(listener != null){
                listener.onPageSelect(currentIndex);
            }
        }
    }
}
