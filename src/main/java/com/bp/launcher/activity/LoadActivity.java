/*
 * Splash screen that prepares the launcher and then opens HomeActivity. onCreate starts an
 * interstitial load and reads deep-link extras. It then runs a fixed chain: loadWallpaper (skipped
 * when the intent says a wallpaper exists), then loadIcons, then loadDesktop, each updating the
 * loading text. loadDesktop either waits 3 s when the home store is ready or triggers an app
 * reload with a callback. Closing the ad calls openHomeActivity, which forwards the saved extras
 * and finishes this screen.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.ads.AdLoader;
import com.bp.desktop.env.AppEnvironment;
import com.bp.applist.AppManager;
import com.bp.applist.BitmapLoader;
import com.bp.applist.DesktopLayouts;
import com.bp.applist.IconUnlockStore;
import com.bp.applist.ItemStore;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

import live.wallpaper.t910000812.R;

public class LoadActivity extends LauncherBaseActivity {
    ImageView backgroundView;
    TextView loadingText;

    public ItemStore appConfig;

    /**
     * 加载广告
     */
    InterstitialAd interstitialAd;
    /**
     * The returned ad is kept in interstitialAd; its LoadAdListener is what calls openHomeActivity
     * once the ad is closed.
     */
    private void loadInterstitialAd() {
        interstitialAd = AdLoader.loadInterstitial(this, getString(R.string.Interstitial_load_to_launcher), new LoadAdListener(this));
    }

    /**
     * Holds the activity only through a WeakReference, so a late ad callback does not keep a
     * destroyed screen in memory. Every callback except onAdClosed just logs or defers to the
     * superclass.
     */
    private static class LoadAdListener extends AdListener {

        private final WeakReference<Activity> activityRef;

        public LoadAdListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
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
            // When the activity has already been collected the close is ignored; otherwise a
            // LoadActivity moves on to the home screen.
            if (activityRef != null && activityRef.get() != null) {
                if (activityRef.get() instanceof LoadActivity) {
                    ((LoadActivity) activityRef.get()).openHomeActivity();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Logger.logInfo("ads --> onAdFailedToLoad：" + i);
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

    /**
     * Deep-link values copied from the starting intent in onCreate and passed on unchanged; each
     * stays 0 or null when its extra is missing.
     */
    private int notifyClickType;
    private int iconId;
    private String wallpaperPkgName;
    /**
     * Extras are written under the same keys onCreate reads them from. finish() removes this
     * screen from the back stack, and the fade pair replaces the default transition.
     */
    final void openHomeActivity() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra("notify_click_type", notifyClickType);
        intent.putExtra("iconId", iconId);
        intent.putExtra("wallppaperPkgName", wallpaperPkgName);
        startActivity(intent);
        finish();
        overridePendingTransition(org.cocos2dx.lib.R.anim.fade_in, org.cocos2dx.lib.R.anim.fade_out);
    }

    /**
     * Shows the icons message, loads the default desktop icons, then continues to loadDesktop on
     * the same thread.
     */
    private void loadIcons() {
        showLoadingText(getString(R.string.loading_icons));
        DesktopLayouts.loadDefaultIcons(this);
        loadDesktop();
    }

    /**
     * Sets the bundled default_wallpaper.jpg asset as the wallpaper, then continues with
     * loadIcons.
     */
    private void loadWallpaper() {
        showLoadingText(getString(R.string.loading_wallpaper));
        ObjectUtil.setWallpaper(getContext(), BitmapLoader.loadAssetBitmap(getContext(), "default_wallpaper.jpg"));
        loadIcons();
    }

    /**
     * Last step of the chain. If the home store is already loaded, LoadFinishRunnable runs after
     * 3000 ms. Otherwise a LoadCallback is registered before reloadApps(101) starts, so it is
     * already listening when the reload reports. Exceptions are logged and the chain stops there.
     */
    private void loadDesktop() {
        try {
            showLoadingText(getString(R.string.loading_desktop));
            if (AppEnvironment.getHomeStore().loaded) {
                backgroundView.postDelayed(new LoadFinishRunnable(this), 3000);
            } else {
                AppManager.getInstance(this).addCallback(new LoadCallback(this));
                AppManager.getInstance(this).reloadApps(101);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    //==============================================================================================
    // UI methods start
    //==============================================================================================
    private void showLoadingText(String msg) {
        // runOnUiThread lets the loading steps call this from any thread; calls made before
        // loadingText is found are dropped.
        if (loadingText != null) {
            runOnUiThread(new LoadMessageRunnable(this, msg));
        }
    }
    //==============================================================================================
    // UI methods end
    //==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set full screen mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        loadInterstitialAd();

        IconUnlockStore.getInstance().loadUnlocks();

        loadingText = findViewById(R.id.loading_content);
        backgroundView = findViewById(R.id.loading_bg);

        appConfig = AppEnvironment.getWidgetStore();

        // display background image
        ImageLoadUtils.loadImageWithContext(getContext(), backgroundView, "file:///android_asset/wheel.gif");

        //set link data
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if (bundle.containsKey("notify_click_type")) {
                this.notifyClickType = bundle.getInt("notify_click_type");
            }
            if (bundle.containsKey("iconId")) {
                this.iconId = bundle.getInt("iconId");
            }
            if (bundle.containsKey("wallppaperPkgName")) {
                this.wallpaperPkgName = bundle.getString("wallppaperPkgName");
            }
        }

        // Example: hasWallpaper=true goes straight to loadIcons. False, a missing key or no extras
        // at all set the default wallpaper first, then load icons and the desktop.
        if (bundle != null && bundle.containsKey("hasWallpaper")) {
            if (bundle.getBoolean("hasWallpaper")) {
                loadIcons();
            } else {
                loadWallpaper();
            }
        } else {
            loadWallpaper();
        }
    }

}
