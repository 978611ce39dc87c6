/*
 * Shows a folder's contents as a popup with one swipeable grid page per folder in the item store,
 * tabs above, fading in and out. showFolder checks the folder, records the anchor and folder,
 * builds the pages in initPages, jumps to that folder's page and runs the show animation;
 * startHideAnimation plays it in reverse. Long-pressing an app on the opened folder's page takes
 * it out of the folder, dissolves the folder when one or no apps remain, starts a drag and closes
 * the popup. holdView, onPageSelected and the long press fill the state restoreDraggedItem needs
 * to put the app back, and resetDragState clears it. setupViews must run before showFolder because
 * it inflates the container.
 */
package com.welrovan.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.applist.ActivityNavigator;
import com.bp.applist.DragDropHelper;
import com.bp.applist.DragView;
import com.bp.applist.ItemLocation;
import com.bp.applist.ItemVisibility;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.folder.FolderBottomView;
import com.bp.launcher.folder.FolderContentRecycleView;
import com.bp.launcher.folder.FolderItemAdapter;
import com.bp.launcher.folder.FolderPageAdapter;
import com.bp.launcher.folder.GridSpacingItemDecoration;
import com.bp.launcher.folder.MoreDataLoader;
import com.bp.launcher.folder.MoreDataView;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.FolderPopupCallback;
import com.bp.launcher.viewutils.IconRenderer;
import com.bp.model.ClassifyModel;
import com.bp.util.DimenUtil;
import com.bp.util.ObjectUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.codetail.widget.RevealFrameLayout;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 文件夹弹窗视图
 * 用于显示文件夹窗口
 */
public class FolderPopupView extends RevealFrameLayout implements FolderPopupCallback, ViewPager.OnPageChangeListener, MoreDataView {

    /**
     * Inflated in setupViews and added as the only child; the fade animations run on it, and it
     * holds the pager and indicator.
     */
    RelativeLayout popupContainer;
    ViewPager pager;
    MagicIndicator indicator;
    /**
     * Replaced in initPages by every folder in the store, so an index in this list is also the
     * pager page index.
     */
    List<Item> items = new ArrayList<>();

    /**
     * One RecyclerView per folder, in the same order as items; restoreDraggedItem picks its page
     * from here by currentPage.
     */
    private ArrayList<View> pageViews;
    /**
     * One shared listener instance, given to every page built in initPages.
     */
    private FolderContentRecycleView.FolderContentCallback touchOutsideListener = new FolderContentListener(this);
    PopupWindow.OnDismissListener dismissListener;
    /**
     * -1 until onPageSelected reports a page, and again after resetDragState; restoreDraggedItem
     * does nothing while it is -1.
     */
    private int currentPage = -1;
    private View dragView;
    private Item draggedItem;
    /**
     * Adapter position of the app last long-pressed in the opened folder, or -1 when none;
     * restoreDraggedItem reinserts there.
     */
    private int dropPosition = -1;
    /**
     * Set when dissolveFolderIfNeeded deletes the folder and cleared on each showFolder, so an app
     * is never restored into a deleted folder.
     */
    private boolean folderDissolved;

    private void clearPages() {
    }

    public FolderPopupView(Context context) {
        super(context);
    }

    public FolderPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Holds the most recent container fade; startHideAnimation does nothing while it is null or
     * still running.
     */
    private Animator alphaAnimator;


    /**
     * True from a successful showFolder until startHideAnimation starts closing.
     */
    boolean opened;
    /**
     * The folder's icon view, cast to AppItemView to redraw its icon and removed from the desktop
     * or dock when the folder dissolves.
     */
    private View anchorView;
    private Item folderItem;

    private void startShowAnimation() {
        // Duration is the animation speed setting times 20 ms: a speed of 15 gives 300 ms. The
        // pager is made transparent here and passed to ActivityNavigator.animateView with that
        // same duration.
        pager.setAlpha(0f);
        final long animTime = AppEnvironment.getAppSettings().getAnimationSpeed() * 20;
        alphaAnimator = ObjectAnimator.ofFloat(popupContainer, "alpha", 0f, 1f);
        alphaAnimator.setStartDelay(0L);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.setDuration(animTime);
        alphaAnimator.start();

        // 展开动画
        ActivityNavigator.animateView(animTime, pager);

        // The indicator slides down from one indicator height above its place to its resting
        // position, in step with the container fade.
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(indicator, "translationY", -indicator.getHeight(), 0f);
        alphaAnimator2.setStartDelay(0L);
        alphaAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator2.setDuration(animTime);
        // The open listener is attached only to the indicator slide, not to the container fade.
        alphaAnimator2.addListener(new FolderOpenAnimatorListener(this));
        alphaAnimator2.start();
        // Each call in the chain is null-checked, so workspace scrolling is turned back on only
        // when the home activity and its workspace both exist.
        if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity().getWorkspace())) {
                BpApplication.getHomeActivity().getWorkspace().setStopSccroll(false);
            }
        }

    }

    /**
     * 初始化文件夹分页与指示器
     */
    private void initPages() {
        // Returns without building anything when there is no store or no folders.
        if (HomeActivity.itemStore == null) {
            return;
        }
        // Pages cover every folder in the store, not only the one being opened; showFolder then
        // selects the opened folder's page.
        items = HomeActivity.itemStore.getFolders();
        if (items == null || items.size() == 0) {
            return;
        }
        indicator = popupContainer.findViewById(R.id.magic_indicator);
        pager = popupContainer.findViewById(R.id.view_pager);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        // A third of the screen width is used as padding on each side of the tab strip.
        int wid = net.lucode.hackware.magicindicator.buildins.UIUtil.getScreenWidth(getContext()) / 3;
        // On a 1080 px wide screen wid is 360, so the tab strip gets 360 px of padding on each
        // side.
        commonNavigator.setRightPadding(wid);
        commonNavigator.setLeftPadding(wid);
        commonNavigator.setAdapter(new FolderTabAdapter(this));
        indicator.setNavigator(commonNavigator);


        // The page list is rebuilt on every open, one inflated RecyclerView per folder, each with
        // its own adapter.
        pageViews = new ArrayList<>();
        for (Item item : items) {
            FolderContentRecycleView view = (FolderContentRecycleView) LayoutInflater.from(getContext()).inflate(R.layout.view_folder_page, null);
            final Context context = getContext();
            // The grid uses 8 spans; FolderSpanSizeLookup sets each cell's span, and the
            // decoration adds spacing of 8 dp converted to pixels.
            view.setLayoutManager(new GridLayoutManager(getContext(), 8));
            view.setOnTouchOtherAreaListener(touchOutsideListener);
            view.addItemDecoration(new GridSpacingItemDecoration(4, DimenUtil.dp2px(getContext(), 8.0F), true));
            FolderItemAdapter adapter = new FolderItemAdapter(this);

            adapter.setGridSpanSizeLookup(new FolderSpanSizeLookup(this));
            adapter.setAdapterAnimation(new com.chad.library.adapter.base.animation.ScaleInAnimation());
            // Acts only when the desktop is not locked and this page belongs to the opened folder.
            // Both branches return false.
            adapter.setLongClickCallback((view1, item1, position) -> {
                // 桌面锁定时不允许拖出
                if (!AppEnvironment.getAppSettings().isDesktopLock() && item.equals(folderItem)) {
                    // Stores the pressed position so restoreDraggedItem can reinsert the app at
                    // the same index.
                    dropPosition = position;
                } else {
                    return false;
                }

                // 在触发拖拽前，先将应用从文件夹中移除
                if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                    if (ObjectUtil.isNotNull(BpApplication.getHomeActivity().getWorkspace())) {
                        BpApplication.getHomeActivity().getWorkspace().setStopSccroll(false);
                    }
                }
                // Order matters: the app leaves the folder data first, so the dissolve check sees
                // the reduced count. A two-app folder drops to one and is replaced by the
                // remaining app before the drag starts and the popup hides.
                removeFromFolder(context, folderItem, item1, (AppItemView) anchorView);
                // 处理文件夹解散逻辑
                dissolveFolderIfNeeded();

                // 开始拖拽
                DragDropHelper.startDrag(view1, item1, DragView.FOLDER, this);

                startHideAnimation();
                return false;
            });
            view.setAdapter(adapter);
            // Each page's adapter is filled with that folder's group items.
            adapter.setNewInstance(item.getGroupItems());
            pageViews.add(view);
        }
        // The pager shows the pages in items order, and ViewPagerHelper keeps the tabs in step
        // with paging.
        pager.setAdapter(new FolderPageAdapter(getContext(), pageViews));
        pager.addOnPageChangeListener(this);
        ViewPagerHelper.bind(indicator, pager);
    }

    /**
     * 检查是否需要解散文件夹
     */
    public void dissolveFolderIfNeeded() {
        // Handles three cases by how many apps remain. With one, that app takes over the folder's
        // cell and location, is shown, and the folder is deleted. With none, the folder is only
        // deleted. With two or more, nothing changes.
        if (folderItem == null) {
            return;
        }
        if (folderItem.getGroupItems().size() == 1) {
            // The one-app case goes ahead only if the home store still resolves the app and the
            // item store finds it by id; otherwise the folder stays as it is.
            if (AppEnvironment.getHomeStore().getItemApp(folderItem.getGroupItems().get(0)) != null) {
                // 数据库里面还存在
                final Item groupItem = HomeActivity.itemStore.getItemById(folderItem.getGroupItems().get(0).getId());
                if (groupItem != null) {
                    // The folder's x, y and location are copied onto the app before saving, so the
                    // app lands in the exact cell the folder held.
                    groupItem.setX(folderItem.getX());
                    groupItem.setY(folderItem.getY());
                    groupItem._location = folderItem._location;
                    HomeActivity.itemStore.saveItem(groupItem);
                    HomeActivity.itemStore.setItemVisibility(groupItem, ItemVisibility.Visible);
                    HomeActivity.itemStore.removeItem(folderItem, true);
                    folderDissolved = true;
                    // The views are swapped only for desktop or dock placements; any other
                    // location gets only the store changes.
                    if (ItemLocation.Desktop.equals(groupItem._location)) {
                        if (BpApplication.getHomeActivity() != null) {
                            if (BpApplication.getHomeActivity().getDesktop() != null) {
                                // 从桌面移除文件夹
                                BpApplication.getHomeActivity().getDesktop().removeItem(anchorView, false);
                                // 恢复应用到桌面
                                BpApplication.getHomeActivity().getDesktop().addItemToCell(groupItem, groupItem.getX(), groupItem.getY());
                            }
                        }
                    } else if (ItemLocation.Dock.equals(groupItem._location)) {
                        if (BpApplication.getHomeActivity() != null) {
                            if (BpApplication.getHomeActivity().getDock() != null) {
                                // 从Dock移除文件夹
                                BpApplication.getHomeActivity().getDock().dismissView(anchorView, false);
                                // 恢复应用到Dock
                                BpApplication.getHomeActivity().getDock().addItemAt(groupItem, groupItem.getX(), groupItem.getY());
                            }
                        }
                    }
                }
            }
        } else if (folderItem.getGroupItems().size() == 0) {
            // 文件夹为空，删除文件夹
            HomeActivity.itemStore.removeItem(folderItem, true);
            folderDissolved = true;
            // With no app left, the folder's own location decides whether the desktop or the dock
            // drops its view.
            if (ItemLocation.Desktop.equals(folderItem._location)) {
                if (BpApplication.getHomeActivity() != null) {
                    if (BpApplication.getHomeActivity().getDesktop() != null) {
                        // 从桌面移除文件夹
                        BpApplication.getHomeActivity().getDesktop().removeItem(anchorView, false);
                    }
                }
            } else if (ItemLocation.Dock.equals(folderItem._location)) {
                if (BpApplication.getHomeActivity() != null) {
                    if (BpApplication.getHomeActivity().getDock() != null) {
                        // 从Dock移除文件夹
                        BpApplication.getHomeActivity().getDock().dismissView(anchorView, false);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records the visible page; restoreDraggedItem inserts into this page's adapter.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void startHideAnimation() {
        // Closing needs an open popup and a finished previous fade. Hiding during the show fade is
        // ignored and leaves opened true.
        if (!opened) {
            return;
        }

        if (alphaAnimator != null && !alphaAnimator.isRunning()) {
            // opened is cleared before animating, so a repeated call returns at the first check.
            opened = false;

            final long animTime = AppEnvironment.getAppSettings().getAnimationSpeed() * 20;
            alphaAnimator = ObjectAnimator.ofFloat(popupContainer, "alpha", 1f, 0f);
            alphaAnimator.setStartDelay(0L);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.setDuration(animTime);
            // The close listener is attached to the container fade; the indicator slides up by its
            // own height at the same duration.
            alphaAnimator.addListener(new FolderCloseAnimatorListener(this));
            alphaAnimator.start();

            // 收缩动画
            ActivityNavigator.animateView(animTime, pager);
            ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(indicator, "translationY", 0f, -indicator.getHeight());
            alphaAnimator2.setStartDelay(0L);
            alphaAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator2.setDuration(animTime);
            alphaAnimator2.start();

        }
    }

    public void onCurrentItemChanged(int position) {
    }

    public void onFolderDismissed() {
    }

    /**
     * Keeps the dragged view and item, the two inputs restoreDraggedItem checks first.
     */
    @Override
    public void holdView(Item item, View dragView) {
        this.dragView = dragView;
        this.draggedItem = item;
    }

    @Override
    public boolean addItem(Item item, int position) {
        // Always returns false and adds nothing.
        return false;
    }

    /**
     * Clears every input of restoreDraggedItem, so a later restore is a no-op until a new drag
     * records them again.
     */
    public void resetDragState() {
        this.dragView = null;
        this.draggedItem = null;
        this.currentPage = -1;
        this.dropPosition = -1;
    }

    /**
     * 将拖出的项目放回当前页的文件夹中
     */
    public void restoreDraggedItem() {
        if (dragView == null || draggedItem == null) {
            return;
        }
        // Restoring needs a selected page, a recorded position and a folder that still exists.
        if (currentPage == -1 || dropPosition == -1 || folderDissolved) {
            return;
        }
        if (pageViews == null || currentPage >= pageViews.size()) {
            return;
        }
        RecyclerView view = (RecyclerView) pageViews.get(currentPage);
        if (view.getAdapter() == null || !(view.getAdapter() instanceof FolderItemAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (FolderItemAdapter) view.getAdapter();
        // Reinserts at the original index while it is inside the current data, otherwise appends.
        // For example, a dropPosition of 3 with 2 items left appends at the end.
        if (adapter.getData() != null && dropPosition < adapter.getData().size()) {
            adapter.addData(dropPosition, draggedItem);
            folderItem.getGroupItems().add(dropPosition, draggedItem);
        } else {
            adapter.addData(draggedItem);
            folderItem.getGroupItems().add(draggedItem);
        }
        // The app goes back to hidden because it lives in the folder again; the folder is saved
        // before its icon is redrawn from the updated group.
        HomeActivity.itemStore.setItemVisibility(draggedItem, ItemVisibility.Hidden);
        HomeActivity.itemStore.saveItem(folderItem);
        // 重新绘制文件夹的图标
        ((AppItemView) anchorView).setIcon(new IconRenderer(getContext(), folderItem, AppEnvironment.getAppSettings().getIconSize()));
        ((AppItemView) anchorView).invalidate();
    }

    public void setupViews() {
        // In a layout editor preview nothing is inflated.
        if (isInEditMode()) {
            return;
        }
        popupContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_folder_popup, this, false);
        bringToFront();
        // A click on the backdrop outside the content closes the folder through
        // FolderCloseListener.
        setOnClickListener(new FolderCloseListener(this));
        addView(popupContainer);
        // Both the frame and the container start invisible; showFolder makes them visible.
        popupContainer.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
        bottomView = popupContainer.findViewById(R.id.layout_bottom);
        // The loader reports back through this view's MoreDataView methods, so its results reach
        // showItems.
        folderController = new MoreDataLoader(this);
    }

    /**
     * Filled by showItems; found in setupViews, so showItems needs setupViews to have run.
     */
    FolderBottomView bottomView;
    MoreDataLoader folderController;

    public boolean isOpened() {
        return opened;
    }

    public boolean showFolder(Item folderItem, View anchor, FolderPopupCallback callback) {
        // Returns false if already open or visible, or if the item is null, is not a GROUP, or has
        // no group items. Returns true once the popup is shown.
        if (opened || getVisibility() == VISIBLE) {
            return false;
        }
        if (folderItem != null && Item.Type.GROUP.equals(folderItem.getType())) {
            if (folderItem.getGroupItems() == null || folderItem.getGroupItems().size() == 0) {
                return false;
            }
        } else {
            return false;
        }

        // Opening state is set before pages are built; the long-press callbacks compare against
        // folderItem when they fire.
        opened = true;
        anchorView = anchor;
        this.folderItem = folderItem;
        folderDissolved = false;


        initPages();
        // indexOf compares with Item.equals to find the opened folder's page; if it is not found,
        // the pager stays where it is.
        final int targetIndex = items.indexOf(this.folderItem);
        if (targetIndex != -1) {
            pager.setCurrentItem(targetIndex);
        }
        clearPages();
        // A fresh dismiss listener is made on each open, bound to this anchor and folder.
        dismissListener = new FolderDismissListener(this, anchor, folderItem);

        setVisibility(VISIBLE);
        popupContainer.setVisibility(VISIBLE);
        // An exception during the show animation is only printed; the method still reports
        // success.
        try {
            startShowAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Removes the app from the folder's list, marks it visible in the store and saves the folder.
     * The icon is redrawn afterwards so it reflects the new count.
     */
    private void removeFromFolder(Context context, Item fromFolder, Item item, AppItemView folderView) {
        // 从文件夹中移除该项
        fromFolder.getGroupItems().remove(item);
        // 更新数据存储
        HomeActivity.itemStore.setItemVisibility(item, ItemVisibility.Visible);
        HomeActivity.itemStore.saveItem(fromFolder);
        // 重新绘制文件夹的图标以更新数量显示
        folderView.setIcon(new IconRenderer(context, fromFolder, AppEnvironment.getAppSettings().getIconSize()));
        folderView.invalidate();
    }

    @Override
    public void onRequestFinished() {
    }

    @Override
    public void showItems(List<ClassifyModel> models) {
        // Passes the loaded models straight to the bottom view.
        bottomView.setData(models);
    }
}
