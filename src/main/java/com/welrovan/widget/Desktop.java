package com.welrovan.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.applist.ItemLocation;
import com.bp.desktop.applist.ItemViewMode;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.FolderPopupCallback;
import com.bp.launcher.viewutils.ItemViewFactory;
import com.bp.launcher.viewutils.TouchGesture;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: a pager of cell grid pages holding the items stored for each page. A long press on
 * an empty spot enters edit mode (page options shown), a tap leaves it. While an item is dragged
 * off a page, the page keeps it pending until the drop is confirmed or cancelled.
 */
public class Desktop extends ViewPager implements FolderPopupCallback {
    private final List<CellContainer> pages = new ArrayList<>();
    private final DesktopAdapter adapter = new DesktopAdapter();
    private final Point dragCell = new Point();
    private TouchGesture gesture;
    private boolean inEditMode;
    private boolean refreshNeeded;
    private Item pendingItem;
    private View pendingView;
    private CellContainer pendingPage;
    private HomeActivity home;

    int currentPageIndex;
    int previousPageIndex;
    /**
     * The desktop holds no left page of its own (the left panel is beside it), so this is -1.
     */
    int leftPageIndex = -1;

    public Desktop(Context context) {
        this(context, null);
    }

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Builds the pages from the item store; at least one page is always there.
     */
    public void init(HomeActivity home) {
        this.home = home;
        gesture = new TouchGesture(getContext(), this, AppEnvironment.getViewUtils());
        pages.clear();
        List<List<Item>> stored = HomeActivity.itemStore.getDesktop();
        for (int page = 0; page < Math.max(1, stored.size()); page++) {
            CellContainer container = newPage();
            pages.add(container);
            if (page < stored.size()) {
                for (Item item : stored.get(page)) {
                    addItemToPage(container, item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        setCurrentItem(Math.min(AppEnvironment.getAppSettings().getDesktopCurrentPosition(), pages.size() - 1));
        refreshNeeded = false;
    }

    private CellContainer newPage() {
        CellContainer container = new CellContainer(getContext());
        container.setGridSize(AppEnvironment.getAppSettings().getDesktopColumns(), AppEnvironment.getAppSettings().getDesktopRows());
        container.setHideGrid(true);
        DesktopLongClickListener longClick = new DesktopLongClickListener(adapter, container);
        container.setOnLongClickListener(longClick);
        container.setOnClickListener(new AdapterClickListener(adapter));
        return container;
    }

    private boolean addItemToPage(CellContainer container, Item item) {
        View view = ItemViewFactory.create(getContext(), this, ItemViewMode.DESKTOP, item);
        if (view == null) {
            return false;
        }
        item._location = ItemLocation.Desktop;
        container.placeView(view, item._x, item._y, item._spanX, item._spanY);
        return true;
    }

    public List<CellContainer> getPages() {
        return pages;
    }

    public CellContainer getCurrentPage() {
        return pages.isEmpty() ? null : pages.get(getCurrentItem());
    }

    public boolean isOnLeftPage() {
        return currentPageIndex == leftPageIndex;
    }

    public boolean getInEditMode() {
        return inEditMode;
    }

    /**
     * True when items were added while the desktop was not shown, so the pages should be rebuilt.
     */
    public boolean needsRefresh() {
        return refreshNeeded;
    }

    public void addPageLeft(boolean show) {
        pages.add(0, newPage());
        adapter.notifyDataSetChanged();
        if (show) {
            setCurrentItem(0);
        }
    }

    public void addPageRight(boolean show) {
        pages.add(newPage());
        adapter.notifyDataSetChanged();
        if (show) {
            setCurrentItem(pages.size() - 1);
        }
    }

    /**
     * Removes the current page with its items; the last page is kept.
     */
    public void removeCurrentPage() {
        if (pages.size() <= 1) {
            return;
        }
        CellContainer page = getCurrentPage();
        for (int i = 0; i < page.getChildCount(); i++) {
            Object tag = page.getChildAt(i).getTag();
            if (tag instanceof Item) {
                HomeActivity.itemStore.removeItem((Item) tag, true);
            }
        }
        pages.remove(page);
        adapter.notifyDataSetChanged();
    }

    /**
     * Outlines the cell under a dragged item on the current page.
     */
    public void updateDragPosition(int x, int y) {
        CellContainer page = getCurrentPage();
        if (page == null) {
            return;
        }
        if (page.locateCell(x, y, dragCell) == CellContainer.CellState.CurrentNotOccupied) {
            page.highlightCell(dragCell, com.bp.desktop.applist.HighlightMode.ACCEPT);
        } else {
            page.clearHighlight();
        }
    }

    /**
     * Places the item in the free cells under the point on the current page.
     */
    public boolean addItemToPoint(Item item, int x, int y) {
        CellContainer.CellSlot slot = getCurrentPage().findCell(x, y, item._spanX, item._spanY);
        if (slot == null) {
            return false;
        }
        item._x = slot.getX();
        item._y = slot.getY();
        return addItemToPage(getCurrentPage(), item);
    }

    /**
     * Places the item at the cell of the current page and stores it there.
     */
    public boolean addItemToCell(Item item, int x, int y) {
        item._x = x;
        item._y = y;
        if (!addItemToPage(getCurrentPage(), item)) {
            return false;
        }
        HomeActivity.itemStore.saveItem(item, getCurrentItem(), ItemLocation.Desktop);
        return true;
    }

    @Override
    public boolean addItem(Item item, int page) {
        if (page >= pages.size()) {
            refreshNeeded = true;
            return false;
        }
        return addItemToPage(pages.get(page), item);
    }

    @Override
    public void holdView(Item item, View view) {
        pendingItem = item;
        pendingView = view;
        pendingPage = getCurrentPage();
        if (pendingPage != null && pendingPage.equals(view.getParent())) {
            pendingPage.removeView(view);
        }
    }

    /**
     * The drop was placed: the item's old view is given up.
     */
    public void clearPending() {
        pendingItem = null;
        pendingView = null;
        pendingPage = null;
    }

    /**
     * The drop failed: the item's view goes back where it was.
     */
    public void cancelPending() {
        if (pendingView != null && pendingPage != null && pendingView.getParent() == null) {
            pendingPage.addView(pendingView);
        }
        clearPending();
    }

    public void removeItem(View view, boolean animate) {
        if (view == null) {
            return;
        }
        if (animate) {
            view.animate().setDuration(100).scaleX(0f).scaleY(0f).withEndAction(new RemoveViewRunnable(this, view));
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setInEditMode(boolean editMode) {
        inEditMode = editMode;
        for (CellContainer page : pages) {
            page.setHideGrid(!editMode);
            page.animate().scaleX(editMode ? 0.85f : 1f).scaleY(editMode ? 0.85f : 1f);
        }
        if (home != null) {
            home.onDesktopEditMode(editMode);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gesture != null) {
            gesture.onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Drops an item onto another one: two apps make a new folder, an app dropped on a folder goes
     * into it. Returns false when they cannot be merged.
     */
    public static boolean mergeDroppedItem(HomeActivity home, Item dropped, Item existing, View existingView,
                                           CellContainer parent, int page, ItemLocation location,
                                           FolderPopupCallback callback) {
        if (dropped == null || existing == null || !Item.Type.APP.equals(dropped.getType())) {
            return false;
        }
        Item group;
        if (Item.Type.APP.equals(existing.getType())) {
            group = Item.newGroupItem();
            group.getGroupItems().add(existing);
            group.getGroupItems().add(dropped);
            group._x = existing._x;
            group._y = existing._y;
        } else if (Item.Type.GROUP.equals(existing.getType())) {
            group = existing;
            group.getGroupItems().add(dropped);
        } else {
            return false;
        }
        parent.removeView(existingView);
        HomeActivity.itemStore.saveItem(group, page, location);
        callback.addItem(group, page);
        home.getDesktop().clearPending();
        home.getDock().clearPending();
        return true;
    }

    /**
     * Shows the pages; a tap on a page leaves edit mode, a long press enters it.
     */
    public class DesktopAdapter extends PagerAdapter {

        void handleClick() {
            if (inEditMode) {
                setInEditMode(false);
            }
        }

        void handleLongClick() {
            if (!inEditMode && !AppEnvironment.getAppSettings().isDesktopLock()) {
                performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                setInEditMode(true);
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            CellContainer page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
