/*
 * Starts a bitmap load from the stored url each time something subscribes, sized to the target
 * ImageView. The result is fed back through BitmapLoadCallback, so the Observable emits one bitmap
 * or one error.
 */
package com.bp.module.themestore.previewer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bp.util2.AppContext;
import com.bp.util.ObjectUtil;

class BitmapLoadEmitter implements io.reactivex.ObservableOnSubscribe<Bitmap> {

    final ShopPageDetailPreviewerTheme theme;
    final String url;
    final ImageView imageView;

    BitmapLoadEmitter(ShopPageDetailPreviewerTheme theme, String url, ImageView imageView) {
        this.theme = theme;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Bitmap> e) throws Exception {
        // Width and height are read when the subscription happens, so they match the layout at
        // that moment, which is 0 before the first layout pass.
        ObjectUtil.loadBitmapInto(AppContext.getContext(), url, new BitmapLoadCallback(this, e), imageView.getWidth(), imageView.getHeight());
    }
}
