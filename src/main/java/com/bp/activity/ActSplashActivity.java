/*
 * Runs a splash screen that plays an optional Lottie animation, prepares app state and logs launch
 * events, then either shows an interstitial ad or moves straight on. onCreate reads the push type
 * from the launch intent and records whether this is a first start. It also reloads apps when
 * needed, installs the bundled icon pack when none is set, subscribes to a Firebase topic named
 * after the package, and starts loading the ad. A SplashCountdownRunnable is posted on the shared
 * handler one second out; onPause cancels it and onResume reposts it. tryShowAd and the ad's close
 * callback both end in openNextScreen, which picks the next activity and finishes the splash.
 */
package com.bp.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.common.act.BaseActivity;
import com.bp.util2.AppContext;
import com.bp.applist.AppManager;
import com.bp.applist.IconPaths;
import com.bp.applist.SettingsManager;
import com.bp.desktop.env.AppEnvironment;
import com.bp.launcher.activity.HomeActivity;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.PrefsUtils;
import com.bp.util.ZipUtils;
import com.bp.util.billing.BillingManager;
import com.bp.util.push.PushNotifier;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import live.wallpaper.t910000812.R;

public class ActSplashActivity extends BaseActivity {
    private LottieAnimationView animationView;
    /**
     * Created in playSplashAnimation, so it exists before onCreate posts it. The same instance is
     * removed in onPause, tryShowAd and onDestroy, and reposted in onResume.
     */
    Runnable delayedRunnable;
    private boolean firstLaunch;
    private InterstitialAd interstitialAd;
    Button loadingButton;
    private int notificationType;
    private int notifyId;
    private int retryCount;
    /**
     * Starts true, then onCreate overwrites it with the sp_key_ad_show preference, which defaults
     * to true.
     */
    private boolean showAd;
    /**
     * Starts at 15; onResume reposts the countdown only while this is at least 1.
     */
    int countdown;
    /**
     * Set true at the end of onCreate and false in onPause. onResume acts only when it is false,
     * so the onResume that follows onCreate doesn't post a second copy of the runnable already
     * pending.
     */
    private boolean resumed;

    /**
     * Holds the activity weakly so a pending ad callback doesn't keep a finished splash alive.
     * Only onAdClosed acts, by opening the next screen; the other events just log or call the base
     * class.
     */
    private static class SplashAdListener extends AdListener {
        private final WeakReference<Activity> activityRef;

        public SplashAdListener(Activity theActivity) {
            activityRef = new WeakReference<Activity>(theActivity);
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
            WeakReference<Activity> weakReference = activityRef;
            // If the activity has been collected or isn't a splash activity, closing the ad does
            // nothing.
            if (!(weakReference == null || weakReference.get() == null)) {
                if (activityRef.get() instanceof ActSplashActivity) {
                    ((ActSplashActivity) activityRef.get()).openNextScreen();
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

    public ActSplashActivity() {
        this.countdown = 15;
        this.showAd = true;
        this.notifyId = -1;
        this.retryCount = 0;
    }

    private boolean isAdEnabled() {
        return PrefsUtils.getBoolean2(this, "sp_key_ad_show", true);
    }

    private void processIntent() {
        Intent getIntent = getIntent();
        this.notificationType = PushNotifier.getPushType(getIntent);
    }

    /**
     * Cancels the pending countdown first so it can't fire again. The ad is shown only when ads
     * are enabled, an ad object exists and has loaded, and the user isn't a member. In that case
     * the next screen opens later from SplashAdListener.onAdClosed; otherwise it opens at once.
     */
    final void tryShowAd() {
        try {
            this.handler.removeCallbacks(this.delayedRunnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (this.showAd && this.interstitialAd != null && this.interstitialAd.isLoaded() && !BillingManager.isMember()) {
            this.interstitialAd.show();
        } else {
            openNextScreen();
        }
    }

    /**
     * Reloads apps with code 101 only when the home store hasn't loaded yet, then installs the
     * default icon pack if none is set.
     */
    private void initPush() {
        if (!AppEnvironment.getHomeStore().loaded) {
            AppManager.getInstance(this).reloadApps(101);
        }
        downloadDefaultIcon(this);
    }

    /**
     * The countdown runnable is created even when the animation asset is missing, so onCreate
     * always has one to post. The animation is set up only if splash_anim.json exists in assets.
     * It loops without end and takes images from the images folder. Any setup exception is
     * printed, and the splash carries on without it.
     */
    private void playSplashAnimation() {
        if (delayedRunnable == null)
            delayedRunnable = new SplashCountdownRunnable(this);
        if (ObjectUtil.isAssetExists(this, "splash_anim.json")) {
            try {
                animationView = (LottieAnimationView) findViewById(R.id.animation_view);
                animationView.setAnimation("splash_anim.json");
                animationView.setImageAssetsFolder("images");
                animationView.setProgress(0.0f);
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.addAnimatorListener(new SplashAnimListener(this));
                animationView.setFailureListener(new SplashAnimFailureListener(this));
                animationView.addAnimatorUpdateListener(new SplashAnimProgressListener(this));
                animationView.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadAd() {
        // Members get null from AdLoader, which keeps tryShowAd on the direct path to the next
        // screen.
        this.interstitialAd = AdLoader.loadInterstitial(AppContext.getContext(), getString(R.string.Interstitial_ad_splash_id), new SplashAdListener(this));
    }

    /**
     * Passes the push type and content on in a bundle. A first launch or a chosen wallpaper leads
     * to ActMainActivity, otherwise HomeActivity; for example, a later launch with no wallpaper
     * chosen goes to HomeActivity. The splash finishes either way.
     */
    private void openNextScreen() {
        String str = "FirebaseMessage";
        StringBuilder sb = new StringBuilder();
        sb.append("appFirstLaunch = ");
        sb.append(this.firstLaunch);
        sb.append(", wallpaper choice = ");
        sb.append(SettingsManager.getInstance().isWallpaperChosen());
        Log.d(str, sb.toString());
        Bundle bundle = new Bundle();
        bundle.putString("type", this.notificationType + "");
        bundle.putString("content", PushNotifier.getPushContent(getIntent()));
        if (this.firstLaunch || SettingsManager.getInstance().isWallpaperChosen()) {
            startActivityWithBundle(ActMainActivity.class, bundle);
        } else {
            startActivityWithBundle(HomeActivity.class, bundle);
        }
        finish();
    }

    protected void initViews() {
        loadingButton = (Button) findViewById(R.id.btn_loading);
        loadingButton.setOnClickListener(new LoadingButtonClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        processIntent();
        Logger.logDebug("ActSplashActivity process extra");
        this.firstLaunch = AppEnvironment.getAppSettings().isFirstStart();
        setContentView(R.layout.w_activity_splash);
        playSplashAnimation();
        initPush();
        Logger.logDebug("ActSplashActivity initAppLoader");
        subscribeTopic(getPackageName());
        initViews();
        Logger.logDebug("ActSplashActivity initView");
        // First_start defaults to true. On the first run this branch stores a
        // millisecond-precision timestamp, clears the flag and logs a first-open event. Storage
        // use is reported only above 0.7, so a ratio of 0.8 is sent as "0.8". Later runs log a
        // plain open event.
        if (PrefsUtils.getBoolean2(this, "First_start", true)) {
            long currentTimeMillis = System.currentTimeMillis();
            Date date = new Date(currentTimeMillis);
            PrefsUtils.putString2(this, "First_start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(date));
            PrefsUtils.putBoolean2(this, "First_start", false);
            EventTracker.trackEvent("LWP_Splash", "Splash_First_Open", null, 0L);
            float storageRatio = ObjectUtil.getStorageUsedRatio(this);
            if (storageRatio > 0.7f) {
                EventTracker.trackEvent("monitor", "storage_size", String.valueOf(storageRatio), 0L);
            }
        } else {
            EventTracker.trackEvent("LWP_Splash", "Splash_Open", null, 0L);
        }
        Logger.logDebug("ActSplashActivity GAUtils.action");
        this.showAd = isAdEnabled();
        resumed = true;
        // showAd and resumed are set before the first countdown step is posted, one second out.
        handler.postDelayed(delayedRunnable, 1000);
        // If initialization throws, loadAd is skipped and interstitialAd stays null, so tryShowAd
        // goes straight to the next screen.
        try {
            Logger.logDebug("ActSplashActivity MobileAds.initialize");
            MobileAds.initialize(getContext(), getString(R.string.app_id));
            Logger.logDebug("ActSplashActivity loadInterstitialAd start");
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the ad and stops and detaches the animation. It also removes the pending countdown
        // so the runnable can't fire after destruction.
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.removeAllAnimatorListeners();
            animationView.removeAllUpdateListeners();
            animationView.setImageDrawable(null);
            animationView = null;
        }
        handler.removeCallbacks(this.delayedRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // The animation is paused only when both handler and runnable exist and it is currently
        // running.
        if (!(handler == null || delayedRunnable == null)) {
            handler.removeCallbacks(delayedRunnable);
            LottieAnimationView lottieAnimationView = animationView;
            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                animationView.pauseAnimation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a real pause, the countdown and animation restart as long as at least one step of
        // the countdown remains.
        if (!resumed && countdown >= 1) {
            handler.postDelayed(delayedRunnable, 1000);
            LottieAnimationView lottieAnimationView = animationView;
            if (lottieAnimationView != null) {
                lottieAnimationView.resumeAnimation();
            }
        }
    }

    private void subscribeTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeListener(this, topic));
    }

    /**
     * Runs only when no icon style pack is stored. The pack name is default_icon_type and
     * default_icon_id joined by "_". The bundled default_icon.zip is copied under the app data
     * path as that name plus ".zip" and unpacked into the pack's icons directory. It is set as the
     * icon series only if unzipping reports success, then the copy is deleted. An IOException is
     * printed and leaves the setting unchanged.
     */
    public static void downloadDefaultIcon(Context context) {
        String t = SettingsManager.getInstance().getIconStylePack();
        if (TextUtils.isEmpty(t)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(context.getResources().getString(R.string.default_icon_type));
            stringBuilder.append("_");
            stringBuilder.append(context.getResources().getString(R.string.default_icon_id));
            String stringBuilder2 = stringBuilder.toString();
            File file = new File(BpApplication.dataPath, stringBuilder2 + ".zip");
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("Load icon path");
            stringBuilder3.append(file.getAbsolutePath());
            Logger.logInfo(stringBuilder3.toString());
            File file2 = new File(IconPaths.getIconsDir(stringBuilder2));
            try {
                ObjectUtil.saveStreamToFile(context.getAssets().open("default_icon.zip"), file.getAbsolutePath());
                if (ZipUtils.unzip(file.getAbsolutePath(), file2.getAbsolutePath() + File.separator)) {
                    SettingsManager.getInstance().setIconSeries(stringBuilder2);
                }
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
