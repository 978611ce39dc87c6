/*
 * Launcher dock: a cell grid that shows dock items, sizes its height from settings, and serves as
 * both a drag target and a swipe-up gesture surface. reloadItems rebuilds the grid from the item
 * store, skipping items that no longer fit, and the add and place methods create views through the
 * item view factory and mark their items as dock items. During a drag, onDragOver highlights free
 * cells or shows item options over an occupied app cell. holdView, cancelPending and clearPending
 * manage a view taken out while it is dragged. setHome must be called before touch or drag
 * handling, since both dereference the home activity.
 */
package com.welrovan.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bp.applist.ActivityNavigator;
import com.bp.desktop.applist.HighlightMode;
import com.bp.applist.ItemLocation;
import com.bp.desktop.applist.ItemViewMode;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.FolderPopupCallback;
import com.bp.launcher.viewutils.ItemViewFactory;
import com.bp.util.Logger;

import java.util.List;

public final class Dock extends CellContainer implements FolderPopupCallback {

    /**
     * Cell under the drag pointer now and on the previous drag callback; comparing them shows when
     * the pointer enters a new cell.
     */
    private final Point currentCell = new Point();
    private final Point lastCell = new Point();
    /**
     * Set together by holdView; cancelPending detaches the view only when both are non-null.
     */
    private View pendingView;
    private Item pendingItem;
    private float downX;
    private float downY;
    private HomeActivity homeActivity;

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A swipe up on the dock opens the options at the release point
    private void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Positive when the finger moved up; for example, a press at y=900 released at
                // y=700 gives 200, which passes the 150 px threshold.
                float delta_y = downY - event.getY();
                if (delta_y > 150 && AppEnvironment.getAppSettings().isGestureQuickSwipe()) {
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    // The release point is resolved through the navigator against the dock and the
                    // drawer before it is used as the options anchor.
                    point = ActivityNavigator.resolveDropPoint(point, this, homeActivity.getDrawer2());
                    if (AppEnvironment.getAppSettings().isGestureFeedback()) {
                        ActivityNavigator.vibrate(this);
                    }
                    homeActivity.showOptionsAt(this, point.x, point.y);
                }
                break;

        }
    }

    public boolean placeItem(@NonNull Item item, int x, int y) {
        // A null slot means no free area of the item's span at x,y; the item is then left
        // unchanged and false is returned.
        CellContainer.CellSlot slot = findCell(x, y, item._spanX, item._spanY);
        if (slot == null)
            return false;
        item._location = ItemLocation.Dock;
        item._x = slot.getX();
        item._y = slot.getY();
        View view = ItemViewFactory.create(getContext(), this, ItemViewMode.DESKTOP, item);
        if (view != null) {
            view.setLayoutParams(slot);
            addView(view);
        }
        return true;
    }

    public final void onDragOver(int x, int i1) {
        ItemOptionView itemOption = homeActivity.getItemOption();
        // locateCell writes the cell under x,i1 into currentCell and reports whether that cell is
        // occupied.
        CellState state = locateCell(x, i1, currentCell);
        // Clearing only on a cell change keeps options shown while the pointer stays over the same
        // cell.
        if (!currentCell.equals(lastCell))
            itemOption.clear();
        // Updated after the comparison so the next callback compares against this cell.
        lastCell.set(currentCell.x, currentCell.y);
        switch (state) {
            case CurrentNotOccupied:
                highlightCell(currentCell, HighlightMode.ACCEPT);
                break;

            case CurrentOccupied:
                Item item = itemOption.getDragItem();
                if (item != null) {
                    Item.Type type = item._type;
                    clearHighlight();
                    // Widgets never trigger options; other items do only when the cell under them
                    // holds an app item view.
                    if (!type.equals(Item.Type.WIDGET)) {
                        if (viewAt(currentCell) instanceof AppItemView) {
                            // The anchor is the cell centre, e.g. a cell width of 100 and column 2
                            // give x=250; y is lifted 7 dp when labels are shown.
                            itemOption.showAt(this, getCellWidth() * (0.5f + currentCell.x),
                                    getCellHeight() * (0.5f + currentCell.y) - (AppEnvironment.getAppSettings().isDockShowLabel() ? ActivityNavigator.dp(7.0F) : 0));
                        }
                    }
                    break;
                }
                break;

        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        // Runs before the children see the event, so swipes are tracked even when a child consumes
        // the touch.
        handleTouch(event);
        super.dispatchTouchEvent(event);
        // Returning true claims every event whatever super returns, so later events of the gesture
        // keep arriving here.
        return true;
    }

    public void clearPending() {
        pendingItem = null;
        pendingView = null;
    }

    public final void reloadItems() {
        int columns = AppEnvironment.getAppSettings().getDockColumns();
        int rows = AppEnvironment.getAppSettings().getDockRows();
        // The grid size is set before views are added so that placement uses the current column
        // and row counts.
        setGridSize(columns, rows);

        List<Item> items = HomeActivity.itemStore.getDock();
        // Existing views are removed first so a reload does not stack duplicates.
        removeAllViews();
        for (Item item : items) {
            // An item must end within the grid; with 5 columns, x=4 with span 1 fits (5<=5), but
            // x=4 with span 2 (6) is skipped here.
            if (item._x + item._spanX <= columns && item._y + item._spanY <= rows) {
                addItem(item, 0);
                Logger.logInfo("dock: create dock " + item._label + " : item x=" + item._x + "::item y= " + item._y);
            }
        }
        // Remeasures with the current size so that onMeasure applies the new row count to the
        // height.
        measure(getMeasuredWidth(), getMeasuredHeight());
    }

    public void cancelPending() {
        if (pendingView != null && pendingItem != null) {
            detachView(pendingView);
            pendingItem = null;
            pendingView = null;
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Adds 5 dp of bottom padding only when the bottom system inset is zero; setPadding also
        // sets the other sides to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && insets.getSystemWindowInsetBottom() == 0)
            setPadding(0, 0, 0, ActivityNavigator.dp(5.0F));
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode())
            return;

        // Height follows icon size times vertical span, e.g. a 48 dp icon with span 1 gives 48 dp,
        // or 68 dp with labels.
        int metricHeight = ActivityNavigator.dp(AppEnvironment.getAppSettings().getDockIconSize() * getCellSpanV());
        if (AppEnvironment.getAppSettings().isDockShowLabel())
            metricHeight += ActivityNavigator.dp(20.0F);

        // The layout params are changed in place, so the parent lays the dock out at this height
        // with a 10 dp bottom margin.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
            constraintParams.bottomMargin = ActivityNavigator.dp(10.0F);
        }
        layoutParams.height = metricHeight;

        int widht = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(widht, metricHeight);

        // CellContainer's own measurement then runs with the original specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHome(HomeActivity home) {
        homeActivity = home;
    }

    @Override
    public void holdView(Item item, View view) {
        // The references are kept so cancelPending can detach the view later, since removeView
        // only takes it out of the grid.
        pendingView = view;
        pendingItem = item;
        removeView(view);
    }

    @Override
    public boolean addItem(@NonNull Item item, int i) {
        View view = ItemViewFactory.create(getContext(), this, ItemViewMode.DESKTOP, item);
        if (view == null)
            return false;
        item._location = ItemLocation.Dock;
        // The position comes from the item's own x, y and span fields.
        placeView(view, item._x, item._y, item._spanX, item._spanY);

        return true;
    }

    public boolean addItemAt(@NonNull Item item, int x, int y) {
        // The item's fields are updated before the view is created, so they stay changed even when
        // creation fails and false is returned.
        item._location = ItemLocation.Dock;
        item._x = x;
        item._y = y;
        View view = ItemViewFactory.create(getContext(), this, ItemViewMode.DESKTOP, item);
        if (view == null) {
            return false;
        }

        placeView(view, item._x, item._y, item._spanX, item._spanY);
        return true;
    }

    public void dismissView(View view, boolean withAnimation) {
        if (view != null) {
            if (withAnimation) {
                // The view shrinks to zero scale over 100 ms, and RemoveViewTask, given the dock
                // and the view, runs when the animation ends.
                view.animate()
                        .setDuration(100)
                        .scaleX(0)
                        .scaleY(0.0f)
                        .withEndAction(new RemoveViewTask(this, view));
            } else {
                // Without animation the view is removed only if the dock is its parent; a view
                // held elsewhere is left alone.
                if (equals(view.getParent())) {
                    removeView(view);
                }
            }
        }
    }
}
