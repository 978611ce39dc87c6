/*
 * Screen that reads an image URL from the intent extras, shows a loading view and, one second
 * later, sets that image as the wallpaper, from a cached file or after downloading and saving it.
 * Outcomes arrive through onActivityResult for request code 100 or through
 * SetWallpaperFinishListener; both hide the loader, set the title to success or failure and, on
 * success, set applySuccess. For non-members a medium-rectangle ad is loaded into main_ad_layout.
 * Back is ignored, so the close button is the exit, and it returns RESULT_OK only after a success.
 */
package com.bp.widget.appsuccess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.listener.WallpaperSetListener;
import com.bp.request.ImageDownloader;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;
import com.bp.util.WallpaperUtils;
import com.bp.util.billing.BillingManager;
import com.bp.widget.LoadRelativeLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.ref.WeakReference;

import live.wallpaper.t910000812.R;

public class ApplySuccessActivityForAd extends Activity {

    private ImageView mClose;
    private TextView titleView;
    private FrameLayout mainAdLayout;



    private String url;
    private boolean fromLauncher;

    /**
     * Stays null when no URL was supplied, since initView returns before looking it up.
     */
    private LoadRelativeLayout wallpaperloading;

    private void initView() {
        mainAdLayout = (FrameLayout) findViewById(R.id.main_ad_layout);
        titleView = (TextView) findViewById(R.id.text_hook_title);

        mClose = (ImageView) findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no success, no result is set, so the caller receives the default
                // RESULT_CANCELED.
                if(applySuccess){
                    ApplySuccessActivityForAd.this.
                            setResult(RESULT_OK);
                }
                finish();
            }
        });


        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Both extras are read only when img_url is present; otherwise fromLauncher stays
            // false.
            if(bundle.containsKey("img_url")){
                url = bundle.getString("img_url");
                fromLauncher = bundle.getBoolean("fromLauncher");
            }
        }

        // Without a URL the loader is never shown and no wallpaper is set; the close button still
        // works because it was wired earlier.
        if(TextUtils.isEmpty(url)){
            return;
        }

        wallpaperloading = (LoadRelativeLayout) findViewById(R.id.pb_downloading);
        wallpaperloading.setVisibility(View.VISIBLE);
        // The delayed task runs on the main thread through the loader view, so setStaticWallpaper
        // starts on the main thread.
        wallpaperloading.postDelayed(new Runnable() {
            @Override
            public void run() {
                setStaticWallpaper(url);
            }
        },1000);


    }

    private void showAd() {
        // Members get no ad, and the ad container stays empty.
        if (BillingManager.isMember()) {
            return;
        }

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(getString(R.string.apply_banner_ad_id));
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        mainAdLayout.addView(adView, btnParams);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
        adView.loadAd(adRequest);
    }
    /**
     * Set from onActivityResult and from the listener's success callback, both on the UI thread;
     * read only by the close button.
     */
    private boolean applySuccess;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("set wallpaper return : MANUFACTURER = " + Build.MANUFACTURER
                + " , resultCode = " + resultCode + ", ok_code = " + Activity.RESULT_OK
                + " cancel_code = " + Activity.RESULT_CANCELED);
        // Only request code 100 is handled; -1 is Activity.RESULT_OK, and any other result code,
        // including a cancel, is shown as failure.
        if (requestCode == 100) {
            wallpaperloading.setVisibility(View.GONE);
            if (resultCode == -1) {
                applySuccess = true;
                titleView.setText(R.string.hint_set_wallpaper_success);
            }else{
                titleView.setText(R.string.hint_set_wallpaper_failure);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView because it looks up views, and must precede showAd,
        // which uses mainAdLayout assigned there.
        setContentView(R.layout.activity_show_applysuccess_dialog);
        initView();
        showAd();
    }

    public void setStaticWallpaper(String url) {
       // If a file exists at this path it is used directly; otherwise the image is downloaded and
       // saved there first.
       final String filename = WallpaperUtils.getImagePath(url);

        // Holds only weak references, so a pending asynchronous set does not keep this activity or
        // its views alive.
        SetWallpaperFinishListener listener = new SetWallpaperFinishListener(ApplySuccessActivityForAd.this, wallpaperloading, titleView);

        File file = new File(filename);
        if (file.exists()) {
            // When the direct file-based set throws, the file is decoded and given to the
            // asynchronous setter, whose listener then updates the title; the direct call gets no
            // listener here.
            try{
                WallpaperUtils.setWallpaper(ApplySuccessActivityForAd.this, filename, "live.wallpaper.t910000812.fileprovider");
            }catch (Exception e){
                Bitmap bitmap = BitmapFactory.decodeFile(filename);
                WallpaperUtils.setWallpaperAsync(getApplicationContext(), bitmap, listener);
            }


        } else {
            ImageDownloader.download(BpApplication.getApplication(), url,
                    new ImageDownloader.ImageDownloadCallback() {
                        @Override
                        public void onImageDownload(Bitmap bitmap) {
                            // The cache directory is created before saving so the PNG has a place
                            // to be written.
                            File dir = new File( BpApplication.getInstance().getWallpaperCacheDir());
                            if(!dir.exists()){
                                dir.mkdirs();
                            }
                            // When saving fails, the bitmap already in memory is applied
                            // asynchronously instead of reading the file.
                            if(ObjectUtil.saveBitmapAsPng(bitmap, filename)){
                                try{
                                    WallpaperUtils.setWallpaper(ApplySuccessActivityForAd.this, filename, "live.wallpaper.t910000812.fileprovider");
                                }catch (Exception e){
                                    bitmap = BitmapFactory.decodeFile(filename);
                                    WallpaperUtils.setWallpaperAsync(ApplySuccessActivityForAd.this, bitmap, listener);
                                }
                            }else{
                                WallpaperUtils.setWallpaperAsync(ApplySuccessActivityForAd.this, bitmap, listener);
                            }
                        }
                    });
        }

    }

    /**
     * The empty body skips the default finish, so back does nothing and only the close button
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Static, so it holds no implicit reference to the activity; each callback returns once the
     * activity has been collected and posts UI changes with runOnUiThread, so it can be called
     * from a background thread.
     */
    private static class SetWallpaperFinishListener implements WallpaperSetListener {

        private final WeakReference<Activity> act;
        private final WeakReference<LoadRelativeLayout> wallpaperloading;
        private final WeakReference<TextView> titleView;

        public SetWallpaperFinishListener(Activity activity, LoadRelativeLayout layout, TextView titleView) {

            act = new WeakReference<>(activity);
            wallpaperloading = new WeakReference<>(layout);
            this.titleView = new WeakReference<>(titleView);
        }

        @Override
        public void onSetWallpaperFailure() {
            if (act == null || act.get() == null) {
                return;
            }
            act.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Nothing changes unless both the loader and the title are still reachable.
                    if (wallpaperloading.get() != null) {
                        if(titleView.get()!= null){
                            titleView.get().setText(R.string.hint_set_wallpaper_failure);
                            wallpaperloading.get().setVisibility(View.GONE);
                        }

                    }
                }
            });
        }

        @Override
        public void onSetWallpaperSuccess() {
            if (act == null || act.get() == null) {
                return;
            }
            act.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The cast needs this check because the field is typed Activity; if act.get()
                    // now returns null, instanceof fails and the flag is skipped.
                    if(act.get() instanceof ApplySuccessActivityForAd){
                        ((ApplySuccessActivityForAd)(act.get())).applySuccess = true;
                    }
                    if (wallpaperloading.get() != null) {
                        if(titleView.get()!= null){
                            wallpaperloading.get().setVisibility(View.GONE);
                            titleView.get().setText(R.string.hint_set_wallpaper_success);
                        }

                    }
                }
            });
        }
    }
}
