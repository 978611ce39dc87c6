/*
 * Pages a list of emoji banner models through a ViewPager. Each page inflates an item layout,
 * loads the model's prePath image into a rounded view and attaches a click listener built from
 * this adapter and the model. Pages are added to the container when instantiated and removed when
 * destroyed, and the page view itself is the key object the pager tracks.
 */
package com.bp.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bp.launcher.model.EmojiBannerModle;
import com.bp.util.ImageLoadUtils;
import com.bp.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class EmojiBannerAdapter extends PagerAdapter {

    /**
     * Starts empty, and getCount reports its size, so the pager has no pages while it holds no
     * models.
     */
    private List<EmojiBannerModle> banners = new ArrayList<>();

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view as its key, so an identity comparison is
        // enough to match a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EmojiBannerModle banner = banners.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_emoji_banner, container, false);
        view.setOnClickListener(new EmojiBannerClickListener(this, banner));
        RoundImageView imageView = view.findViewById(R.id.iv_emoji_banner);
        ImageView adIcon = view.findViewById(R.id.iv_ad);
        ImageLoadUtils.loadAppImage(imageView, banner.prePath);
        container.addView(view);
        return view;
    }

    BannerClickListener clickListener;

    public interface BannerClickListener {
        void onBannerClick(EmojiBannerModle modle);
    }

}
