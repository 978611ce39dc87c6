package com.welrovan.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bp.applist.ActivityNavigator;
import com.bp.desktop.env.AppEnvironment;
import com.bp.desktop.generic.PairCallback;

/**
 * The app drawer over the home screen. It holds the drawer grid (mode 1, the default drawer style)
 * or the drawer pages (mode 0) with their indicator, fades them in and out and tells the callback
 * (shown, animating) at each step. While it is open, drops from it are locked. It is also the
 * home's input panel: its search box must stay above the soft keyboard.
 */
public class AppDrawerController extends FrameLayout {
    public boolean isOpen;
    public boolean dragLocked;
    PairCallback<Boolean, Boolean> callback;
    AppDrawerGrid grid;
    AppDrawerPage page;
    int mode;
    boolean shown;
    boolean animating;

    public AppDrawerController(Context context) {
        this(context, null);
    }

    public AppDrawerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        if (isInEditMode()) {
            return;
        }
        mode = AppEnvironment.getAppSettings().getDrawerStyle();
        grid = new AppDrawerGrid(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mode == 0) {
            // The pages take the place of the grid's lists, above the indicator.
            page = new AppDrawerPage(context);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.topMargin = ActivityNavigator.dpToPx(64);
            params.bottomMargin = ActivityNavigator.dpToPx(10);
            page.setBackgroundColor(AppEnvironment.getAppSettings().getDrawerBackgroundColor());
            addView(page, params);
            page.setViewPagerBinder(grid.findViewById(live.wallpaper.t910000812.R.id.home2_drawer_indicator));
        }
    }

    public void setCallBack(PairCallback<Boolean, Boolean> callback) {
        this.callback = callback;
    }

    /**
     * Opens or closes the drawer with its animation; a call while it animates or is already in
     * that state does nothing.
     */
    public void setOpen(boolean open) {
        if (open == isOpen || animating) {
            return;
        }
        isOpen = open;
        dragLocked = open;
        long duration = AppEnvironment.getAppSettings().getAnimationSpeed() * 20L;
        ObjectAnimator animator = open ? ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                : ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.addListener(open ? new ShowAnimatorListener(this) : new HideAnimatorListener(this));
        animator.start();
    }

    /**
     * Scrolls the drawer back to its first apps.
     */
    public void resetPosition() {
        if (mode == 0) {
            page.setCurrentItem(0);
        } else {
            grid.reset();
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Keeps the drawer's content above the keyboard, whose top is at visibleBottom.
     */
    public void onKeyboardShown(int visibleBottom) {
        setPadding(0, 0, 0, Math.max(0, getRootView().getHeight() - visibleBottom));
    }

    public void onKeyboardHidden() {
        setPadding(0, 0, 0, 0);
    }
}
