package com.welrovan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bp.desktop.applist.HighlightMode;

/**
 * A grid of cells holding item views, used for each desktop page and for the dock. Each child
 * takes the cells given by its CellSlot; the grid lines and the outline of the cell under a
 * dragged item are drawn unless hidden.
 */
public class CellContainer extends ViewGroup {

    /**
     * What is at a touched cell.
     */
    public enum CellState {
        CurrentNotOccupied,
        CurrentOccupied,
        OutOfRange
    }

    /**
     * The cells a child view takes: column x, row y and its span.
     */
    public static class CellSlot extends ViewGroup.LayoutParams {
        final int x;
        final int y;
        final int spanX;
        final int spanY;

        public CellSlot(int x, int y, int spanX, int spanY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
            this.spanX = spanX;
            this.spanY = spanY;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    private int columns = 4;
    private int rows = 5;
    private boolean[][] occupied = new boolean[columns][rows];
    private boolean hideGrid = true;
    private boolean longClickBlocked;
    private float downX;
    private float downY;
    private final Point highlight = new Point(-1, -1);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CellContainer(Context context) {
        this(context, null);
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gridPaint.setColor(0x40FFFFFF);
        gridPaint.setStrokeWidth(1f);
        outlinePaint.setColor(0x80FFFFFF);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
    }

    public void setGridSize(int columns, int rows) {
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
        occupied = new boolean[this.columns][this.rows];
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), true);
        }
        requestLayout();
    }

    public int getCellSpanH() {
        return columns;
    }

    public int getCellSpanV() {
        return rows;
    }

    public int getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
    }

    public int getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
    }

    /**
     * The cell under a point of this view, or false when the point is outside the grid.
     */
    private boolean toCell(int x, int y, Point out) {
        if (getCellWidth() <= 0 || getCellHeight() <= 0) {
            return false;
        }
        int cx = (x - getPaddingLeft()) / getCellWidth();
        int cy = (y - getPaddingTop()) / getCellHeight();
        out.set(cx, cy);
        return x >= 0 && y >= 0 && cx < columns && cy < rows;
    }

    private boolean isFree(int x, int y, int spanX, int spanY) {
        if (x < 0 || y < 0 || x + spanX > columns || y + spanY > rows) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The free cells at a point for an item of the given span, or null when they are taken.
     */
    public CellSlot findCell(int x, int y, int spanX, int spanY) {
        Point cell = new Point();
        if (!toCell(x, y, cell) || !isFree(cell.x, cell.y, spanX, spanY)) {
            return null;
        }
        return new CellSlot(cell.x, cell.y, spanX, spanY);
    }

    /**
     * Sets out to the cell under the point and tells whether something is there.
     */
    public CellState locateCell(int x, int y, Point out) {
        if (!toCell(x, y, out)) {
            return CellState.OutOfRange;
        }
        return occupied[out.x][out.y] ? CellState.CurrentOccupied : CellState.CurrentNotOccupied;
    }

    /**
     * Sets out to the cell nearest to the point where an item of the given span fits; with
     * ignoreOccupied false, taken cells are skipped.
     */
    public void findNearestCell(Point out, int x, int y, int spanX, int spanY, boolean ignoreOccupied) {
        Point cell = new Point();
        toCell(x, y, cell);
        int best = Integer.MAX_VALUE;
        out.set(Math.min(Math.max(cell.x, 0), columns - 1), Math.min(Math.max(cell.y, 0), rows - 1));
        for (int i = 0; i + spanX <= columns; i++) {
            for (int j = 0; j + spanY <= rows; j++) {
                if (!ignoreOccupied && !isFree(i, j, spanX, spanY)) {
                    continue;
                }
                int distance = (i - cell.x) * (i - cell.x) + (j - cell.y) * (j - cell.y);
                if (distance < best) {
                    best = distance;
                    out.set(i, j);
                }
            }
        }
    }

    /**
     * The first free cell, row by row, or null when the grid is full.
     */
    public Point findFreeSpace() {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                if (!occupied[x][y]) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    public View viewAt(Point cell) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellSlot slot = (CellSlot) child.getLayoutParams();
            if (cell.x >= slot.x && cell.x < slot.x + slot.spanX && cell.y >= slot.y && cell.y < slot.y + slot.spanY) {
                return child;
            }
        }
        return null;
    }

    public View getChildViewAt(Point cell) {
        return viewAt(cell);
    }

    public void placeView(View view, int x, int y, int spanX, int spanY) {
        view.setLayoutParams(new CellSlot(x, y, spanX, spanY));
        addView(view);
    }

    public void detachView(View view) {
        removeView(view);
    }

    public void highlightCell(Point cell, HighlightMode mode) {
        highlight.set(cell.x, cell.y);
        invalidate();
    }

    public void clearHighlight() {
        highlight.set(-1, -1);
        invalidate();
    }

    public void clearDragOutline() {
        clearHighlight();
    }

    public void setHideGrid(boolean hide) {
        hideGrid = hide;
        invalidate();
    }

    /**
     * True while the finger has moved since it went down, so a scroll is not taken as a long press.
     */
    public boolean isLongClickBlocked() {
        return longClickBlocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            longClickBlocked = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                longClickBlocked = true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    private void mark(View child, boolean value) {
        if (!(child.getLayoutParams() instanceof CellSlot)) {
            return;
        }
        CellSlot slot = (CellSlot) child.getLayoutParams();
        for (int i = slot.x; i < slot.x + slot.spanX && i < columns; i++) {
            for (int j = slot.y; j < slot.y + slot.spanY && j < rows; j++) {
                if (i >= 0 && j >= 0) {
                    occupied[i][j] = value;
                }
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        mark(child, true);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mark(child, false);
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), true);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellSlot;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new CellSlot(0, 0, 1, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight() > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellSlot slot = (CellSlot) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * slot.spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * slot.spanY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = getCellWidth();
        int cellHeight = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellSlot slot = (CellSlot) child.getLayoutParams();
            int left = getPaddingLeft() + slot.x * cellWidth;
            int top = getPaddingTop() + slot.y * cellHeight;
            child.layout(left, top, left + cellWidth * slot.spanX, top + cellHeight * slot.spanY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cellWidth = getCellWidth();
        int cellHeight = getCellHeight();
        if (!hideGrid) {
            for (int i = 1; i < columns; i++) {
                float x = getPaddingLeft() + i * cellWidth;
                canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), gridPaint);
            }
            for (int j = 1; j < rows; j++) {
                float y = getPaddingTop() + j * cellHeight;
                canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, gridPaint);
            }
        }
        if (highlight.x >= 0) {
            int left = getPaddingLeft() + highlight.x * cellWidth;
            int top = getPaddingTop() + highlight.y * cellHeight;
            canvas.drawRect(new Rect(left, top, left + cellWidth, top + cellHeight), outlinePaint);
        }
    }
}
