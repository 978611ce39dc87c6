/*
 * Shows the icons of one icon series in a five-column grid. When rewarded-video unlocking is
 * switched on and the series is still locked, a lock mask covers the grid and an ad can lift it.
 * onCreate reads the IconModel extra, loads the ad for locked series and builds the views. It then
 * either fills the grid from a valid cached directory (checkCache) or downloads the series zip,
 * which IconUnzipCallback receives. The flags unlocked, loadFailed, rewardLoaded and rewardPlayEnd
 * decide in onClick, updateLockState and unlockDiyResource whether the mask or the apply button is
 * shown.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.applist.IconPaths;
import com.bp.applist.IconUnlockStore;
import com.bp.applist.SettingsManager;
import com.bp.launcher.adapter.IconAdapter;
import com.bp.model.IconModel;
import com.bp.h.http.AsyncHttp;
import com.bp.util2.Cancellable;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.bp.util.PrefsUtils;
import com.bp.util.billing.BillingManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class IconsActivity extends LauncherBaseActivity implements View.OnClickListener {
    IconAdapter adapter;
    TextView applyButton;
    boolean rewardLoaded = false;
    /**
     * Set when unlock is pressed while unlocking is available, and logged by unlockDiyResource.
     */
    boolean unlockClicked = false;
    /**
     * Reset to false each time an ad load starts, and unlockDiyResource unlocks the series only
     * when it is true.
     */
    boolean rewardPlayEnd;
    RewardedVideoAd rewardedVideoAd;
    ProgressDialog loadingDialog2;
    /**
     * When true, pressing unlock reveals the apply button without playing an ad.
     */
    boolean loadFailed = false;
    IconModel iconModel;
    File iconsDir;
    private TextView title;
    /**
     * Passed to IconAdapter when the adapter is built, and loadIconFiles clears and refills this
     * same list instead of replacing it, so the adapter must be notified afterwards.
     */
    private List<File> iconFiles = new ArrayList<>();
    private RecyclerView iconsList;
    /**
     * Read once in onCreate from IconUnlockStore for the current series.
     */
    private boolean unlocked;
    ViewGroup lockMask;

    private void bindViews() {
        this.lockMask = (ViewGroup) findViewById(R.id.icon_unlock_mask);
        ((TextView) findViewById(R.id.tv_lock_2)).setText("Icon Pack");
        findViewById(R.id.btn_unlock).setOnClickListener(this);
        findViewById(R.id.btn_giv_up).setOnClickListener(this);
    }

    private void bindBackButton() {
        findViewById(R.id.icon_iv_back).setOnClickListener(new IconsBackClickListener(this));
    }

    private void initViews() {
        bindViews();
        this.title = (TextView) findViewById(R.id.icon_tv_title);
        this.title.setText(this.iconModel.title);
        this.iconsList = (RecyclerView) findViewById(R.id.rv_icons);
        // Five icons per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        this.adapter = new IconAdapter(this.iconFiles);
        this.iconsList.setAdapter(this.adapter);
        this.iconsList.setLayoutManager(gridLayoutManager);
        this.applyButton = (TextView) findViewById(R.id.bt_icon_apply);
        this.applyButton.setOnClickListener(new IconApplyListener(this));
    }

    private void loadRewardedAd() {
        // An ad is loaded only when unlocking is available and the user is not a member, and
        // rewardPlayEnd is reset so that an earlier completed view in this instance cannot count.
        if (isUnlockAvailable() && !BillingManager.isMember()) {
            this.rewardPlayEnd = false;
            this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            this.rewardedVideoAd.setRewardedVideoAdListener(new IconRewardedVideoListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            this.rewardedVideoAd.loadAd(getString(R.string.icon_reward_ad_id), builder.build());
        }
    }

    private void showLoadingDialog() {
        this.loadingDialog2 = ProgressDialog.show(this, "", getResources().getString(R.string.loading_video), true, true);
        this.loadingDialog2.setCanceledOnTouchOutside(false);
    }

    /**
     * The mask shows and the apply button hides only while unlocking is available and the user is
     * not a member, and in every other case the reverse holds.
     */
    final void updateLockState() {
        if (!isUnlockAvailable() || BillingManager.isMember()) {
            this.lockMask.setVisibility(8);
            this.applyButton.setVisibility(0);
            return;
        }
        this.lockMask.setVisibility(0);
        this.applyButton.setVisibility(8);
    }

    /**
     * True only when the rewarded video switch is on and the series is still locked, so with the
     * switch off every series counts as usable.
     */
    private boolean isUnlockAvailable() {
        boolean z = SettingsManager.getInstance().isRewardedVideoSwitch();
        return z && !this.unlocked;
    }

    /**
     * Synchronized so that calls run one at a time. A finished video records the series in
     * IconUnlockStore and opens the grid, and anything else shows a toast and closes the screen.
     */
    final synchronized void unlockDiyResource() {
        Logger.logDebug("RewardedVideo --> unlockDiyResource isPlayEnd=" + this.rewardPlayEnd + " isLoadFail=" + this.loadFailed + " isUnLockClicked=" + this.unlockClicked);
        if (this.rewardPlayEnd) {
            IconUnlockStore.getInstance().unlock(this.iconModel.getSeriesName());
            this.lockMask.setVisibility(8);
            this.applyButton.setVisibility(0);
        } else {
            showToastFor("Unlock failed!", 1);
            finishWithTransition();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_giv_up) {
            if (id == R.id.btn_unlock) {
                if (isUnlockAvailable()) {
                    this.unlockClicked = true;
                    // With loadFailed set, the grid opens without an ad.
                    if (this.loadFailed) {
                        this.lockMask.setVisibility(8);
                        this.applyButton.setVisibility(0);
                        return;
                    } else if (this.rewardLoaded && this.rewardedVideoAd != null && !BillingManager.isMember()) {
                        this.rewardedVideoAd.show();
                    } else {
                        // The ad is not ready yet, so a loading dialog is shown in its place.
                        showLoadingDialog();
                    }
                } else {
                    showToast("error: rewarded video 01");
                }
            }
        } else {
            finishWithTransition();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(1024);
        setContentView(R.layout.activity_icon_grid);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("iconModel")) {
            this.iconModel = (IconModel) extras.getParcelable("iconModel");
            IconModel iconModel2 = this.iconModel;
            if (iconModel2 != null) {
                // The icon directory is derived from the series name, and checkCache checks it for
                // a valid cached copy.
                this.iconsDir = new File(IconPaths.getIconsDir(iconModel2.getSeriesName()));
                Logger.logDebug("icons file path is " + this.iconsDir.getAbsolutePath());
                IconModel iconModel3 = this.iconModel;
                if (iconModel3 != null) {
                    this.unlocked = IconUnlockStore.getInstance().isUnlocked(iconModel3.getSeriesName());
                    // Only locked series load an ad, and unlocked ones go straight to the views.
                    if (!this.unlocked) {
                        loadRewardedAd();
                    }
                    initViews();
                    bindViews();
                    bindBackButton();
                    // checkCache returns true only after it has filled iconFiles from the
                    // directory, and otherwise the zip is downloaded from resourcePath.
                    if (!checkCache(this.iconsDir, this.iconModel.updateTime)) {
                        downloadIcons(this.iconModel.resourcePath);
                    } else {
                        updateLockState();
                    }
                } else {
                    finishWithTransition();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.resume(this);
        }
    }

    /**
     * Downloads to <dataPath>/<seriesName>.zip and gives that file to IconUnzipCallback, with the
     * loading indicator already showing.
     */
    private Cancellable downloadIcons(String str) {
        showLoading(getString(R.string.loading_icon));
        File file = new File(BpApplication.dataPath, this.iconModel.getSeriesName() + ".zip");
        return AsyncHttp.download(str, file, new IconUnzipCallback(this, file));
    }

    /**
     * Static entry point to loadIconFiles for callers that hold the activity.
     */
    static void access$4300(IconsActivity activity, File file) {
        activity.loadIconFiles(file);
    }

    /**
     * The cache is valid when the directory exists with entries and the time stored for the series
     * is 0 or equals updateTime. For example, with updateTime 7, a stored 0 or 7 loads the cached
     * files, while a stored 5 is stale.
     */
    private boolean checkCache(File file, long updateTime) {
        Logger.logDebug("icons check update time=" + this.iconModel.updateTime + "|seriesName" + this.iconModel.getSeriesName());
        // The || short-circuits, so file.list() is reached only when the directory exists.
        if (!file.exists() || file.list().length <= 0) {
            Logger.logError("icons file not exit finish path is " + file.getAbsolutePath());
            return false;
        }
        long cachedTime = PrefsUtils.getLong2(this, this.iconModel.getSeriesName(), 0L);
        if (cachedTime == 0 || cachedTime == updateTime) {
            Logger.logError("icons file is valid path is " + file.getAbsolutePath());
            loadIconFiles(file);
            this.adapter.notifyDataSetChanged();
            return true;
        }
        Logger.logError("icons file is invalid delete dir path is " + file.getAbsolutePath());
        Logger.logError("icons file is cache update time is" + cachedTime + "\n item update time is " + updateTime);
        // Stale files are deleted only when the network is up, yet false is returned either way,
        // so a download still starts while offline.
        if (NetworkUtils.isNetworkAvailable(this) && file.isDirectory()) {
            // Only plain files are removed before the directory itself, because File.delete
            // removes a directory only once it is empty.
            for (File file2 : file.listFiles()) {
                if (file2 != null && file2.isFile()) {
                    file2.delete();
                }
            }
            file.delete();
        }
        return false;
    }

    /**
     * Keeps names that end in .png and contain none of "file", "bg" or "svg". For example,
     * icon_mail.png is kept and bg_main.png is dropped. If listFiles returns null, the loop
     * throws, and the catch leaves iconFiles empty because it was already cleared.
     */
    void loadIconFiles(File file) {
        File[] listFiles = file.listFiles();
        this.iconFiles.clear();
        try {
            for (File file2 : listFiles) {
                if (!file2.getName().endsWith(".png") || file2.getName().contains("file") || file2.getName().contains("bg") || file2.getName().contains("svg")) {
                    Logger.logWarning("drop icon : " + file2.getAbsolutePath());
                } else {
                    this.iconFiles.add(file2);
                    Logger.logInfo("icon path :" + file2.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
