/*
 * Shows a full-screen popup recommending an app and forwards its cancel and download buttons to
 * the PopListener given at construction. Each showPopWindow call builds a new window from a
 * RecommdModel plus optional preloaded bitmaps. A null bitmap makes ImageLoadUtils load that image
 * from the model's path instead. dimiss and isShow act on the most recently created window and can
 * be called before any show.
 */
package com.bp.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.model.RecommdModel;
import com.bp.util.ImageLoadUtils;

import live.wallpaper.t910000812.R;

public class ExitRecomDialog {
    private PopupWindow popupWindow;
    private final PopListener mpopListener;

    /**
     * The code point lies above U+FFFF, so it needs two chars; Character.toChars builds the
     * surrogate pair.
     */
    private String emoji_fire = new String(Character.toChars(0x1F525));

    public ExitRecomDialog(PopListener popListener) {
        this.mpopListener = popListener;
    }

    private void initPopupWindow(Activity activity, View view, RecommdModel recommdModel, Bitmap iconBitmap, Bitmap largeBitmap) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.w_poprecomm, null, false);
        // -1 is MATCH_PARENT for both width and height, which makes the window cover the whole
        // screen.
        popupWindow = new PopupWindow(inflate, -1, -1);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        ImageView leftImg = (ImageView) inflate.findViewById(R.id.iv_recomm_icon);
        ImageView rightImg = (ImageView) inflate.findViewById(R.id.iv_recomm_large);
        TextView recommTitle = (TextView) inflate.findViewById(R.id.tv_recomm_title);
        TextView recommContent = (TextView) inflate.findViewById(R.id.tv_recomm_content);
        String defaultTitle = emoji_fire + emoji_fire + "Simple but Stylish!";

        // A null or empty title falls back to the default text. Either way two emojis lead, e.g.
        // title "Clock" shows as two emojis followed by Clock.
        if (TextUtils.isEmpty(recommdModel.title)) {
            recommTitle.setText(defaultTitle);
        } else {
            recommTitle.setText(emoji_fire + emoji_fire + recommdModel.title);
        }
        // The description has no fallback; string concatenation turns a null desc into the text
        // "null" after the emoji.
        recommContent.setText(emoji_fire + recommdModel.desc);

        // A preloaded bitmap is shown directly. Without one, the image is loaded from the model's
        // path into the view.
        if (iconBitmap != null) {
            leftImg.setImageBitmap(iconBitmap);
        } else
            ImageLoadUtils.loadAppImage(leftImg, recommdModel.iconPath);

        if (largeBitmap != null) {
            rightImg.setImageBitmap(largeBitmap);
        } else
            ImageLoadUtils.loadAppImage(rightImg, recommdModel.recomPath);

        // Button clicks only notify the listener; closing the popup is left to the listener, for
        // example by calling dimiss.
        inflate.findViewById(R.id.iv_recomm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                mpopListener.onCancelClick();
            }
        });
        inflate.findViewById(R.id.bt_recomm_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
               mpopListener.onDownloadClick();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setAnimationStyle(R.style.AnimBottom);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    public void dimiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShow() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * A window still showing from an earlier call is not dismissed here. Its reference is
     * overwritten, so dimiss and isShow afterwards reach only the newest window.
     */
    public void showPopWindow(Activity activity, View view, RecommdModel model, Bitmap iconBitmap, Bitmap largeBitmap) {
        initPopupWindow(activity, view, model, iconBitmap, largeBitmap);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public interface PopListener {
        void onCancelClick();

        void onDownloadClick();
    }
}
