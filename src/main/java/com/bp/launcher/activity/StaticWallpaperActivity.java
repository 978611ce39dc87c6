/*
 * Full-screen preview of one static wallpaper passed in as a parcelable, with a button that sets
 * it as the system wallpaper. onCreate reads the model, inflates the layout, wires the apply
 * button to StaticWallpaperClickListener and starts a background load of the image at the model's
 * guidePath with WallpaperLoadCallback. applyWallpaper then installs the bitmap held in
 * wallpaperBitmap, records the theme preview path in settings and broadcasts the change.
 */
package com.bp.launcher.activity;

import android.view.WindowManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bp.applist.IconPaths;
import com.bp.applist.SettingsManager;
import com.bp.model.WallpaperModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

import live.wallpaper.t910000812.R;

public class StaticWallpaperActivity extends LauncherBaseActivity
{
    TextView applyButton;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    ImageView previewImage;
    private WallpaperModel wallpaperModel;
    Bitmap wallpaperBitmap;

    volatile boolean bitmapReady = false;
    boolean adShown = false;
    boolean adLoaded = false;

    final void applyWallpaper()
    {
        // The tracking event is skipped when there is no model or its package name is empty.
        if (this.wallpaperModel != null && !TextUtils.isEmpty(this.wallpaperModel.pkgName))
        {
            EventTracker.trackEvent("L_Theme_Center", "Static_Apply", this.wallpaperModel.pkgName, 0L);
        }
        // On success the preview path is saved and action_wallpaper_change is broadcast, an action
        // ThemeListActivity registers for; on failure only the failure toast appears.
        if (ObjectUtil.setWallpaper(getContext(), this.wallpaperBitmap))
        {
            SettingsManager.getInstance().setWallpaperPath(IconPaths.getThemePreviewDir(this.wallpaperModel.guidePath));
            Intent intent = new Intent();
            intent.setAction("action_wallpaper_change");
            sendBroadcast(intent);
            Toast.makeText(getContext(), R.string.hint_set_wallpaper_success, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getContext(), R.string.hint_set_wallpaper_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed()
    {
        finishWithTransition();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle localBundle = getIntent().getExtras();
        // Without the extra, or with a null model, the activity is left with no content view and
        // no load is started.
        if ((localBundle != null) && (localBundle.containsKey("wallpapermodel")))
        {
            this.wallpaperModel = ((WallpaperModel)localBundle.getParcelable("wallpapermodel"));
            if (this.wallpaperModel == null)
                return;
            setContentView(R.layout.activity_static_wallpaper);
            this.previewImage = ((ImageView)findViewById(R.id.iv_wallpaper));
            this.applyButton = ((TextView)findViewById(R.id.bt_wallpaper_apply));
            this.applyButton.setOnClickListener(new StaticWallpaperClickListener(this));
            ObjectUtil.loadInBackground(this, this.wallpaperModel.guidePath, new WallpaperLoadCallback(this));
        }
    }
}
