package com.bp.launcher.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.bp.launcher.activity.StaticWallpaperActivity;
import com.bp.launcher.activity.WallpaperDetailActivity;
import com.bp.model.WallpaperModel;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;

/**
 * Handles a tap on a wallpaper in a NotifyFragment list. It gets the model at that position, logs
 * the click with the model's package name, then picks a destination from wallpaperType.
 */
class WallpaperClickListener implements NotifyFragment.OnItemClickListener {
    final NotifyFragment fragment;

    WallpaperClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {

        WallpaperModel wallpaperModel = fragment.wallpapers.get(position);

        // A null entry at that position makes the tap do nothing.
        if (wallpaperModel != null) {

            EventTracker.trackEvent("L_Notification", "Wallpaper_Click", wallpaperModel.pkgName, 0);
            // 如果是静态壁纸则跳转至静态壁纸页面
            if (wallpaperModel.wallpaperType == 0) {
                // Type 0 goes to the static wallpaper screen, with the model passed as the
                // parcelable extra "wallpapermodel".
                Intent intent = new Intent(fragment.activity, StaticWallpaperActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaperModel);
                intent.putExtras(bundle);
                fragment.activity.startActivity(intent);
            } else if (wallpaperModel.wallpaperType == 2) {
                // Type 2 opens the store page for pkgName instead of an in-app screen.
                ObjectUtil.openAppInStore(fragment.activity, wallpaperModel.pkgName);
            } else {

                // Every other value, including 1 or an unknown type, opens the detail screen with
                // the same "wallpapermodel" extra.
                Intent intent = new Intent(fragment.activity, WallpaperDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaperModel);
                intent.putExtras(bundle);
                fragment.activity.startActivity(intent);
            }
        }

    }
}
