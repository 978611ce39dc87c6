/*
 * A Glide request listener that fades in the theme previewer's blurred background once its image
 * is ready. It returns false in both outcomes, so Glide continues with its normal handling of the
 * resource or the error.
 */
package com.bp.module.themestore.previewer;

import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import live.wallpaper.t910000812.R;

class ThemeImageLoadListener implements RequestListener<Drawable> {
    final ShopPageDetailPreviewerTheme theme;

    ThemeImageLoadListener(ShopPageDetailPreviewerTheme theme) {
        this.theme = theme;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The fade is skipped when the previewer has no blurBackground view.
        if(theme.blurBackground != null) {
            theme.blurBackground.startAnimation(AnimationUtils.loadAnimation(theme.getContext(), R.anim.alpha_fade_in_for_shop_previewer));
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load starts no animation and leaves error handling to Glide.
        return false;
    }
}
