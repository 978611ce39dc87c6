/*
 * One picture slot of the feedback form: an add image that also shows the preview, and a delete
 * icon. Taps are forwarded to its OperationListener together with the slot index. setItemImg
 * stores the picked file, loads its preview, blocks re-adding and shows the delete icon. The
 * delete icon's visibility marks whether the slot is filled, and FeedbackOperationHandler reads it
 * to show or hide neighbouring slots.
 */
package com.bp.module.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bp.module.feedback.image.FeedBackImageHelper;
import com.bp.util.ToastUtils;

import java.io.File;

import live.wallpaper.t910000812.R;

public class FeedbackAddView extends RelativeLayout {
    /**
     * Slot position 0 to 2, set by FeedbackLayout.bindViews and passed to the listener so that
     * callbacks know which slot fired.
     */
    private int index;
    public File imageFile;
    public ImageView addImage;
    public ImageView deleteImage;
    public OperationListener listener;

    public interface OperationListener {
        void onAddClick(int index);

        void onImageSet();

        void onImageRemoved();

        void onDeleteClick(int index);
    }

    /**
     * A slot counts as filled only when the file is set, still exists on disk and is non-empty; a
     * zero-byte file counts as no image.
     */
    public boolean hasImage() {
        if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * After this, addImage is null, so a later setItemImg returns without storing or showing
     * anything.
     */
    public void clearImage() {
        if (addImage != null) {
            addImage.setImageDrawable(null);
        }
        addImage = null;
    }

    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
        }
    }

    /**
     * A hidden delete icon means the slot is empty; slot collapsing and expanding rely on this
     * rather than on hasImage.
     */
    public boolean isDeleteHidden() {
        return deleteImage.getVisibility() == GONE;
    }

    public boolean isHidden() {
        return getVisibility() == View.GONE;
    }

    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    public FeedbackAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_add_img, this);
        addImage = (ImageView) view.findViewById(R.id.add_image);
        deleteImage = (ImageView) view.findViewById(R.id.delete_img);

        addImage.setOnClickListener(new ImageAddClickListener(this));
        deleteImage.setOnClickListener(new ImageDeleteClickListener(this));
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemImg(File imageFile) {
        try {
            if (imageFile == null || !imageFile.exists()) {
                ToastUtils.showStringRes(R.string.hint_select_img_fail);
                return;
            }

            if (addImage == null) return;

            this.imageFile = imageFile;
            // The preview's current laid-out width is passed to the helper as the target size.
            FeedBackImageHelper.loadImage(imageFile, addImage.getWidth(), addImage);

            // Making the add image unclickable stops a second pick from replacing the picture;
            // ImageDeleteClickListener makes it clickable again.
            addImage.setClickable(false);
            deleteImage.setVisibility(VISIBLE);

            // Lets the handler reveal the next hidden slot and hide the screenshots hint.
            if (this.listener != null) {
                listener.onImageSet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnFeedbackOperListener(OperationListener listener) {
        this.listener = listener;
    }
}
