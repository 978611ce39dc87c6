package com.bp.launcher.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bp.BpApplication;
import com.bp.activity.ActClassifyActivity;
import com.bp.applist.DesktopLayouts;
import com.bp.applist.ItemStore;
import com.bp.applist.SettingsManager;
import com.bp.applist.ShortcutActions;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.boostclean.BoostCleanPopup;
import com.bp.clean.boostclean.CleanPopupAd;
import com.bp.desktop.env.AppEnvironment;
import com.bp.h.http.AsyncHttp;
import com.bp.home.state.HomeStateManager;
import com.bp.launcher.activity.action.DrawerStateCallback;
import com.bp.launcher.activity.action.ItemActionHandler;
import com.bp.launcher.activity.action.ItemOptionBinder;
import com.bp.launcher.activity.action.NewActionItemHandler;
import com.bp.launcher.model.Item;
import com.bp.launcher.model.Song;
import com.bp.launcher.viewutils.AppItem;
import com.bp.request.ApiUrls;
import com.bp.request.VersionCheckRequest;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.service.NotificationHelper;
import com.bp.util.push.PushNotifier;
import com.welrovan.widget.AppDrawerController;
import com.welrovan.widget.CanStopScrollViewPager;
import com.welrovan.widget.Desktop;
import com.welrovan.widget.DesktopOptionView;
import com.welrovan.widget.Dock;
import com.welrovan.widget.EmojiPopup;
import com.welrovan.widget.FolderPopupView;
import com.welrovan.widget.HomeChoicePopup;
import com.welrovan.widget.HomePopup;
import com.welrovan.widget.ItemOptionView;
import com.welrovan.widget.PagerIndicator;
import com.welrovan.widget.PermissionPopupHelper;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.wallpaper.t910000812.R;

/**
 * The home screen: a pager of the left page (notify, quick entry, music) and the desktop, which
 * shows the stored items on pages of cells above the dock. Long pressing an item drags it over
 * the option overlay; a folder opens in the folder popup. Intents from notifications carry
 * notify_click_type (1 wallpaper, 2 icon, 3 emoji, 4 game, 5 boost, 6 settings) and open that
 * screen; push intents carry type and content.
 */
public class HomeActivity extends LauncherBaseActivity implements DesktopOptionView.DesktopOptionListener {

    /**
     * Something on the home screen that can be redrawn from its data.
     */
    public interface Refreshable {
        void refresh();
    }

    /**
     * What the open confirm dialog does once its button is pressed.
     */
    public interface DialogController {
        void onConfirm();
    }

    public static HomeActivity instance;
    public static HomeActivity current;
    public static ItemStore itemStore;
    public static ItemStore dataManager;
    public static final List<Song> songList = new ArrayList<>();
    public static Refreshable minibarCallback;
    static final long versionCheckDelay = 6 * 60 * 60 * 1000L;
    static final long counterResetDelay = 60 * 60 * 1000L;
    private static final String PREF_DAY = "home_last_day";
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final int REQUEST_MINIBAR = 9860;

    Handler homeHandler;
    ViewTreeObserver.OnDrawListener drawListener;
    View rootView;
    View contentView;
    CanStopScrollViewPager workspace;
    View quickAppBar;
    View searchView;
    int currentPage;
    int previousPage;
    int pendingType;
    int pendingIndex = -1;
    String pendingTarget = "";
    int pendingValue;
    int unusedCounter;
    boolean refreshEnabled = true;
    Refreshable refreshTarget;
    boolean timeUpdatePending;
    boolean delegateTimeUpdate;
    int timeMessageCount;
    PopupWindow firstPopup;
    PopupWindow secondPopup;
    boolean popupShowing;
    final HomeStateManager homeController = HomeStateManager.getInstance();
    private RecentAppManager recentAppManager;
    private DialogController dialogController;
    private final FastItemAdapter<AppItem> minibarAdapter = new FastItemAdapter<>();

    private Desktop desktop;
    private Dock dock;
    private DesktopOptionView desktopOption;
    private ItemOptionView itemOption;
    private FolderPopupView groupPopup;
    private PagerIndicator pageIndicator;
    private AppDrawerController drawer;
    private LeftPanel leftPanel;
    public com.bp.launcher.fragment.QuickEntryLinkHandler fallbackHandler = new com.bp.launcher.fragment.QuickEntryLinkHandler(this);
    private View desktopPage;
    private final List<android.content.BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        current = this;
        BpApplication.setHomeActivity(this);
        // Once the home has been shown, the app starts on it instead of the wallpaper store.
        AppEnvironment.getAppSettings().setFirstStart(false);
        itemStore = AppEnvironment.getWidgetStore();
        dataManager = itemStore;
        homeHandler = new HomeHandler(this);
        drawListener = new HomeDrawListener(this);
        minibarCallback = this::refreshMinibar;
        refreshTarget = this::refreshContent;

        rootView = LayoutInflater.from(this).inflate(R.layout.home_activity, null);
        contentView = rootView;
        setContentView(rootView);
        workspace = rootView.findViewById(R.id.home_workspace);
        groupPopup = rootView.findViewById(R.id.home_folder_popup);
        itemOption = rootView.findViewById(R.id.home_item_option);
        drawer = rootView.findViewById(R.id.home_app_drawer);
        new DrawerStateCallback(this, drawer.findViewById(R.id.home2_drawer_indicator)).bindController(drawer);
        recentAppManager = new RecentAppManager(this);
        rootView.setOnClickListener(new HomeDismissListener(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, rootView));
        View leftPage = LayoutInflater.from(this).inflate(R.layout.home_left, workspace, false);
        desktopPage = LayoutInflater.from(this).inflate(R.layout.home_desktop, workspace, false);
        desktop = desktopPage.findViewById(R.id.home_desktop);
        dock = desktopPage.findViewById(R.id.home_dock);
        desktopOption = desktopPage.findViewById(R.id.home_desktop_option);
        pageIndicator = desktopPage.findViewById(R.id.home_page_indicator);
        quickAppBar = desktopPage.findViewById(R.id.home_quick_apps);
        searchView = desktopPage.findViewById(R.id.home_search);

        workspace.setAdapter(new WorkspaceAdapter(leftPage, desktopPage));
        workspace.setSubViewPager(desktop);
        workspace.setStopSccroll(true);
        workspace.addOnPageChangeListener(new HomePageChangeListener(this));
        leftPanel = new LeftPanel(leftPage, this);

        groupPopup.setupViews();
        itemOption.init(this);
        new ItemOptionBinder().addOptionCallbacks(this, desktopPage.findViewById(R.id.home_left_edge),
                desktopPage.findViewById(R.id.home_right_edge), itemOption);
        desktopOption.setDesktopOptionListener(this);
        dock.setHome(this);
        searchView.setOnClickListener(new HomeSearchClickListener(this));
        desktop.addOnPageChangeListener(new HomePageChangeListener2(this, SettingsManager.getInstance()));
        pageIndicator.setViewPager(desktop);
        ((RecyclerView) quickAppBar).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) quickAppBar).setAdapter(minibarAdapter);

        AppEnvironment.getHomeStore().addObserver(new HomeStubListener(this));
        AppEnvironment.getHomeStore().addCallback(new IconLoadListener(this));
        // Not loaded yet, or unloaded for a new icon pack: the installed apps are read again.
        if (!AppEnvironment.getHomeStore().loaded) {
            AppEnvironment.getHomeStore().reloadApps(101);
        }
        register(new AppListToggleReceiver(this), "action_quick_app_list_open", "action_quick_app_list_close");
        register(new HomeRestartReceiver(this), "action_icon_change");

        refreshContent();
        refreshMinibar();
        AsyncHttp.get(ApiUrls.configUrl, null, new InitConfigCallback(this));
        workspace.setCurrentItem(1, false);
        currentPage = 1;
        rootView.post(new AddDrawListenerTask(this));
        handleIntent(getIntent());
        // The toolbar notification, whose buttons open the home.
        NotificationHelper.ensureNotificationService(this);
    }

    private void register(android.content.BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
        receivers.add(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        leftPanel.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MINIBAR && resultCode == RESULT_OK) {
            refreshMinibar();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Opens the screen a notification or push asked for.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        int type = intent.getIntExtra("notify_click_type", 0);
        if (type > 0) {
            pendingType = type;
            pendingIndex = intent.getIntExtra("iconId", -1);
            pendingTarget = intent.getStringExtra("wallppaperPkgName");
            homeHandler.post(new HomeLaunchRunnable(this));
            return;
        }
        PushNotifier.dispatchPushIntent(this, intent);
    }

    /**
     * Called once after the home screen was first drawn.
     */
    void onFirstDraw() {
        Logger.logInfo("home first draw");
        homeHandler.sendEmptyMessage(1);
        showStartPopup();
    }

    /**
     * While this is not the default launcher: the reminder once the user asked to set it, else at
     * most once a day the choice between launcher and wallpaper (never again once the wallpaper alone
     * was chosen). Otherwise the question whether the app list may be sent, until it is answered.
     */
    private void showStartPopup() {
        SettingsManager settings = AppEnvironment.getAppSettings();
        if (!ObjectUtil.isDefaultLauncher(this)) {
            if (settings.isPopSetLauncherEnable()) {
                HomePopup popup = new HomePopup(this);
                popup.setListener(new HomePopListener(this));
                popup.show(rootView);
                popupShowing = true;
                return;
            }
            if (!settings.isWallpaperChosen() && System.currentTimeMillis() - settings.getPopSetLauncherTimestamp() > DAY) {
                settings.setPopSetLauncherTimestamp(System.currentTimeMillis());
                HomeChoicePopup popup = new HomeChoicePopup(this);
                popup.setListener(new HomePopListener(this));
                popup.showPopup(rootView);
                popupShowing = true;
                return;
            }
        }
        if (!settings.isUploadAppsPermission() && !homeController.popupHandled
                && !settings.getBool(getString(R.string.pref_key__permission_popup_dismissed), false)) {
            PermissionPopupHelper popup = new PermissionPopupHelper(this);
            popup.setPopShowListener(new HomePopListener2(this));
            popup.showAtView(rootView);
            popupShowing = true;
        }
    }

    /**
     * Asks the server whether a newer version exists; the callback shows the update popup.
     */
    public void checkVersion() {
        VersionCheckRequest request = new VersionCheckRequest();
        // The device params carry the installed version; the server compares it for this package.
        request.mergeParams(Collections.singletonMap("pkgName", getPackageName()));
        request.load(new VersionCheckCallback(this));
    }

    /**
     * Rebuilds the desktop and dock from the item store.
     */
    public void refreshContent() {
        desktop.init(this);
        dock.reloadItems();
        pageIndicator.setViewPager(desktop);
    }

    /**
     * Lays the pages out again, as after a change of grid settings.
     */
    public void refreshLayout() {
        refreshContent();
    }

    public void refreshInnerPager() {
        refreshContent();
    }

    /**
     * Shows the minibar's shortcuts; a long press on one opens the minibar editor.
     */
    public void refreshMinibar() {
        List<AppItem> items = new ArrayList<>();
        for (ShortcutActions.ShortcutItem shortcut : AppEnvironment.getAppSettings().getMinibarActions()) {
            AppItem item = new AppItem(shortcut.iconRes, shortcut.label, ContextCompat.getDrawable(this, shortcut.iconRes));
            item.setIconSize(this, 36);
            item.setShowLabel(false);
            item.setOnClickListener(v -> ShortcutActions.performAction(shortcut, this));
            item.setLongClickListener(v -> {
                openMinibarEdit();
                return true;
            });
            items.add(item);
        }
        minibarAdapter.set(items);
        quickAppBar.setVisibility(AppEnvironment.getAppSettings().isMinibarEnable() && !items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openMinibarEdit() {
        startActivityForResult(new Intent(this, MinibarEditActivity.class), REQUEST_MINIBAR);
    }

    /**
     * After a boost (message 18): the freed size, with the offer to make this the default launcher.
     */
    void showBoostResult(long cleanedSize) {
        BoostCleanPopup popup = new BoostCleanPopup(this, cleanedSize);
        firstPopup = popup.getPopupWindow();
        if (firstPopup != null) {
            dimForPopup(firstPopup, new FirstPopupDismissListener(this));
            popup.show(rootView);
        }
    }

    /**
     * The first boost result of a day comes with an ad; the day is kept.
     */
    void showBoostResultAd(long cleanedSize) {
        getSharedPreferences("home", MODE_PRIVATE).edit().putString(PREF_DAY, getCurrentValue()).apply();
        CleanPopupAd popup = new CleanPopupAd(this, cleanedSize);
        secondPopup = popup.getPopupWindow();
        if (secondPopup != null) {
            dimForPopup(secondPopup, new SecondPopupDismissListener(this));
            popup.show(rootView);
        }
    }

    /**
     * Darkens the desktop and dock while the popup shows; the listener restores them.
     */
    private void dimForPopup(PopupWindow popup, PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
        DesktopLayouts.setDesktopColor(this, getResources().getColor(R.color.black_50));
        DesktopLayouts.setDockColor(this, getResources().getColor(R.color.black_50));
    }

    String getCurrentValue() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    String getSavedValue() {
        return getSharedPreferences("home", MODE_PRIVATE).getString(PREF_DAY, "");
    }

    public void showEmojiPopup() {
        EmojiPopup popup = new EmojiPopup(this);
        popup.setCallback(new HomePopListener(this));
        popup.show(rootView);
    }

    /**
     * The emoji shortcut on the desktop: as the default launcher it opens the emoji screen, else it
     * asks to become the default launcher first.
     */
    public void showEmojiPopup(boolean fromDesktop) {
        if (fromDesktop && ObjectUtil.isDefaultLauncher(this)) {
            startActivity(ObjectUtil.createPageIntent(this, "", 3, -1));
        } else {
            showEmojiPopup();
        }
    }

    /**
     * The categories shortcut: the wallpaper categories.
     */
    public void showCategories() {
        startActivityWithAnim(ActClassifyActivity.class);
    }

    /**
     * Starts memory boost; from the left page the result comes back to it.
     */
    public void boostMemory(boolean fromDesktop, boolean fromLeft) {
        Intent intent = new Intent(this, BoostCleanActivity.class);
        intent.putExtra("fromleft", fromLeft);
        if (fromLeft) {
            startActivityForResult(intent, 9857);
        } else {
            startActivity(intent);
        }
        if (fromDesktop) {
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_out_none);
        }
    }

    public void openGame(String url) {
        GameActivity.start(this, url);
    }

    public void openGameUrl(String url) {
        openGame(url);
    }

    public void openStore() {
        startActivityWithAnim(ThemeListActivity.class);
    }

    public void refreshHome() {
        refreshContent();
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivityWithBundle(cls, bundle);
    }

    /**
     * Notes that the wallpaper is about to be changed from the home screen.
     */
    public void prepareWallpaperChange() {
        AppEnvironment.getAppSettings().setWallpaperApplied(false);
    }

    /**
     * Opens the app drawer from a view (the app list screen).
     */
    public void openAppDrawer(View view, int x, int y) {
        drawer.setOpen(true);
    }

    public void showOptionsAt(View view, int x, int y) {
        openAppDrawer(view, x, y);
    }

    /**
     * The app's system info screen.
     */
    public void editItem(Item item) {
        if (item.getIntent() != null && item.getIntent().getComponent() != null) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + item.getIntent().getComponent().getPackageName())));
        }
    }

    /**
     * Asks the system to uninstall the app.
     */
    public void moveItem(Item item) {
        if (item.getIntent() != null && item.getIntent().getComponent() != null) {
            startActivity(new Intent(Intent.ACTION_DELETE,
                    Uri.parse("package:" + item.getIntent().getComponent().getPackageName())));
        }
    }

    /**
     * Takes the item off the desktop or dock and out of the store.
     */
    public void removeItem(Item item) {
        itemStore.removeItem(item, true);
        desktop.clearPending();
        dock.clearPending();
        refreshContent();
    }

    public void renameItem(Item item) {
        new ItemActionHandler(this).editLabel(item);
    }

    public void closeAppDrawer() {
        drawer.setOpen(false);
    }

    public void onDesktopEditMode(boolean editMode) {
        desktopOption.setVisibility(editMode ? View.VISIBLE : View.GONE);
        searchView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        setDockVisible(!editMode);
        if (editMode) {
            desktopOption.setHomeSelected(AppEnvironment.getAppSettings().getDesktopCurrentPosition() == desktop.getCurrentItem());
        }
    }

    @Override
    public void onRemovePage() {
        dialogController = desktop::removeCurrentPage;
        new MaterialDialog.Builder(this)
                .title(getString(R.string.remove))
                .positiveText(getString(android.R.string.ok))
                .negativeText(getString(android.R.string.cancel))
                .onPositive(new HomeNavigationListener(this))
                .show();
    }

    @Override
    public void onSetHomePage() {
        AppEnvironment.getAppSettings().setDesktopCurrentPosition(desktop.getCurrentItem());
    }

    @Override
    public void onPickWidget() {
        Item clock = Item.newCustomeViewItem(0);
        clock.setActionValue(com.bp.launcher.viewutils.ItemViewFactory.CLOCK);
        clock._spanX = 4;
        android.graphics.Point free = desktop.getCurrentPage().findFreeSpace();
        if (free != null && desktop.addItemToCell(clock, 0, free.y)) {
            itemStore.saveItem(clock, desktop.getCurrentItem(), com.bp.applist.ItemLocation.Desktop);
        }
        desktop.setInEditMode(false);
    }

    @Override
    public void onPickAction() {
        new NewActionItemHandler(this).showActionPicker();
        desktop.setInEditMode(false);
    }

    @Override
    public void onLaunchThemeSettings() {
        desktop.setInEditMode(false);
        new MaterialDialog.Builder(this)
                .items(getString(R.string.pref_title__theme), getString(R.string.minibar), getString(R.string.home2_hide_apps))
                .itemsCallback((dialog, view, position, text) -> {
                    if (position == 0) {
                        openStore();
                    } else if (position == 1) {
                        openMinibarEdit();
                    } else {
                        startActivityWithAnim(HideAppsActivity.class);
                    }
                })
                .show();
    }

    void onSecondPageLeft() {
        itemOption.hideOptions();
        if (desktop.getInEditMode()) {
            desktop.setInEditMode(false);
        }
    }

    void onInnerFirstItemShown() {
        searchView.setVisibility(View.VISIBLE);
    }

    void onPageChangedHook() {
        searchView.setVisibility(View.VISIBLE);
    }

    void onWidgetsLoaded() {
        searchView.setVisibility(View.VISIBLE);
    }

    public void onLeftPageShown() {
        leftPanel.onShowLeftPage();
    }

    public void onLeftPageHidden() {
        leftPanel.onResumeCurrentPage();
    }

    public void onPullDownClosed() {
        workspace.setCurrentItem(1);
    }

    public void setPageIndicatorVisible(boolean visible) {
        pageIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDockVisible(boolean visible) {
        dock.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBottomVisible(boolean visible) {
        quickAppBar.setVisibility(visible && AppEnvironment.getAppSettings().isMinibarEnable() ? View.VISIBLE : View.GONE);
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public Desktop getDesktopPager() {
        return desktop;
    }

    public Desktop getDesktopView() {
        return desktop;
    }

    public Desktop getInnerPager() {
        return desktop;
    }

    public AppDrawerController getDrawer2() {
        return drawer;
    }

    public Dock getDock() {
        return dock;
    }

    public Dock getDockView() {
        return dock;
    }

    public DesktopOptionView getDesktopOption() {
        return desktopOption;
    }

    public ItemOptionView getItemOption() {
        return itemOption;
    }

    public ItemOptionView getItemOptionView() {
        return itemOption;
    }

    public FolderPopupView getGroupPopup() {
        return groupPopup;
    }

    public CanStopScrollViewPager getWorkspace() {
        return workspace;
    }

    public CanStopScrollViewPager getScrollPager() {
        return workspace;
    }

    public LeftPanel getFirstPage() {
        return leftPanel;
    }

    public View getPopupAnchor() {
        return rootView;
    }

    public Handler getHandler() {
        return homeHandler;
    }

    public RecentAppManager getRecentAppManager() {
        return recentAppManager;
    }

    public DialogController getDialogController() {
        return dialogController;
    }

    /**
     * The panel whose input must stay above the soft keyboard: the app drawer.
     */
    public AppDrawerController getInputPanel() {
        return drawer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        HomeStateManager.getInstance().setHomeVisible(true);
        closeAppDrawer();
        AppEnvironment.getHomeStore().filterInstalledApps();
    }

    @Override
    protected void onPause() {
        HomeStateManager.getInstance().setHomeVisible(false);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The home screen stays; back only closes what is open on it.
        if (drawer.isOpen) {
            closeAppDrawer();
        } else if (groupPopup.isOpened()) {
            groupPopup.startHideAnimation();
        } else if (desktop.getInEditMode()) {
            desktop.setInEditMode(false);
        } else if (workspace.getCurrentItem() != 1) {
            workspace.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        homeHandler.removeCallbacksAndMessages(null);
        for (android.content.BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        AppEnvironment.getHomeStore().clearListeners();
        if (instance == this) {
            instance = null;
            current = null;
            BpApplication.setHomeActivity(null);
        }
        super.onDestroy();
    }

    /**
     * The two workspace pages: the left page and the desktop.
     */
    private static class WorkspaceAdapter extends PagerAdapter {
        private final View[] pages;

        WorkspaceAdapter(View... pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages[position]);
            return pages[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
