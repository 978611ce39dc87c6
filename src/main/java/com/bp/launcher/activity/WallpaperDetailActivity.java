/*
 * Shows a live wallpaper preview in a Cocos2d-x surface and lets the user apply it. Creation reads
 * the WallpaperModel from the intent and resolves resourceDir. It then either reloads the scene
 * from files already on disk or downloads and unpacks the archive through
 * WallpaperDownloadCallback. When the engine finishes replacing the scene, onReplaceEnd reveals
 * the apply button. The unlock button starts a rewarded video whose listener feeds
 * refreshUnlockState. Applying starts the wallpaper preview, and its result records the wallpaper
 * and then shows the interstitial loaded at startup or closes the activity.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bp.BpApplication;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.applist.IconPaths;
import com.bp.applist.SettingsManager;
import com.bp.download.db.DownloadDatabase;
import com.welrovan.widget.LoadingPopup;
import com.bp.model.WallpaperModel;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.WallpaperUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;

import live.wallpaper.t910000812.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class WallpaperDetailActivity extends CustomCocos2dxLayerActivity implements View.OnClickListener, OnReplaceSenceListener {

    static {
        // Runs when the class is first loaded, before any instance exists, so the native engine
        // library is in place for the Cocos2d-x activity.
        System.loadLibrary("cocos2dcpp");
    }

    private WallpaperModel wallpaperModel;
    /**
     * Directory the wallpaper archive unpacks into; "lwp" or "lwp/" is appended to it when
     * loading, applying and recording the wallpaper.
     */
    String resourceDir;
    /**
     * Set once the unlock is granted; showRewardedAd resets it, and refreshUnlockState checks it
     * so each attempt unlocks at most once.
     */
    private boolean unlocked = false;
    LoadingPopup previewController;
    private RelativeLayout adView;
    private ProgressBar progressBar;
    private TextView progressText;
    TextView applyButton;
    /**
     * True from the Apply click until the preview result comes back.
     */
    private boolean applyPending;
    private String appliedPath;
    RelativeLayout adPage;
    private boolean engineReady = false;
    ViewGroup lockOverlay;
    /**
     * Set when the rewarded video plays to the end; this is one of the two ways refreshUnlockState
     * grants the unlock.
     */
    boolean rewardEarned;
    long adStartTime;
    int unlockCount = 0;
    /**
     * Total length reported by the download, used to turn progress into a percentage; 0 until it
     * is known.
     */
    int loadProgressMax = 0;
    private boolean wallpaperApplied = false;
    RewardedVideoAd rewardedVideoAd;
    private FrameLayout adContainer;
    /**
     * Created when the activity is constructed on the main thread, so tasks posted to it run on
     * the UI thread.
     */
    Handler mHandler = new Handler();
    private InterstitialAd interstitialAd;
    /**
     * Set by WallpaperInterstitialListener; onActivityResult uses these to choose between showing
     * the ad and closing directly.
     */
    boolean interstitialLoaded;
    boolean interstitialFailed;
    ProgressDialog loadingDialog;
    private boolean nativeAdEnabled = false;
    private boolean adLoadFailed;
    private boolean adShown = false;

    @Override
    public void onReplaceStart() {

    }

    /**
     * Posts a ProgressAnimator built for this activity to run on the UI thread after 20 ms.
     */
    final void scheduleDelayedReveal() {
        ProgressAnimator animator = new ProgressAnimator(this);
        mHandler.postDelayed(animator, 20);
    }

    /**
     * Loading starts during creation so the ad may be ready when the preview result arrives; any
     * exception here is only logged.
     */
    private void initInterstitialAd() {
        Logger.logDebug("init splash inter ad ！");
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_apply_id));
            interstitialAd.setAdListener(new WallpaperInterstitialListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
            Logger.logDebug("init wallpaper inter ad --> end ！");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Resets the unlock state for a fresh attempt, shows a cancelable loading dialog and requests
     * a rewarded video whose listener dismisses that dialog.
     */
    private void showRewardedAd() {
        rewardEarned = false;
        adStartTime = 0;
        unlocked = false;
        final ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading_video), true, true);
        dialog.setCanceledOnTouchOutside(false);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new UnlockRewardListener(this, dialog));
        AdRequest.Builder builder = new AdRequest.Builder();
        rewardedVideoAd.loadAd(getString(R.string.wallpaper_reward_ad_id), builder.build());
    }

    private void readScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Asks the native engine to load the scene from resourceDir + "lwp/", with this activity as
     * the replace listener; e.g. a resourceDir of "/x/theme_preview/" gives
     * "/x/theme_preview/lwp/". Does nothing before resourceDir is set.
     */
    final void reloadWallpaperScene() {
        if (resourceDir != null) {
            NativeCallbackCenter.onReloadSceneByResDir(this, resourceDir + "lwp/", true, this);
        }
    }

    /**
     * Decides the unlock when the video completes or closes. Whole seconds since adStartTime are
     * compared with getUnlockDurationSeconds(), which is 6: closing after 4 s without completion
     * shows the failure toast, while completion or at least 6 s hides the overlay and shows Apply.
     * Once unlocked, later calls do nothing, so completion followed by close unlocks only once.
     */
    final synchronized void refreshUnlockState() {
        int elapsedSeconds = (int) (System.currentTimeMillis() - adStartTime) / 1000;
        if (!unlocked) {
            if (!rewardEarned && elapsedSeconds < getUnlockDurationSeconds()) {
                showToast(getString(R.string.unlock_failed), Toast.LENGTH_LONG);
            } else {
                lockOverlay.setVisibility(View.GONE);
                unlocked = true;
                applyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The progress widgets must be bound before updateLoadingProgress(0), which calls methods on
     * them; back and apply clicks are routed to onClick.
     */
    protected void initViews() {
        adPage = this.findViewById(R.id.rl_ad_page);
        adView = this.findViewById(R.id.rl_ad_view);
        adContainer = this.findViewById(R.id.frame_ad_container);
        progressText = this.findViewById(R.id.tv_progress);
        progressBar = this.findViewById(com.mopub.mobileads.R.id.progress);
        updateLoadingProgress(0);
        View backView = this.findViewById(R.id.iv_detail_back);
        backView.setOnClickListener(this);
        applyButton = this.findViewById(R.id.bt_detail_apply);
        applyButton.setOnClickListener(this);
    }

    /**
     * Request code 10 is the wallpaper preview started from the Apply button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("WallpaperSet:requestCode = " + requestCode + "  resultCode = " + resultCode);
        if (requestCode == 10) {
            applyPending = false;
            // A RESULT_OK result counts as success, and on one device manufacturer any result does
            // too; success records the resource directory with the download database and in
            // settings.
            if (resultCode == Activity.RESULT_OK || (Build.MANUFACTURER.equalsIgnoreCase("vivo") && requestCode == 10)) {
                wallpaperApplied = true;
                DownloadDatabase.getInstance(this).setResDir(false, resourceDir + "lwp");
                SettingsManager.getInstance().setWallpaperPath(resourceDir);
                ObjectUtil.showBottomToast(getApplicationContext(), R.string.hint_set_wallpaper_success);
            } else {
                ObjectUtil.showBottomToast(getApplicationContext(), R.string.hint_set_wallpaper_failure);
            }
            // A ready interstitial is shown, and its listener closes the activity when it is
            // dismissed; if loading failed or has not finished, the activity closes here instead.
            if (interstitialLoaded) {
                interstitialAd.show();
            }
            if (interstitialFailed || interstitialAd.isLoading()) {
                closeActivity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                closeActivity();
                break;
            case R.id.bt_detail_apply:
                EventTracker.trackEvent("L_Theme_Center", "Wallpaper_Apply", wallpaperModel.pkgName, 0);
                // Marks the apply as in progress and keeps the wallpaper service name before
                // launching the preview of the unpacked "lwp" directory.
                applyPending = true;
                appliedPath = WallpaperUtils.getWallpaperServiceName(this);
                WallpaperUtils.previewWallpaper(this, resourceDir + "lwp", appliedPath);
                break;
            case R.id.btn_unlock:
                showRewardedAd();
                break;
            case R.id.btn_giv_up:
                closeActivity();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad if one was created, then ends the Cocos2d-x engine.
        super.onDestroy();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        Cocos2dxHelper.end();
        if (wallpaperApplied) {
        }
    }

    @Override
    public void onEngineInitialized() {
        engineReady = true;
    }

    @Override
    protected void onFinishedCreateView(Bundle b) {
        super.onFinishedCreateView(b);
        Log.i("wallpaperset", Build.MANUFACTURER);
        // Registered before any scene load so that native callbacks reach this activity.
        NativeCallbackCenter.setListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        // Without a wallpapermodel extra, or with a null model, setup stops here and no views, ads
        // or downloads are set up.
        if (bundle == null || !bundle.containsKey("wallpapermodel")) {
            return;
        }
        wallpaperModel = bundle.getParcelable("wallpapermodel");
        if (null == wallpaperModel) {
            return;
        }
        nativeAdEnabled = SettingsManager.getInstance().isLoadNativeAdWallpaper();
        initViews();
        initInterstitialAd();
        // resourceDir has to be set before the scene reload or download below, since both read it.
        resourceDir = IconPaths.getThemePreviewDir(wallpaperModel.resPath);
        previewController = new LoadingPopup(this, this.findViewById(R.id.detail_pre_root), wallpaperModel.pkgName);
        readScreenMetrics();
        // With native ads enabled, only the loading dialog is shown here; the scene is neither
        // loaded nor downloaded in this method.
        if (nativeAdEnabled) {
            Logger.logInfo("load native ad");
            showLoading("Loading...");
        } else {
            Logger.logInfo("download wallpaper");
            if (null != adPage) {
                adPage.setVisibility(View.GONE);
            }
            if (hasThemeFiles(wallpaperModel.resPath)) {
                reloadWallpaperScene();
            } else {
                downloadWallpaper(wallpaperModel, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    @Override
    public void onReplaceEnd() {
        // Posted to the UI thread so the view changes happen there, whichever thread delivers the
        // engine callback.
        runOnUiThread(new ShowApplyButtonTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!ObjectUtil.isDefaultLauncher(this)) {
            if (applyPending) {

            }
        }
    }

    /**
     * The back button, give-up button, interstitial close and apply result all close through here,
     * so each gets the same exit animation.
     */
    public void closeActivity() {
        finish();
        this.overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    //主题文件是否已经存在，如果存在直接加载主题，不进行下载
    private boolean hasThemeFiles(String resPath) {
        // Example: with dataPath "/d" and hash "h", the check is "/d/h/theme_preview/lwp/lwp.xml";
        // only that one file is tested, not the whole tree.
        String targetPath = BpApplication.dataPath + "/" + BpApplication.cacheStore.hashKey(resPath) + "/theme_preview/lwp/lwp.xml";
        return new File(targetPath).exists();
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return com.mopub.mobileads.R.id.surface_view;
    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Posts a ProgressDialogRunnable carrying the message to the UI thread, so this can be called
     * from any thread.
     */
    public void showLoading(String message) {
        this.runOnUiThread(new ProgressDialogRunnable(this, message));
    }


    @Override
    public void onReplaceEnd(String s) {
        Log.i("cocos 64 ", "path = " + s);

    }

    /**
     * Sets the bar to the given value and the label to the formatted resource string plus "%";
     * e.g. 25 formats the template with 25 and then appends "%".
     */
    final void updateLoadingProgress(int progress) {
        progressBar.setProgress(progress);
        String progressStr = String.format(getResources().getString(R.string.splash_progress_text), progress) + "%";
        progressText.setText(progressStr);
    }

    //下载主题
    private void downloadWallpaper(WallpaperModel wp, boolean showInterstitial) {
        if (null == wp) {
            return;
        }
        // The cache store reports length, progress and the archive stream through this callback;
        // showInterstitial false sends progress to the preview popup, and true sends it to the
        // progress bar.
        WallpaperDownloadCallback callback = new WallpaperDownloadCallback(this, showInterstitial);
        BpApplication.cacheStore.load(wp.resPath, callback);
    }

    private void showToast(CharSequence msg, int duration) {
        // Compares threads directly, so a call on the main thread shows the toast at once and any
        // other thread posts a ShowToastTask.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(this, msg, duration).show();
        } else {
            runOnUiThread(new ShowToastTask(this, msg, duration));
        }
    }

    /**
     * Seconds the video must run to unlock the wallpaper when it is closed before completion.
     */
    private int getUnlockDurationSeconds() {
        return 6;
    }
}
