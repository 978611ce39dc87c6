/*
 * Shows a carousel of wallpapers (static, live and ad entries) over a Cocos2d-x GL surface, and
 * lets the user preview, unlock and apply them. onStartCreateView wires the pieces in order: it
 * registers a receiver, sets up the interstitial and reward ads, and builds the views. It then
 * attaches a WallpaperManager2 listener, reads the intent extras and starts the remote requests.
 * Server results reach onLoadWallpaperData, which fills wallpaperList; that list is the same
 * object the preview adapter draws from, and currentIndex points into it. Page selection runs
 * onWallpaperSelected, which either shows the lock/apply views or starts a live wallpaper's
 * download task; onReplaceEnd reports when the GL scene has switched. Applying goes through an
 * optional interstitial, then applyWallpaper, then the system picker or a success activity, and
 * ends in onActivityResult, onSetWallpaperSuccess and finishAndLaunch.
 */
package com.bp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.LifecycleBinder;
import app.mvp.MvpView;

import com.bp.BpApplication;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.ads.AdCache;
import com.bp.ads.AdLoader;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.download.db.DownloadDatabase;
import com.bp.util2.Cancellable;
import com.bp.util2.AppContext;
import com.bp.desktop.env.AppEnvironment;
import com.bp.applist.SettingsManager;
import com.bp.event.FinishEvent;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LuckyBoxActivity;
import com.bp.listener.AdCallback;
import com.bp.listener.WallpaperSetListener;
import com.bp.model.ClassifyModel;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.module.feedback.FeedBackActivity;
import com.bp.module.themestore.MoreAppActivity;
import com.bp.module.themestore.presenter.ThemeRepository;
import com.bp.request.ClassifyRequest;
import com.bp.request.JsonRequest;
import com.bp.request.ImageDownloader;
import com.bp.request.RecomExitRequest;
import com.bp.request.VersionCheckRequest;
import com.bp.request.WallpaperListRequest;
import com.bp.resource.WallpaperManager2;
import com.bp.util.DimenUtil;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.ThreadPoolManager;
import com.bp.util.ToastUtils;
import com.bp.util.WallpaperUtils;
import com.bp.util.billing.BillingManager;
import com.bp.util.push.PushNotifier;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopMark;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;
import com.bp.widget.YFloatingButton;
import com.bp.widget.appsuccess.ApplySuccessActivityForAd;
import com.github.chengang.library.TickView;
import com.google.gson.Gson;
import com.lwp.mvp.exception.ApiException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import live.wallpaper.t910000812.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMainActivity extends CustomCocos2dxLayerActivity implements View.OnClickListener, MvpView {
    /**
     * Set once by the static initializer; onStartCreateView refuses to build the screen when it is
     * false.
     */
    private static boolean libLoaded;
    ViewTreeObserver.OnDrawListener drawListener;
    boolean multipleWallpapers;
    RelativeLayout loadingLayout;
    RelativeLayout progressLayout;
    ImageView bannerIcon;
    private View lockIcon;
    private RelativeLayout unlockButton;
    /**
     * Written by applyWallpaper from the model being applied; the live/static branch there reads
     * it straight back.
     */
    private byte lastWallpaperType;
    YFloatingButton floatingButton;
    private String currentPath;
    /**
     * Buffer of wallpapers waiting to be appended; loadMoreWallpapers hands it to
     * onLoadWallpaperData in append mode, which clears it after the append.
     */
    List<WallpaperModel> cachedWallpapers = new ArrayList<>();
    List<ClassifyModel> classifyList = new ArrayList<>();
    boolean skipSelect;
    TextView lockText;
    TextView progressText;
    private SufaceContainer surfaceContainer;
    private CircleImageView typeImage;
    private RelativeLayout applyLayout;
    /**
     * Time of the last ClassifyRequest; it starts at 0, so the first loadRemoteData call always
     * passes the throttle.
     */
    private long lastRequestTime;
    RelativeLayout contentLayout;
    private String defaultTypeCode = "";
    ClassifyAdapter classifyAdapter;
    private RecyclerView classifyRecycler;
    private View blackBackground;
    private MoreContainer moreContainer;
    private PopMark popMark;
    private FrameLayout rewardAdContainer;
    ProgressBar progressBar;
    WallpaperManager2 wallpaperManager;
    private BroadcastReceiver sceneLoadReceiver;
    int itemHalfWidth;
    private ViewGroup linearContainer;//banner广告容器
    private AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    FrameLayout loadingContainer;
    private ResPreAdapter previewAdapter;
    private LinearLayoutManager bannerLayoutManager;
    RecyclerView bannerRecycler;//预览列表
    boolean recommShowing;
    List<RecommdModel> recommList;
    Bitmap recommBitmapFirst;
    Bitmap recommBitmapSecond;
    ExitRecomDialog exitRecommDialog;
    private View successView;
    private TickView tickView;
    private TextView applySuccessText;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;//插屏广告
    AlphaAnimation alphaAnim;
    List<WallpaperModel> wallpaperList = new ArrayList<>();
    String currentShowPath;
    /**
     * Download tasks of live wallpapers not yet in state 2. onDestroy sets it to null, and
     * onLoadWallpaperData treats null as the signal to do nothing.
     */
    ArrayList<WallpaperDownloader> downloadTasks = new ArrayList<>();
    boolean dynamicShowing = false;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity, which is the main thread.
     */
    Handler uiHandler = new Handler();
    boolean resumeFlagInit = false;
    private ImageView faqButton;
    boolean popupShown = false;
    private TextView moreButton = null;
    private boolean fromLauncher = false;
    private String intentPkgName;
    private String lastPosition;
    private boolean searchWrap;
    private ProgressDialog loadingDialog;
    boolean wallpaperReady = true;
    /**
     * Index into wallpaperList of the page in view; getCurrentWallpaper bounds-checks it, but
     * onWallpaperSelected and onLoadWallpaperData index with it directly.
     */
    int currentIndex = 0;//当前item
    int lastIndex = 0;
    int bannerHolderIndex = -1;
    ImageView redDot;
    /**
     * onReplaceEnd only reacts while this is true; onWallpaperSelected sets it for live wallpapers
     * and resetDynamicState clears it.
     */
    private boolean dynamicPending = true;
    RewardAdManager rewardManager;
    private UnlockCallback unlockCallback;
    private boolean adShown = false;
    private Handler mHandler = new Handler();
    int pageSize = 4;
    /**
     * Cleared on the first apply click, after which showMarkPopup no longer opens the popup.
     */
    private boolean popupAllowed = true;
    private boolean firstStart;
    /**
     * Picks the apply path: when true, static wallpapers go through the interstitial and
     * ApplySuccessActivityForAd; when false, they are set directly.
     */
    boolean showAdOnApply = true;
    private boolean delayNextLoad;
    private boolean firstResume = true;
    boolean finishRequested = false;
    boolean classifyShowing;
    int contentWidth;
    int contentHeight;
    /**
     * When true, closing the interstitial reports success rather than applying the current
     * wallpaper again; the close handler resets it.
     */
    private boolean pendingApply;

    static {
        // The native library is loaded once per process; a link failure is recorded in libLoaded
        // instead of propagating, so the activity can show a toast before giving up.
        try {
            System.loadLibrary("cocos2dcpp");
            libLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            libLoaded = false;
        }
    }

    /**
     * pendingPath and pendingDir are saved by applyWallpaper before the live wallpaper picker
     * opens, and read back in onActivityResult for request 10.
     */
    private String pendingPath;
    private String pendingDir;

    @Override
    public void finish() {
        // Undoes the NativeCallbackCenter.setListener registration made in onFinishedCreateView.
        super.finish();
        NativeCallbackCenter.release(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes from ApplySuccessActivityForAd, started in applyWallpaper; the loading
        // layout is hidden whatever the result, and only RESULT_OK counts as success.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("set wallpaper return : MANUFACTURER = " + android.os.Build.MANUFACTURER + " , resultCode = " + resultCode + ", ok_code = " + Activity.RESULT_OK + " cancel_code = " + Activity.RESULT_CANCELED);
        // Request 10 returns from the live wallpaper picker started by
        // WallpaperUtils.previewWallpaper. On OPPO and vivo the result code is not used; success
        // is judged only by whether the wallpaper service is now active.
        if (requestCode == 10) {
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO") || android.os.Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                if (WallpaperUtils.isCurrentWallpaperService(this, pendingDir)) {
                    // Stores the applied path so a later applyWallpaper can compare it with
                    // getResDir(false) and skip the picker when the same wallpaper is already
                    // running.
                    DownloadDatabase.getInstance(this).setResDir(false, pendingPath);
                    onSetWallpaperSuccess();
                }
            } else if (resultCode == Activity.RESULT_OK) {
                DownloadDatabase.getInstance(this).setResDir(false, pendingPath);
                onSetWallpaperSuccess();
            }
        } else if (requestCode == 100) {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (resultCode == Activity.RESULT_OK) {
                onSetWallpaperSuccess();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: an open classify page is closed first. Otherwise, if
        // the app was not opened from the launcher and no home activity exists, the exit
        // recommendation is shown once the list and both bitmaps have loaded. Otherwise the
        // activity finishes. While the dialog is up (recommShowing), back does nothing.
        Logger.logInfo("onbackpress!!1");
        if (classifyShowing) {
            hideClassifyPage();
        } else if (!fromLauncher &&
                BpApplication.getHomeActivity() == null &&
                recommList != null && recommList.size() != 0 && recommBitmapFirst != null && recommBitmapSecond != null) {
            if (!recommShowing) {
                showRecommDialog(recommList.get(0), recommBitmapFirst, recommBitmapSecond);
            }
        } else {
            Logger.logInfo("recommd == null ");
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Read once for the whole switch; it is null when the list is empty or currentIndex is out
        // of range, so each branch that uses it must check.
        WallpaperModel currentWallpaper = getCurrentWallpaper();
        switch (v.getId()) {
            case R.id.getmore:
                openMoreApps(0);
                break;
            case R.id.btn_unlock:
            case R.id.iv_lock:
                // Uses reward slot 0, the same slot initUnlockManager registers unlockCallback on;
                // rewardManager is only set for non-members.
                rewardManager.requestReward(0);
                break;
            case R.id.aplay:
                popupAllowed = false;
                // Only wallpapers that are free (level 0) or unlocked on an earlier visit are
                // gated by the interstitial. A wallpaper locked, or unlocked just now, is applied
                // directly. For example, level 1 with unLock 1 and isFirstUnLock true goes
                // straight to applyWallpaper, which clears the flag, so the next tap goes through
                // the ad.
                if (currentWallpaper != null && (currentWallpaper.level == 0 || (currentWallpaper.unLock == 1 && !currentWallpaper.isFirstUnLock))) {
                    if (interstitialAd != null && interstitialAd.isLoaded() && !BillingManager.isMember()) {
                        // Live wallpapers always show a loaded interstitial; other types show it
                        // only when showAdOnApply is set. The apply itself then happens in
                        // InterstitialAdListener.onAdClosed, which calls applyWallpaper because
                        // pendingApply is false.
                        if (currentWallpaper.wallpaperType == 1) {
                            setLinearVisible(false);
                            interstitialAd.show();
                        } else {
                            if (showAdOnApply) {
                                setLinearVisible(false);
                                interstitialAd.show();
                            } else {
                                applyWallpaper(currentWallpaper);
                            }
                        }
                    } else {
                        applyWallpaper(currentWallpaper);
                    }
                } else {
                    applyWallpaper(currentWallpaper);
                }
                break;
            case R.id.yfb:
                EventTracker.trackEvent("Billing", "act_floating", "", 0);
                startActivity(new Intent(this, BillingActivity.class));
                break;
            case R.id.iv_billing:
                EventTracker.trackEvent("Billing", "act_toolbar", "", 0);
                startActivity(new Intent(this, BillingActivity.class));
                break;
            case R.id.classify_back:
                hideClassifyPage();
                break;
            case R.id.type_image:
                showClassifyPage();
                break;
            case R.id.lucky_boxy:
                startActivity(new Intent(this, LuckyBoxActivity.class));
                break;
            case R.id.share:
                String packageName;
                if (currentWallpaper != null) {
                    EventTracker.trackEvent("LWP_MainPage", "Share_Click", currentWallpaper.pkgName, 0);
                    // Shares a plain-text store page URL for this package; a referrer is appended
                    // only when buildReferrer returns a non-empty string.
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent1.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_content));
                    packageName = getPackageName();
                    String url = "https://play.google.com/store/apps/details?id=" + packageName;
                    final String referrer = ObjectUtil.buildReferrer(this, "lwp_magicbox_share");
                    if (!TextUtils.isEmpty(referrer)) {
                        url += "&referrer=" + referrer;
                    }
                    intent1.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(intent1, getString(org.cocos2dx.lib.R.string.app_name)));
                    EventTracker.trackEvent("LWP_MainPage", "Recomm_Click_lwp_magicbox_share", packageName, 0);
                }
                break;
            case R.id.faq:
                openFeedback();
                break;
        }
    }

    private void openFeedback() {
        EventTracker.trackEvent("LWP_MainPage", "Help_Click", null, 0);
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerLoadReceiver in onStartCreateView; the null check covers a create
        // that stopped before registration.
        if (sceneLoadReceiver != null) {
            unregisterReceiver(sceneLoadReceiver);
        }
        if (wallpaperManager != null) {
            // The manager is a shared instance, so its listener is cleared here, or it would keep
            // calling into this destroyed activity.
            wallpaperManager.setListener(null);
            wallpaperManager = null;
        }
        try {
            if (downloadTasks != null) {
                // Each task is removed and its callback dropped one at a time. The list is then set to null,
                // so later loads see it and return early.
                while (!downloadTasks.isEmpty()) {
                    downloadTasks.remove(0).clearCallback();
                }
                downloadTasks.clear();
                downloadTasks = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (linearContainer != null) {
            linearContainer.removeAllViews();
        }
        // Matches the registration in onFinishedCreateView; the isRegistered check avoids an
        // EventBus error if registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_activity_main_noemoji;
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return R.id.surface;
    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onFinishedCreateView(Bundle savedInstanceState) {
        super.onFinishedCreateView(savedInstanceState);
        // Registered here and released in finish(), so native callbacks reach this activity only
        // while it is alive.
        NativeCallbackCenter.setListener(this);
        defaultTypeCode = getString(R.string.default_type_code);
        Logger.logInfo("ActMainActivity onFinishedCreateView !!!");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onEngineInitialized() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity reparses the new intent's extras (package to show, launcher flag, push
        // data) and then asks the wallpaper manager to refresh.
        handleIntentExtras(intent);
        resumeWallpaperManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause time and current package saved here are read by handleIntentExtras: for
        // example, reopened 5 minutes later, 300000 < 600000 ms, so the same wallpaper is
        // restored, but after 11 minutes the list starts from the first item.
        PrefsUtils.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        WallpaperModel currentWallpaper = getCurrentWallpaper();
        PrefsUtils.putString(this, "wallpaper_list_last_position", currentWallpaper != null ? currentWallpaper.pkgName : "");//记录上次的currentPos
        Logger.logInfo("ActMainActivity onPause !!!");
        // Popups anchored on this activity are closed when it pauses, so none stays open over the
        // next screen.
        if (popMark != null) {
            popMark.dimiss();
        }
        if (exitRecommDialog != null && exitRecommDialog.isShow()) {
            exitRecommDialog.dimiss();
        }
    }

    public void onReplaceStart() {

    }

    /**
     * currentShowPath always records the scene now on screen, which onWallpaperSelected compares
     * to avoid reloading. The follow-up runs only if that scene is the one still awaited.
     * runOnUiThread moves the work to the main thread whatever thread calls this.
     */
    public void onReplaceEnd(String path) {
        currentShowPath = path;
        Logger.logDebug("onReplaceEnd: currentshowpath = " + currentShowPath);
        Logger.logDebug("onReplaceEnd: currentPath = " + currentPath);
        if (dynamicPending && path.equals(currentPath)) {
            runOnUiThread(new ReplaceEndRunnable(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logDebug("ActMainActivity on Restart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo("ActMainActivity onResume !!!");
        if (firstResume) {
            firstResume = false;
        }
        // The banner container is hidden on every resume; showLevelView and the interstitial close
        // handler show it again when the current wallpaper allows it.
        setLinearVisible(false);
        if (BillingManager.isMember()) {
            floatingButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logDebug("ActMainActivity on onStart");
    }

    @Override
    protected void onStartCreateView(Bundle savedInstanceState) {

        // Checked before super builds the GL views, which need the native library; the thrown
        // error ends creation after the toast is queued.
        if (!libLoaded) {
            ToastUtils.showStringRes(R.string.lib_load_error);
            throw new UnsatisfiedLinkError("load error finish now");
        }
        super.onStartCreateView(savedInstanceState);

        Logger.logInfo("ActMainActivity onStartCreateView !!!");
        // Order matters here: initViews must run before loadBannerAd and anything else that
        // touches its views, and the wallpaper manager listener is set before data requests can
        // start producing results.
        registerLoadReceiver();

        loadInterstitialAd();

        initUnlockManager();

        initViews();

        wallpaperManager = WallpaperManager2.getInstance();
        wallpaperManager.setListener(new WallpaperLoadCallback(this));

        handleIntentExtras(getIntent());

        // View.post runs the runnable later on the main thread, after the view is attached, so the
        // content layout has its size by then.
        contentLayout.post(new LayoutRunnable(this));

        Logger.logInfo("ActMainActivity initView !!!");

        // Only the very first launch stores false and skips the delayed runnable; every later
        // launch posts it 3 s out. The same flag lets onLoadWallpaperData attach its draw listener
        // on first launch.
        firstStart = PrefsUtils.getBoolean(this, "wallpaper_first_start", true);

        if (firstStart) {
            PrefsUtils.putBoolean(this, "wallpaper_first_start", false);
        } else {
            mHandler.postDelayed(new DelayedShowRunnable(this), 3000);
        }
        boolean launchedFromLauncher = fromLauncher;

        Logger.logInfo("ActMainActivity FirebaseRemoteConfig !!!");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig mFirebaseRemoteConfig = BpApplication.getRemoteConfig();
        if (mFirebaseRemoteConfig != null) {
            // Registering the listener with the activity as its scope means the Task API detaches
            // it when the activity stops.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(this, mFirebaseRemoteConfig));
        }
        Logger.logInfo("ActMainActivity loadData !!!");
        // loadRemoteData fills the classify list (subject to its 5-minute throttle);
        // RecomExitRequest supplies the exit recommendation that onBackPressed waits for.
        loadRemoteData();
        new RecomExitRequest().load(new RecommendCallback(this));
    }

    /**
     * Sends this package name and fixed version values to the version-check endpoint; the returned
     * Cancellable lets the caller cancel the request.
     */
    final Cancellable requestAppInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkgName", this.getPackageName());
        params.put("versionCode", 201599 + "");
        params.put("versionName", "2.3.6");
        JsonRequest request = new VersionCheckRequest();
        request.mergeParams(params);
        return request.load(new AppInfoCallback(this));
    }

    final void refreshOnUiThread() {
        try {
            // runOnUiThread runs the reset at once on the main thread or posts it from elsewhere;
            // a failure is only logged.
            runOnUiThread(new ResetProgressRunnable(this));
        } catch (Exception exception) {
            Logger.logException(exception);
        }

    }

    final void showClassifyPage() {
        // The adapter is refilled from classifyList each time the page opens, so data loaded since
        // the last opening shows up; onBackPressed reads classifyShowing.
        classifyShowing = true;
        classifyAdapter.setItems(classifyList);
        blackBackground.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        moreContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_right_in));
        moreContainer.setVisibility(View.VISIBLE);
        blackBackground.setVisibility(View.VISIBLE);
    }

    final void hideClassifyPage() {
        classifyShowing = false;
        Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.bg_out);
        blackBackground.setAnimation(fadeOut);
        moreContainer.setAnimation(slideOut);
        moreContainer.setVisibility(View.GONE);
        blackBackground.setVisibility(View.GONE);
    }

    final WallpaperModel getCurrentWallpaper() {
        // Returns null for an empty list or an index outside it, such as -1; callers must handle
        // null.
        if (currentIndex < 0 || currentIndex >= wallpaperList.size()) {
            return null;
        } else {
            return wallpaperList.get(currentIndex);
        }
    }

    private int findInitialIndex() {
        // An explicit package from the intent or a push wins over the remembered position. Both
        // fall back to 0: with no intent package and lastPosition null, no entry matches and the
        // first page is used.
        if (!TextUtils.isEmpty(intentPkgName)) {
            return indexOfPackage(intentPkgName);
        }
        return indexOfPackage(lastPosition);
    }

    private Cancellable requestTypeWallpapers() {
        JsonRequest newRequest = new WallpaperListRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getString(R.string.default_type_code));
        params.put("pkgName", getPackageName());
        newRequest.mergeParams(params);
        // Builds a WallpaperListRequest with the default type code and package; the result is
        // delivered to TypeWallpaperCallback.
        return (newRequest.load(new TypeWallpaperCallback(this)));
    }

    private void initClassifyViews() {
        moreContainer = findViewById(R.id.rl_more);
        moreContainer.setListener(new RightFlingListener(this));
        blackBackground = findViewById(R.id.bg_black_view);
        classifyRecycler = findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);
        classifyAdapter = new ClassifyAdapter(this);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        // 12 is passed to the item decoration as the spacing value between classify rows.
        classifyRecycler.addItemDecoration(new VerticListItemDecoration(this, 12));
        classifyRecycler.setAdapter(classifyAdapter);
        classifyAdapter.setListener(new ClassifyItemClickListener(this));
    }

    private void initUnlockManager() {
        // Members never see reward ads, so no manager or callback is created and rewardManager
        // stays null.
        if (BillingManager.isMember()) {
            return;
        }
        rewardManager = RewardAdManager.getInstance();
        rewardManager.setContext(this);
        unlockCallback = new UnlockCallback(this);
        // Slot 0 here must match the slot passed to requestReward in onClick, or unlock results
        // would not reach unlockCallback.
        rewardManager.registerListener(0, unlockCallback);
        rewardManager.preload();
    }


    private void initViews() {
        initClassifyViews();
        rewardAdContainer = findViewById(R.id.fl_reward_ad);
        loadingContainer = findViewById(R.id.fl_loading);
        contentLayout = findViewById(R.id.rl_content);
        floatingButton = findViewById(R.id.yfb);
        floatingButton.setOnClickListener(this);
        ImageView luckyBox = findViewById(R.id.lucky_boxy);
        applyLayout = findViewById(R.id.aplay);
        unlockButton = findViewById(R.id.btn_unlock);
        unlockButton.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        progressLayout = findViewById(R.id.progress_display);
        progressBar = findViewById(R.id.proress);
        progressText = findViewById(R.id.proresstext);
        bannerIcon = findViewById(R.id.bannericon);
        luckyBox.setOnClickListener(this);
        surfaceContainer = findViewById(R.id.frame_surfaceview);
        typeImage = findViewById(R.id.type_image);
        typeImage.setOnClickListener(this);
        redDot = findViewById(R.id.iv_red_dot);
        moreButton = findViewById(R.id.btn_more);
        loadingLayout = findViewById(R.id.wallpaper_loging);
        // The more button's visibility comes from an application-level preference; its click
        // listener is attached only when it is shown.
        if (PrefsUtils.getBoolean(BpApplication.getApplication(), "sp_key_hide_more_button", false)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }
        linearContainer = findViewById(R.id.rl_linear);//banner广告容器
        loadBannerAd();
        alphaAnim = new AlphaAnimation(0, 1);
        // Glide loads the drawable resource with a circle crop into the category button.
        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.icon_type)).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(typeImage);
        refreshOnUiThread();
        // The type wallpaper request is skipped when fromLauncher is already set.
        if (!fromLauncher) {
            requestTypeWallpapers();
        }
        successView = findViewById(R.id.rl_success);
        tickView = findViewById(R.id.tick_view_accent);
        applySuccessText = findViewById(R.id.tv_apply_success_long);
        faqButton = findViewById(R.id.faq);
        faqButton.setOnClickListener(this);

    }

    private void loadBannerAd() {
        // A banner ad fills linearContainer; its events are ignored through a listener whose
        // methods are empty.
        AdLoader.showBanner(this, getString(R.string.banner_ad_id), linearContainer, new EmptyAdListener());
    }

    final void resumeWallpaperManager() {
        try {
            if (wallpaperManager != null) {
                // The refresh is requested asynchronously; any exception is only logged, so a
                // failing refresh does not crash onNewIntent.
                wallpaperManager.refreshAsync();
            }
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    private void loadInterstitialAd() {
        Logger.logInfo("ads --> id = " + getString(R.string.Interstitial_ad_apply_id));
        // The interstitial comes from AdCache keyed by ad id; it is loaded again after every
        // close, so the next apply can show one.
        interstitialAd = AdCache.getAd(getApplicationContext(), getString(R.string.Interstitial_ad_apply_id), new InterstitialAdListener(this));
    }

    /**
     * Ad listener whose methods all do nothing, for calls that require a listener.
     */
    private static class EmptyAdListener implements AdLoader.AdEventListener {
        @Override
        public void notifyLoaded() {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void notifyClosed() {

        }
    }

    private static class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
        /**
         * Held weakly so the ad SDK, which keeps the listener, does not keep a finished activity
         * in memory.
         */
        private final WeakReference<Activity> activityRef;

        public InterstitialAdListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            Logger.logInfo("ads --> onAdClicked");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Logger.logInfo("ads --> onAdClosed");
            // On close the next interstitial is requested first. Normally the banner is shown
            // again and the current wallpaper is applied, completing the click from onClick. If
            // pendingApply was set, the flag is reset and success is reported without applying.
            if (activityRef != null && activityRef.get() != null && (activityRef.get() instanceof ActMainActivity)) {
                ActMainActivity activity = (ActMainActivity) activityRef.get();
                activity.loadInterstitialAd();
                if (!activity.pendingApply) {
                    WallpaperModel wallpaperModel = activity.getCurrentWallpaper();
                    activity.setLinearVisible(true);
                    if (wallpaperModel != null)
                        activity.applyWallpaper(wallpaperModel);
                } else {
                    activity.pendingApply = false;
                    activity.onSetWallpaperSuccess();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Logger.logInfo("ads --> onAdFailedToLoad：" + errorCode);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Logger.logInfo("ads --> onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Logger.logInfo("ads --> onAdOpened");
        }
    }

    private void loadRemoteData() {//距上次请求超过300秒才重新加载
        // For example, with lastRequestTime 0 the first call always loads; a second call 2 minutes
        // later (120000 ms < 300000 ms) returns without a request.
        if (!ObjectUtil.isTimeExpired(lastRequestTime, 300000L)) {
            return;
        }
        // The timestamp is taken before the request finishes, so a failed request also blocks new
        // ones until the window has passed.
        lastRequestTime = System.currentTimeMillis();
        JsonRequest newRequest = new ClassifyRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getString(R.string.default_type_code));
        params.put("pkgName", getPackageName());
        newRequest.mergeParams(params);
        newRequest.load(new MoreDataCallback(this));
    }

    final void loadNativeAd() {
        Logger.logInfo("native ad id = " + getStringById(R.string.native_ad_id_more));
        AdLoader.showInterstitial(this, getStringById(R.string.native_ad_id_more), new NativeAdListener(this));
    }

    private void setLinearVisible(boolean isVisible) {
        if (isVisible) {
            if (BillingManager.isMember()) {
                return;
            }
            linearContainer.setVisibility(View.VISIBLE);
        } else {
            linearContainer.setVisibility(View.GONE);
        }
    }


    final void loadLwpPath(String curPath) {
        // delayNextLoad is set by onLoadWallpaperData when the first visible wallpaper is live.
        // Only the next load is deferred 1 s through the recycler's queue; later loads hide the
        // surface and reload resources on the cached thread pool.
        if (delayNextLoad) {
            delayNextLoad = false;
            bannerRecycler.postDelayed(new ShowGlSurfaceRunnable(this, curPath), 1000);
        } else {
            surfaceContainer.setVisibility(View.INVISIBLE);
            ThreadPoolManager.getCachedExecutor().execute(new ReloadResRunnable(this, curPath));
        }
    }

    final void showLevelView(WallpaperModel currentWallpaper) {
        // Members are treated as level 0, so all lock UI is hidden for them.
        int mlevel = ObjectUtil.getWallpaperLevel(currentWallpaper);
        Logger.logInfo("view level = " + mlevel);
        if (BillingManager.isMember()) {
            mlevel = 0;
        }
        switch (mlevel) {
            // Level 0 hides the lock overlay and unlock button. The apply button and banner are
            // shown only for type 0; other types leave the apply button as it was and hide the
            // banner.
            case 0:
                rewardAdContainer.setVisibility(View.GONE);
                if (currentWallpaper.type == 0) {
                    applyLayout.setVisibility(View.VISIBLE);
                    setLinearVisible(true);
                } else {
                    setLinearVisible(false);
                }
                unlockButton.setVisibility(View.GONE);
                break;
            // Levels 1 and 2 behave the same: lock overlay and unlock button shown, apply and
            // banner hidden. Any other level changes nothing.
            case 1:
                rewardAdContainer.setVisibility(View.VISIBLE);
                applyLayout.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                setLinearVisible(false);
                break;
            case 2:
                rewardAdContainer.setVisibility(View.VISIBLE);
                applyLayout.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                setLinearVisible(false);
                break;
        }
    }

    final void resetDynamicState() {
        // Clearing both live flags makes a late onReplaceEnd do nothing, and hides every overlay
        // over the preview area.
        dynamicPending = false;
        dynamicShowing = false;
        setSurfaceVisible(false);
        progressLayout.setVisibility(View.GONE);
        rewardAdContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.GONE);
        bannerIcon.setVisibility(View.GONE);
        floatingButton.hide();
        refreshOnUiThread();
    }

    public void finishAndLaunch(boolean ok) {
        // When opened from the launcher, success neither marks the wallpaper as applied nor
        // navigates anywhere; the activity stays open.
        if (fromLauncher) {
            return;
        }
        AppEnvironment.getAppSettings().setWallpaperApplied(true);
        launchHomeOrStore(ok);
    }

    private void launchHomeOrStore(boolean success) {
        // If either the default-app or default-dock setting is on, the theme detail is loaded and
        // ThemeDetailCallback decides what follows; otherwise HomeActivity opens and this activity
        // finishes.
        boolean homeshown = AppEnvironment.getAppSettings().isAddDefaultApp();
        boolean dockChanged = SettingsManager.getInstance().isAddDefaultDock();

        if (homeshown || dockChanged) {
            ThemeRepository.getInstance().loadThemeDetail(AppContext.getContext().getPackageName(), new ThemeDetailCallback(this, this));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    final void onLoadWallpaperData(List<WallpaperModel> wallpaperModels, boolean clearFirst) {
        Logger.logInfo("ActMainActivity onLoadWallpaperData start!!!");
        // Both lists being present is the sign the activity is not destroyed, since onDestroy
        // nulls downloadTasks.
        if (wallpaperList == null || downloadTasks == null) {
            return;
        }
        // Replace mode drops the old list and all pending tasks; append mode keeps them and adds
        // only new models.
        if (clearFirst) {
            wallpaperList.clear();
            downloadTasks.clear();
        } else {
            // An appended wallpaper that is already listed is not added again.
            wallpaperModels.removeAll(wallpaperList);
        }
        // Tasks are numbered by absolute list position: with 5 items already listed and 2 new live
        // ones, their tasks get 5 and 6.
        int start = wallpaperList.size();

        for (int i = 0; i < wallpaperModels.size(); i++) {
            try {
                WallpaperModel wallpaperModel = wallpaperModels.get(i);
                // Ad entries (wallpaperType 2) are given type 2 as well, so the type-0 checks
                // below skip them.
                if (wallpaperModel.wallpaperType == 2) {
                    wallpaperModel.type = 2;
                }
                if (wallpaperModel.wallpaperType == 1) {
                    wallpaperModel.task = new WallpaperDownloader(start + i, wallpaperModel);
                    wallpaperModel.task.callback = new WallpaperTaskCallback(this, wallpaperModel);
                    // Tasks already in state 2 are not tracked in downloadTasks.
                    if (wallpaperModel.task.state != 2 && downloadTasks != null) {
                        downloadTasks.add(wallpaperModel.task);
                    }
                }
                wallpaperList.add(wallpaperModel);
            } catch (Exception exception) {
                Logger.logException(exception);
            }
        }
        if (!clearFirst) {
            // In append mode, every wallpaperType 2 entry is removed, and only the last one seen
            // is put back at the end, so the ad entry always ends the list.
            boolean hasAd = false;
            WallpaperModel adModel = null;
            Iterator<WallpaperModel> wallpaperModelIterator = wallpaperList.iterator();
            while (wallpaperModelIterator.hasNext()) {
                WallpaperModel model = wallpaperModelIterator.next();
                if (model.wallpaperType == 2) {//先删除已有的 再加到末尾
                    hasAd = true;
                    adModel = model;
                    wallpaperModelIterator.remove();
                }
            }
            if (hasAd) {
                wallpaperList.add(adModel);
            }
            cachedWallpapers.clear();
            Gson gson = new Gson();
            Type itemJsonType = new WallpaperListTypeToken(this).getType();
            // The merged list is saved as JSON to wallpapers/local_data_json.txt under
            // BpApplication.dataPath.
            ObjectUtil.writeStringToFile(gson.toJson(wallpaperList, itemJsonType), BpApplication.dataPath + File.separator + "wallpapers" + File.separator + "local_data_json.txt");
        }
        // multipleWallpapers is true only after a full replace with at least 2 entries; an append
        // always sets it false.
        if (wallpaperList.size() < 2 || !clearFirst) {
            multipleWallpapers = false;
        } else {
            multipleWallpapers = true;
        }
        try {
            previewAdapter.notifyDataSetChanged();
            if (clearFirst) {
                // Only a full load moves the selection, to the intent package or the remembered
                // position, falling back to 0; appends keep the current page.
                currentIndex = findInitialIndex();
                bannerRecycler.scrollToPosition(currentIndex);
                bannerRecycler.setOnTouchListener(new RecyclerTouchListener(this));
            }
            // The draw listener is attached only on first launch, when the list starts on page 0
            // and has more than one entry.
            if (firstStart && currentIndex == 0 && multipleWallpapers) {
                drawListener = new PreDrawListener(this);
                bannerRecycler.getViewTreeObserver().addOnDrawListener(drawListener);
            }
            // When the current page is live, the next loadLwpPath call is deferred and the spinner
            // shown. currentPath becomes the task's localDir plus lwp and a separator; for example
            // "/d/abc" becomes "/d/abc/lwp/". This is the path onReplaceEnd is later matched
            // against.
            if (wallpaperList != null && wallpaperList.size() > currentIndex && wallpaperList.get(currentIndex).wallpaperType == 1) {
                delayNextLoad = true;
                loadingContainer.setVisibility(View.VISIBLE);
                currentPath = wallpaperList.get(currentIndex).task.localDir + File.separator + "lwp" + File.separator;
                wallpaperList.get(currentIndex).task.start();
            }

            // These lookups have no size check; on an empty list they throw, and the catch below
            // logs it.
            if (wallpaperList.get(currentIndex).wallpaperType == 0) {
                progressLayout.setVisibility(View.GONE);
                showLevelView(wallpaperList.get(currentIndex));
            }

            // Only type 0 entries get the corner icon; the icon and the lock text differ between
            // static (wallpaperType 0) and live ones. lockText is created in layoutWallpaperViews,
            // so that must have run first.
            if (wallpaperList.get(currentIndex).type == 0) {
                if (wallpaperList.get(currentIndex).wallpaperType == 0) {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                    lockText.setText("the wallpaper");
                } else {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                    lockText.setText("the live wallpaper");
                }
                bannerIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception2) {
            Logger.logException(exception2);
        }
        Logger.logInfo("ActMainActivity onLoadWallpaperData end!!!");
    }

    /**
     * Appends the wallpapers waiting in cachedWallpapers to the carousel, once at least minCount
     * are there.
     */
    final void loadMoreWallpapers(int minCount) {
        // For example, with minCount 4 and 3 cached wallpapers nothing is appended; the buffer
        // keeps growing until it holds 4.
        if (cachedWallpapers.size() >= minCount) {
            onLoadWallpaperData(cachedWallpapers, false);
        }
    }

    private int indexOfPackage(String pkgName) {
        for (int i = 0; i < wallpaperList.size(); i++) {
            String pkg = wallpaperList.get(i).pkgName;
            if (pkg != null && pkg.equals(pkgName)) {
                // With searchWrap set, a match still returns 0; the position of the match is used
                // only when it is false.
                return searchWrap ? 0 : i;
            }
        }
        // A null or unknown package matches nothing, since pkg.equals(null) is false, and the
        // first page is used.
        return 0;
    }


    private void showLoadingDialog(Context context) {
        // The indeterminate, cancelable dialog is shown from UnlockCallback.onAdImpression;
        // touching outside does not close it, and back keys go to BackKeyListener.
        loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.loading_video), true, true);
        loadingDialog.setOnKeyListener(new BackKeyListener(this));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    private void dismissLoadingDialog() {
        // The dialog is dismissed and dropped only while it is showing and the activity is not
        // finishing; otherwise the reference is kept.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private String getStringById(int strId) {
        String str = getString(strId);
        return str;
    }

    private void handleIntentExtras(Intent intent) {
        handlePushIntent(intent);
        Bundle extra = intent.getExtras();
        // param_name overrides any package set by handlePushIntent just above; the fcm_wallpaper
        // flag is only tracked.
        if (extra != null && extra.containsKey("param_name")) {
            intentPkgName = extra.getString("param_name", "");
        }
        if (extra != null && extra.containsKey("fcm_wallpaper") && extra.getBoolean("fcm_wallpaper")) {
            EventTracker.trackEvent("Firebase_msg", "fcm_wallpaper_click", intentPkgName, 0);
        }
        if (extra != null && extra.containsKey("fromLauncher")) {
            fromLauncher = extra.getBoolean("fromLauncher", false);
        }
        // With no saved pause time the default 0 makes the difference huge, so lastPosition is
        // left unchanged.
        long lastDestroy = PrefsUtils.getLong(this, "wallpaper_list_destroy_time", 0L);
        if (System.currentTimeMillis() - lastDestroy < 600000L) {//10分钟之内 取lastposition 否则取首个
            lastPosition = PrefsUtils.getString(this, "wallpaper_list_last_position", "");
        }

        if (!fromLauncher) {
            // Unless opened from the launcher, DelayedRefreshRunnable is posted 1 s later on
            // uiHandler.
            uiHandler.postDelayed(new DelayedRefreshRunnable(this), 1000);
        }
    }

    private void registerLoadReceiver() {
        // The receiver object is created only once and reused; it listens for the "load_sence"
        // action, and onDestroy unregisters it.
        if (sceneLoadReceiver == null) {
            sceneLoadReceiver = new SceneLoadReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("load_sence");
        registerReceiver(sceneLoadReceiver, intentFilter);
    }

    final void layoutWallpaperViews() {
        // Preview pages are sized from the height. For example, at 1080x1600 the item width is
        // 1600/1.778 ≈ 899.9, so padding = (1080 - 899.9) / 2 ≈ 90.06, truncated to 90, and
        // itemHalfWidth = 449.
        float itemWidth = contentHeight / 1.778f;
        Logger.logInfo("bannerview content\u00a0width = " + contentWidth + " height = " + contentHeight + " itemWidth = " + itemWidth);
        int padding = (int) ((contentWidth - itemWidth) / 2);//壁纸预览布局
        surfaceContainer.setPadding(padding, 0, padding, 0);
        rewardAdContainer.setPadding(padding, 0, padding, 0);
        loadingContainer.setPadding(padding, 0, padding, 0);
        bannerIcon.setPadding(padding + 28, 28, 0, 0);//icon布局
        itemHalfWidth = (int) (itemWidth / 2);
        // The recycler is padded 9 dp less on each side than the overlays; 9 is also the value
        // given to BannerDecoration in initBannerList.
        bannerRecycler.setPadding(padding - DimenUtil.dpToPx(9.0F), 0, padding - DimenUtil.dpToPx(9.0F), 0);

        // The lock layout is inflated into the reward container. Its text view becomes lockText,
        // which onLoadWallpaperData writes to, and its icon sends clicks to onClick, which
        // requests a reward.
        View lockLayout = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, rewardAdContainer, false);
        lockText = lockLayout.findViewById(R.id.tv_lock_2);
        lockIcon = lockLayout.findViewById(R.id.iv_lock);
        lockIcon.setOnClickListener(this);
        rewardAdContainer.addView(lockLayout);

        View loadLayout = LayoutInflater.from(this).inflate(R.layout.w_load_layout, loadingContainer, false);
        loadingImage = loadLayout.findViewById(R.id.iv_loading);
        loadingContainer.addView(loadLayout);
        // The frame animation is set as the loading image background and started at once; it plays
        // whenever loadingContainer is visible.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_loading_anim);
        loadingImage.setBackground(loadingAnimation);
        loadingAnimation.start();
    }

    final void showMarkPopup() {
        // Guarded by both flags and by isFinishing, so the popup is not attached to a window that
        // is going away.
        if (popupAllowed && !popupShown) {
            if (isFinishing()) {
                return;
            }
            popMark = new PopMark(this);
            popMark.setListener(new PopListener(this));
            popMark.showPopWindow(this.getWallpaperView(), BpApplication.getApplication().getPackageName());
        }
    }

    final void onSetWallpaperSuccess() {
        // A bottom toast confirms the set, then finishAndLaunch decides where to go next.
        ObjectUtil.showBottomToast(getApplicationContext(), R.string.hint_set_wallpaper_success);
        finishAndLaunch(true);
    }

    public void initBannerList() {
        bannerRecycler = findViewById(R.id.rv_banner);
        bannerLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The adapter is given wallpaperList itself, so onLoadWallpaperData only needs
        // notifyDataSetChanged after changing it.
        previewAdapter = new ResPreAdapter(this, wallpaperList);
        BannerDecoration decoration = new BannerDecoration(9);
        bannerRecycler.setLayoutManager(bannerLayoutManager);
        bannerRecycler.setAdapter(previewAdapter);
        bannerRecycler.addItemDecoration(decoration);
        SnapHelper pageSnapHelper = new PageSnapHelper();
        // Page snaps drive selection: PageSelectListener receives the page change, and
        // onWallpaperSelected reads the resulting currentIndex.
        pageSnapHelper.setListener(new PageSelectListener(this));
        pageSnapHelper.attachToRecyclerView(bannerRecycler);
    }


    /**
     * These MvpView callbacks do nothing here.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showData(Object o) {

    }

    @Override
    public <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        // Lifecycle binding for AutoDispose comes from LifecycleBinder with this activity.
        return LifecycleBinder.bindToLifecycle(this);
    }

    public final View getWallpaperView() {
        // The wallpaper view is the anchor for the mark popup and the exit recommendation dialog.
        return findViewById(R.id.view_wallpaler);
    }

    private void openMoreApps(int cardIndex) {
        EventTracker.trackEvent("LWP_MainPage", "More_Click", null, cardIndex);
        Intent intent = new Intent(this, MoreAppActivity.class);
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    final void setSurfaceVisible(boolean isVisible) {
        if (isVisible) {
            surfaceContainer.setVisibility(View.VISIBLE);
        } else {
            surfaceContainer.setVisibility(View.GONE);
        }
    }

    private void handlePushIntent(Intent data) {
        // 0 means no push data. Type 103 carries JSON whose pkgName selects the wallpaper to show;
        // other types are handed back to PushNotifier.
        int pushId = PushNotifier.getPushType(data);
        if (pushId == 0) {
            return;
        }
        if (pushId == 103) {
            String jsonString = PushNotifier.getPushContent(data);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject object = new JSONObject(jsonString);
                    // A missing pkgName gives "", which findInitialIndex treats as absent, falling
                    // back to lastPosition.
                    String pkgName = object.optString("pkgName", "");
                    intentPkgName = pkgName;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            PushNotifier.dispatchPushIntent(this, data);
        }
    }

    private void showRecommDialog(RecommdModel recommd, Bitmap bitmapOne, Bitmap bitmapTwo) {
        // Set before the dialog opens, so onBackPressed does not open a second one while this flag
        // stays true.
        recommShowing = true;
        Logger.logInfo("recomm showing");
        exitRecommDialog = new ExitRecomDialog(new RecommDialogCallback(this, recommd));
        exitRecommDialog.showPopWindow(this, this.getWallpaperView(), recommd, bitmapOne, bitmapTwo);
    }

    final void onWallpaperSelected() {
        floatingButton.show();
        // A single selection event is swallowed after skipSelect is set; if it landed on page 1, a
        // scroll runnable is posted 300 ms later.
        if (skipSelect) {
            skipSelect = false;
            if (currentIndex == 1) {
                uiHandler.postDelayed(new ScrollToTopRunnable(this), 300);
            }
            return;
        }
        // No bounds check here; this relies on currentIndex having been set from a valid page.
        WallpaperModel currentWallpaper = wallpaperList.get(currentIndex);
        Logger.logInfo("WallpaperManager : " + currentWallpaper.id + "::" + (int) currentWallpaper.unLock);
        Logger.logInfo("WallpaperSelect : index = " + currentIndex + " wallpapertype = " + (int) currentWallpaper.wallpaperType);
        Logger.logDebug("wallpaper pkgname = " + currentWallpaper.pkgName);
        switch (currentWallpaper.wallpaperType) {
            case 1:
                Logger.logInfo("WallpaperSelect : show dynamic ");
                dynamicPending = true;
                currentPath = currentWallpaper.task.localDir + File.separator + "lwp" + File.separator;
                // If the same page is reselected and the GL scene already shows its path, the
                // surface is revealed without reloading. Otherwise the GL view and spinner are
                // shown and the download task is started again.
                if (lastIndex == currentIndex && currentPath.equals(currentShowPath)) {
                    Logger.logInfo("WallpaperSelect : show dynamic 1");
                    showLevelView(currentWallpaper);
                    dynamicShowing = true;
                    setSurfaceVisible(true);
                } else {
                    Logger.logInfo("WallpaperSelect : show dynamic 2");
                    getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.VISIBLE);
                    currentWallpaper.task.start();
                }
                break;
            default:
                showLevelView(currentWallpaper);
                break;
        }
    }

    final void onSelectionCleared() {
    }

    final long getThreeDaysMillis() {
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000, which fits in an int, so the int product is
        // widened to long without overflow.
        return 3 * 24 * 60 * 60 * 1000;
    }

    /**
     * Receives reward ad events for slot 0 through a weak reference. An impression opens the
     * loading dialog and a close dismisses it. onAdStart is treated as the unlock: it swaps the
     * lock UI for the apply button and tells the manager. Errors are tracked with the error code
     * as the value.
     */
    private static class UnlockCallback implements AdCallback {
        private final WeakReference<ActMainActivity> activityRef;

        public UnlockCallback(ActMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAdLoadingChanged(boolean loading) {

        }

        @Override
        public void onAdComplete() {
        }

        @Override
        public void onAdClosed() {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                activityRef.get().dismissLoadingDialog();
            }
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdError(int error) {
            if (activityRef != null && activityRef.get() != null) {
                WallpaperModel w = activityRef.get().getCurrentWallpaper();
                EventTracker.trackEvent("LWP_MainPage", "Unlock_Click", w != null ? w.pkgName : "", error);
            }
        }

        @Override
        public void onAdImpression() {
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                activityRef.get().showLoadingDialog(activityRef.get());
            }
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdStart() {
            Logger.logInfo("unlockserver unlock success");
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().rewardAdContainer.setVisibility(View.GONE);
                activityRef.get().applyLayout.setVisibility(View.VISIBLE);
                activityRef.get().unlockButton.setVisibility(View.GONE);
                WallpaperModel model = activityRef.get().getCurrentWallpaper();
                if (model != null) {
                    if (activityRef.get().wallpaperManager != null) {
                        // Marking the first unlock makes the next apply click skip the
                        // interstitial; applyWallpaper clears the flag.
                        model.isFirstUnLock = true;//第一次unlock
                        activityRef.get().wallpaperManager.unlock(model);
                        EventTracker.trackEvent("LWP_MainPage", "Unlock_Click", model.pkgName, 1);
                    }
                }
            }
        }
    }


    public void showToast(CharSequence msg) {
        try {
            // Toasts are shown directly on the main thread and posted from any other thread;
            // failures are only printed.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            } else {
                runOnUiThread(new ToastRunnable(this, msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareWallpaperFile(String wallpaperName, WallpaperSetListener listener) {
        // If the image file is already on disk, it is set through the file provider authority, and
        // an exception falls back to decoding it and setting it asynchronously. If it is missing,
        // it is downloaded first and ImageDownloadCallback2 continues with the same path and
        // listener.
        String dstFileName = WallpaperUtils.getImagePath(wallpaperName);
        File file = new File(dstFileName);
        if (file.exists()) {
            try {
                WallpaperUtils.setWallpaper(this, dstFileName, "live.wallpaper.t910000812.fileprovider");
                return;
            } catch (Exception ignored) {
                WallpaperUtils.setWallpaperAsync(this, BitmapFactory.decodeFile(dstFileName), listener);
            }
        } else {
            ImageDownloader.download(BpApplication.getApplication(), wallpaperName, new ImageDownloadCallback2(this, dstFileName, listener));
        }
    }

    public void applyWallpaper(WallpaperModel model) {
        if (model == null) {
            return;
        }
        Log.i("setWallpaper  : ", model.guidePath + ":" + model.resPath);
        // Consumed here so that only the first apply after an unlock skips the interstitial.
        if (model.isFirstUnLock) {
            model.isFirstUnLock = false;
        }
        // A model with neither a guide path nor a resource path cannot be applied, and is dropped
        // before anything is tracked.
        if (TextUtils.isEmpty(model.guidePath) && TextUtils.isEmpty(model.resPath))
            return;
        EventTracker.trackEvent("LWP_MainPage", "Apply_Click", model.pkgName, currentIndex);
        lastWallpaperType = model.wallpaperType;
        if (lastWallpaperType == 1) {
            // A live wallpaper can be applied only once its download is ready and the surface is
            // showing; otherwise the user gets a loading toast.
            if (!model.hasReady() || surfaceContainer.getVisibility() != View.VISIBLE) {
                Toast.makeText(this, R.string.tip_wallpaper_loading, Toast.LENGTH_SHORT).show();
                return;
            }
            // Saved for onActivityResult, which stores pendingPath as the applied directory once
            // the picker reports success.
            pendingPath = currentPath;
            pendingDir = WallpaperUtils.getWallpaperServiceName(this);

            String pendingPkg = DownloadDatabase.getInstance(this).getResDir(false);
            // If the service is already running and the stored path matches, the wallpaper is
            // already applied. Success is reported at once instead of relaunching the picker.
            // pendingDir names the other service than the running one, so the running one is asked.
            if (WallpaperUtils.getCurrentWallpaperService(this) != null && TextUtils.equals(pendingPkg, pendingPath)) {
                onSetWallpaperSuccess();
            } else {
                WallpaperUtils.previewWallpaper((Context) this, currentPath, pendingDir);
            }
        } else {
            // With showAdOnApply, the success activity is started for request 100 and
            // onActivityResult finishes the flow. Otherwise the loading layout is shown and
            // SetWallpaperRunnable runs 100 ms later on a new Handler bound to this thread.
            if (showAdOnApply) {
                Intent intent = new Intent(this, ApplySuccessActivityForAd.class);
                intent.putExtra("img_url", model.guidePath);
                intent.putExtra("fromLauncher", fromLauncher);
                startActivityForResult(intent, 100);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new SetWallpaperRunnable(this, model), 100);
            }
        }
    }

}
