/*
 * Builds and shows a share dialog for one sticker asset. The constructor computes a cache file
 * path and then calls inflateDialog, which decodes the asset into the preview, copies it once into
 * the external cache and puts the dialog on screen. The two button listeners read this object's
 * activity, cachePath, assetPath and whatsAppInstalled fields. They then call back into shareToApp
 * or shareImage with a URI built by getShareUri.
 */
package com.bp.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bp.dialog.DialogHelper2;
import com.bp.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import live.wallpaper.t910000812.R;
import share.sdk.core.ShareIntent;

public class BackPressAdController {
    Activity activity;
    private DialogHelper2 adHelper;
    private View dialogView;
    String assetPath;
    private String fileName;
    String cachePath;
    private ImageView stickerImage;
    boolean whatsAppInstalled;

    public BackPressAdController(Activity activity, String assetPath,String fileName) {
        this.activity = activity;
        this.assetPath = assetPath;
        this.fileName = fileName;
        // getShareUri can only wrap a file, so this cached copy, not the asset itself, is what
        // gets shared.
        this.cachePath = activity.getExternalCacheDir()+"/share/"+fileName;
        inflateDialog();
    }

    public void inflateDialog() {
        try {
            dialogView = LayoutInflater.from(activity).inflate(R.layout.emoji_share_dialog, null, false);
            stickerImage=dialogView.findViewById(R.id.detail_share_sticker);
            try {
                InputStream ims = activity.getAssets().open(assetPath);
                Bitmap bm = BitmapFactory.decodeStream(ims);

                File file = new File(cachePath);
                // The copy is made only when the file is missing, so each later dialog for the
                // same file name reuses the first copy.
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // rewind the asset stream so the decoded image can also be copied to the share cache
                    ims.reset();
                    FileUtils.copyToFile(ims, cachePath);
                }
                stickerImage.setImageBitmap(bm);
            } catch (IOException ex) {
                ex.printStackTrace();
            }


            // This is checked once here, and the WhatsApp button uses the stored value rather than
            // checking again at click time.
            whatsAppInstalled = WhitelistChecker.isPackageInstalled("com.whatsapp",activity.getPackageManager());
            dialogView.findViewById(R.id.detail_send_btn).setOnClickListener(new ShareWhatsAppListener(this));
            dialogView.findViewById(R.id.detail_share_btn).setOnClickListener(new ShareClickListener(this));
            adHelper = new DialogHelper2();
            // The dialog is shown here, so constructing this object already puts it on screen.
            adHelper.showWithPosition(activity, dialogView, 0, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {

        return adHelper.isShowing2();

    }

    public void show() {

       adHelper.show();
    }

    public void dismiss() {

        adHelper.dismiss();
    }
    final void shareToApp(Context context, Uri uriToSticker, String whiteListerPackage) {
        ArrayList<Uri> uris=new ArrayList<>();
        uris.add(uriToSticker);
        ShareIntent.Builder intent = new ShareIntent.Builder(context);
        intent.setPlatform(packageCode(whiteListerPackage));
        intent.setUris(uris);

        ShareIntent shareIntent = intent.build();
        shareIntent.share();
    }
    /**
     * Maps a package name to the platform code that ShareIntent is given, and any other package
     * gets -1.
     */
    private int packageCode(String whiteListerPackage){
        switch (whiteListerPackage){
            case "com.facebook.katana": return 8;
            case "com.whatsapp": return 9;
            default: return -1;
        }
    }

    final void shareImage(Context context, Uri uriToImage) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uriToImage);
        // Sends the image through the system chooser, titled with the app name string.
        context.startActivity(Intent.createChooser(share, context.getResources().getString(org.cocos2dx.lib.R.string.app_name)));
    }
    Uri getShareUri(File shareImageFile) {
        // From API 24 a plain file URI may not be handed to other apps, so a FileProvider content
        // URI is used there, and older versions fall back to a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, "live.wallpaper.t910000812.fileprovider", shareImageFile);
        } else {
            return Uri.fromFile(shareImageFile);
        }
    }
}
