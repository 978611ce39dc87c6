package com.welrovan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DragView;
import com.bp.desktop.callback.DropTarget;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.PopupIconLabelItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

/**
 * Overlay over the home screen that carries a dragged item under the finger and tells the drop
 * targets (desktop, dock, edge strips) where it is. When the drag starts, the item's options
 * (remove, info, rename, uninstall) pop up beside it until the finger moves away.
 */
public class ItemOptionView extends FrameLayout {
    public static final int OPTION_REMOVE = 83;
    public static final int OPTION_INFO = 84;
    public static final int OPTION_RENAME = 85;
    public static final int OPTION_UNINSTALL = 86;

    private final List<DropTarget> targets = new ArrayList<>();
    private final List<DropTarget> activeTargets = new ArrayList<>();
    private final List<DropTarget> insideTargets = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final PointF position = new PointF();
    private final PointF start = new PointF();
    private Bitmap dragBitmap;
    private Item dragItem;
    private DragView dragAction;
    private boolean dragging;
    private HomeActivity home;

    PopupWindow popup;
    View optionsView;

    public ItemOptionView(Context context) {
        this(context, null);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Builds the option popup; its clicks act on the dragged item through the home screen.
     */
    public void init(HomeActivity home) {
        this.home = home;
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FastItemAdapter<PopupIconLabelItem> adapter = new FastItemAdapter<>();
        adapter.add(option(OPTION_REMOVE, R.string.remove, android.R.drawable.ic_menu_delete),
                option(OPTION_INFO, R.string.home_item_info, android.R.drawable.ic_menu_info_details),
                option(OPTION_RENAME, R.string.home_item_rename, android.R.drawable.ic_menu_edit),
                option(OPTION_UNINSTALL, R.string.home_item_uninstall, android.R.drawable.ic_menu_close_clear_cancel));
        adapter.withOnClickListener(new ItemOptionActionListener(this, home));
        list.setAdapter(adapter);
        list.setBackgroundColor(0xCC222222);
        optionsView = list;
        popup = new PopupWindow(optionsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static PopupIconLabelItem option(int id, int label, int icon) {
        PopupIconLabelItem item = new PopupIconLabelItem(label, icon);
        item.withIdentifier(id);
        return item;
    }

    public void addDropTarget(DropTarget target) {
        targets.add(target);
    }

    public Item getDragItem() {
        return dragItem;
    }

    /**
     * True while an item is carried under the finger.
     */
    public boolean getDragging() {
        return dragging;
    }

    /**
     * Starts carrying the item whose view was long pressed.
     */
    public void startDrag(View view, Item item, DragView action) {
        dragItem = item;
        dragAction = action;
        dragging = true;
        int[] location = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(location);
        getLocationInWindow(own);
        position.set(location[0] - own[0] + view.getWidth() / 2f, location[1] - own[1] + view.getHeight() / 2f);
        start.set(position.x, position.y);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(dragBitmap));
        }
        activeTargets.clear();
        insideTargets.clear();
        for (DropTarget target : targets) {
            PointF point = toTarget(target);
            if (target.acceptDrop(action, point, isInside(target))) {
                activeTargets.add(target);
                target.onDragEnd(action, point);
            }
        }
        if (!DragView.DRAWER.equals(action) && !DragView.SEARCH.equals(action)) {
            showAt(this, position.x, position.y - view.getHeight() / 2f);
        }
        invalidate();
    }

    /**
     * Shows the options above the point (in the anchor's coordinates).
     */
    public void showAt(View anchor, float x, float y) {
        if (popup == null || popup.isShowing() || dragItem == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        optionsView.setVisibility(VISIBLE);
        optionsView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int left = (int) (location[0] + x - optionsView.getMeasuredWidth() / 2f);
        int top = (int) (location[1] + y - optionsView.getMeasuredHeight());
        popup.showAtLocation(this, 0, Math.max(0, left), Math.max(0, top));
    }

    /**
     * Closes the option popup.
     */
    public void hide() {
        if (popup != null && popup.isShowing()) {
            new ItemOptionHideRunnable(this).run();
        }
    }

    public void hideOptions() {
        hide();
    }

    public void hideDragOverlay() {
        hide();
    }

    public void clear() {
        hide();
    }

    public void reset() {
        hide();
    }

    public void dismissOptions(HomeActivity home) {
        hide();
    }

    private boolean isInside(DropTarget target) {
        View view = target.getView();
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] own = new int[2];
        getLocationOnScreen(own);
        return rect.contains((int) position.x + own[0], (int) position.y + own[1]);
    }

    private PointF toTarget(DropTarget target) {
        View view = target.getView();
        if (view == null) {
            return new PointF(position.x, position.y);
        }
        int[] location = new int[2];
        int[] own = new int[2];
        view.getLocationOnScreen(location);
        getLocationOnScreen(own);
        return new PointF(position.x + own[0] - location[0], position.y + own[1] - location[1]);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        position.set(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(position.x - start.x, position.y - start.y) > getResources().getDisplayMetrics().density * 12) {
                    hide();
                }
                for (DropTarget target : activeTargets) {
                    boolean inside = isInside(target);
                    if (inside && !insideTargets.contains(target)) {
                        insideTargets.add(target);
                        target.onDragEnter(dragAction, toTarget(target));
                    } else if (inside) {
                        target.onDragExit(dragAction, toTarget(target));
                    } else if (insideTargets.remove(target)) {
                        target.onDragOver(dragAction, toTarget(target));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(event.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void finishDrag(boolean drop) {
        dragging = false;
        boolean dropped = false;
        if (drop && (popup == null || !popup.isShowing())) {
            for (DropTarget target : activeTargets) {
                if (isInside(target)) {
                    target.onDropItem(dragAction, toTarget(target), dragItem);
                    dropped = true;
                    break;
                }
            }
        }
        // Without a drop the item goes back to where it was taken from.
        if (!dropped && home != null) {
            home.getDesktop().cancelPending();
            home.getDock().cancelPending();
            home.getGroupPopup().restoreDraggedItem();
        }
        for (DropTarget target : activeTargets) {
            target.onDragCancel();
        }
        activeTargets.clear();
        insideTargets.clear();
        dragBitmap = null;
        if (popup == null || !popup.isShowing()) {
            dragItem = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, position.x - dragBitmap.getWidth() / 2f,
                    position.y - dragBitmap.getHeight() / 2f, paint);
        }
    }
}
