/*
 * Lucky-box spin screen. Tapping Go or play-again calls startSpin, which requests a reward through
 * RecommendRequest and rotates the wheel with a random animation carrying a
 * LuckyBoxAnimationListener. showResult then shows either an interstitial or the reward panel.
 * Applying the reward routes on rewardModel.type to another screen, the store or a URL, logs a
 * tracking event and closes this screen. dataReady gates reward requests and is reset when a
 * reward is displayed.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bp.activity.ActMainActivity;
import com.bp.model.IconModel;
import com.bp.model.PullDownModel;
import com.bp.request.RecommendRequest;
import com.bp.util.EventTracker;
import com.bp.util.ImageLoadUtils;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.billing.BillingManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import live.wallpaper.t910000812.R;

public class LuckyBoxActivity extends LauncherBaseActivity implements View.OnClickListener {

    ImageView rotateImage;

    boolean isSpinning = false;

    private ImageView rewardImage;

    private View resultView;

    /**
     * Gates loadRewardData. It starts true, so the request in onCreate is sent, and showResult
     * sets it back to true after a reward is displayed.
     */
    boolean dataReady = true;

    ImageView goButton;

    private InterstitialAd interstitialAd;

    /**
     * One of the conditions showResult needs, alongside a loaded ad, before it shows the
     * interstitial.
     */
    boolean canShowAd = false;

    /**
     * Reward shown in the result panel and used by the apply button; showResult treats null as no
     * reward.
     */
    PullDownModel rewardModel;

    /**
     * Spins for 2000 to 4999 ms through angle*60 degrees, with angle in 60..119, so 3600 to 7140
     * degrees about the image centre (type 1 with 0.5 is relative-to-self). Example: angle 75
     * gives 4500 degrees, or 12.5 turns, and fillAfter keeps the wheel at that final half-turn
     * offset.
     */
    private Animation createSpinAnimation() {
        Random random = new Random();
        int time = random.nextInt(3000) + 2000;
        int angle = random.nextInt(60) + 60;
        RotateAnimation animHandle = new RotateAnimation(0.0F, angle * 60.0F, 1, 0.5F, 1, 0.5F);
        animHandle.setInterpolator(new AccelerateDecelerateInterpolator());
        animHandle.setDuration(time);
        animHandle.setFillAfter(true);
        animHandle.setAnimationListener(new LuckyBoxAnimationListener(this));
        return animHandle;
    }

    /**
     * Asks for a reward (subject to dataReady) and disables Go so it cannot be tapped again while
     * the wheel turns.
     */
    private void startSpin() {
        if(!isSpinning) {
            loadRewardData();
            goButton.setEnabled(false);
            Animation animation = createSpinAnimation();
            if (rewardImage != null) {
                rotateImage.startAnimation(animation);
            }
        }
    }


    /**
     * Binds the result panel and reward image and routes the again, apply and close buttons to
     * onClick; Go is bound separately in onCreate.
     */
    private void bindViews() {
        resultView = findViewById(R.id.lucky_box_result);
        rewardImage = findViewById(R.id.iv_reward);
        findViewById(R.id.reward_again).setOnClickListener(this);
        findViewById(R.id.reward_apply).setOnClickListener(this);
        findViewById(R.id.iv_lucky_box_close).setOnClickListener(this);
    }

    /**
     * Skips the request while dataReady is false; otherwise the response goes to a
     * LuckyBoxResponseHandler holding this activity.
     */
    private void loadRewardData() {
        Logger.logDebug("luckybox --> loadData(): " + dataReady);
        if(!dataReady) {
            return;
        }
        new RecommendRequest().load(new LuckyBoxResponseHandler(this));
    }

    /**
     * Members never get an ad, which leaves interstitialAd null. Any error while building or
     * loading is logged and the screen continues without an ad.
     */
    final void loadInterstitial() {
        if (BillingManager.isMember()) {
            return;
        }
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Interstitial_ad_luckybox_id));
            interstitialAd.setAdListener(new LuckyBoxAdListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    //==============================================================================================
    // UI Methods Start
    //==============================================================================================
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lucky_box_close:
                resultView.setVisibility(View.GONE);
                break;
            case R.id.reward_apply:
                // installInfo becomes the tracking label: a package name, the resource id as text,
                // or a URL, depending on type. An unknown type keeps the empty label but is still
                // tracked and still closes the screen.
                String installInfo = "";
                switch (rewardModel.type) {
                    case 0:
                    case 1:
                        installInfo = this.rewardModel.pkgName;
                        Bundle bundle = new Bundle();
                        bundle.putString("param_name", this.rewardModel.pkgName);
                        bundle.putBoolean("fromLauncher", true);
                        startActivityWithBundle(ActMainActivity.class, bundle);
                        break;
                    case 2:
                        installInfo = this.rewardModel.resourceId + "";
                        IconModel iconModel = new IconModel();
                        // The reward's fields are repackaged as an IconModel so IconsActivity
                        // receives them as one Parcelable.
                        iconModel.resourcePath = this.rewardModel.url;
                        iconModel.iconId = this.rewardModel.resourceId;
                        iconModel.typeName = this.rewardModel.desc;
                        iconModel.title = this.rewardModel.title;
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("iconModel", iconModel);
                        startActivityWithBundle(IconsActivity.class, bundle2);
                        break;
                    case 3:
                        installInfo = this.rewardModel.pkgName;
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("index", 3);
                        startActivityWithBundle(ThemeListActivity.class, bundle1);
                        break;
                    case 4:
                        installInfo = this.rewardModel.pkgName;
                        ObjectUtil.openStoreWithReferrer(this, installInfo, "lwp_launcher_luckbox");
                        break;
                    case 5:
                        installInfo = this.rewardModel.url;
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("url", installInfo);
                        startActivityWithBundle(GameActivity.class, bundle3);
                        break;
                    case 6:
                        installInfo = this.rewardModel.url;
                        ObjectUtil.openUrl(this, installInfo);
                        break;
                    default:
                        break;
                }

                EventTracker.trackEvent("L_Lucky_Box", "Install_Click", installInfo, rewardModel.type);

                finishWithTransition();
                break;
            case R.id.reward_again:
                // Hides the previous result before spinning again.
                resultView.setVisibility(View.GONE);
                EventTracker.trackEvent("L_Lucky_Box", "Play_Again_Click", null, 0);
                startSpin();
                break;
            case R.id.iv_go:
                EventTracker.trackEvent("L_Lucky_Box", "Go_Click", null, 0);
                startSpin();
                break;
        }
    }
    //==============================================================================================
    // UI Methods End
    //==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set it as full screen display
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_lucky_box);
        } catch (Exception e) {
            e.printStackTrace();
            finishWithTransition();
        }

        rotateImage = findViewById(R.id.iv_roate);
        ImageView giffImage = findViewById(R.id.iv_gif);

        bindViews();

        loadInterstitial();

        loadRewardData();

        ImageLoadUtils.loadImageWithContext(this, giffImage, "file:///android_asset/lucky_box.gif");

        goButton = findViewById(R.id.iv_go);
        goButton.setOnClickListener(this);
    }

    /**
     * Picks one outcome per call. The interstitial is shown when canShow holds and the ad is
     * loaded and allowed. Otherwise the reward panel is shown if a reward exists. Otherwise the ad
     * is shown even though canShow was false. Example: canShow false, no reward, a loaded ad and
     * canShowAd true shows the ad.
     */
    final void showResult(boolean canShow) {
        try {
            // interstitialAd is null for members, so they fall through to the reward view.
            if(canShow && interstitialAd != null && interstitialAd.isLoaded() && canShowAd) {
                interstitialAd.show();
            } else if(rewardModel != null) {
                resultView.setVisibility(View.VISIBLE);
                Logger.logDebug("luckybox --> " + rewardModel.toString());
                ImageLoadUtils.loadImageNoPlaceholder(rewardImage, rewardModel.recomPath);
                dataReady = true;
            } else {
                if (interstitialAd != null && interstitialAd.isLoaded() && canShowAd) {
                    interstitialAd.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
