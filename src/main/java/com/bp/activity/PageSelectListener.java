/*
 * Reacts to the wallpaper pager. On each settled page it maps the page index into the wallpaper
 * list and records the previous and current positions. It keeps the native ad page's cover in step
 * and switches the apply button and icon between wallpaper and non-wallpaper items, then notifies
 * the activity. Reaching the last page asks for more wallpapers, and any scroll hides the apply
 * button and resets the activity's dynamic state.
 */
package com.bp.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.activity.adapter.ResPreAdapter;
import com.bp.model.WallpaperModel;
import com.bp.util.Logger;
import com.bp.widget.SnapHelper;

import live.wallpaper.t910000812.R;

class PageSelectListener implements SnapHelper.PageChangeListener {
    final ActMainActivity activity;

    PageSelectListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onPageSelect(int index) {
        // An empty list would make the modulo below divide by zero.
        if (activity.wallpaperList.size() == 0) {
            return;
        }
        // Pager positions can run past the list, so they wrap, e.g. index 7 with 5 wallpapers
        // selects 2.
        int newIndex = index % activity.wallpaperList.size();
        activity.lastIndex = activity.currentIndex;
        activity.currentIndex = newIndex;

        // The selection is cleared only when the page really changed, not when the same page
        // settles again.
        if (activity.lastIndex != activity.currentIndex) {
            activity.onSelectionCleared();
        }

        // bannerHolderIndex holds the last page whose item was not type 0. When the user is one
        // page away from it, that holder's cover is shown again. findViewHolderForAdapterPosition
        // returns null for an unbound position, so the instanceof check then skips the step.
        if (Math.abs(activity.bannerHolderIndex - activity.currentIndex) == 1) {
            Logger.logInfo("rvbanner cover native ad");
            RecyclerView.ViewHolder vh = activity.bannerRecycler.findViewHolderForAdapterPosition(activity.bannerHolderIndex);
            if (vh instanceof ResPreAdapter.GoogleAdHolder) {
                ((ResPreAdapter.GoogleAdHolder) vh).coverView.setVisibility(View.VISIBLE);
            }
        }

        WallpaperModel item = activity.wallpaperList.get(activity.currentIndex);
        // Type 0 items get the fading apply button plus an icon and caption chosen by
        // wallpaperType: 0 for a still wallpaper, anything else for a live one.
        if (item.type == 0) {
            activity.findViewById(R.id.re_aplay).setVisibility(View.VISIBLE);
            activity.alphaAnim.setDuration(1000);
            activity.findViewById(R.id.re_aplay).startAnimation(activity.alphaAnim);
            if (activity.wallpaperList.get(activity.currentIndex).wallpaperType == 0) {
                activity.bannerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpic_app_picicon));
                activity.lockText.setText("the wallpaper");
            } else {
                activity.bannerIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                activity.lockText.setText("the live  wallpaper");
            }
            activity.bannerIcon.setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.re_aplay).setVisibility(View.GONE);
            activity.bannerIcon.setVisibility(View.GONE);
            // Any other type has its position remembered and, if its holder is the ad holder, its
            // cover removed while it is the current page.
            activity.bannerHolderIndex = activity.currentIndex;
            RecyclerView.ViewHolder vh = activity.bannerRecycler.findViewHolderForAdapterPosition(activity.bannerHolderIndex);
            if (vh instanceof ResPreAdapter.GoogleAdHolder) {
                ((ResPreAdapter.GoogleAdHolder) vh).coverView.setVisibility(View.GONE);
            }
        }
        activity.onWallpaperSelected();
    }

    @Override
    public void onLastPage() {
        activity.loadMoreWallpapers(1);
    }

    @Override
    public void onPageScroll() {
        activity.resetDynamicState();
        activity.findViewById(R.id.re_aplay).setVisibility(View.GONE);
    }
}
