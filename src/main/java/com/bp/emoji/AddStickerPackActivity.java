package com.bp.emoji;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bp.launcher.activity.LauncherBaseActivity;
import com.bp.model.StickerPack;
import com.bp.util.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdView;

/**
 * Base of the sticker screens: opens a pack's detail screen and asks WhatsApp to add a pack
 * served by StickerContentProvider.
 */
public abstract class AddStickerPackActivity extends LauncherBaseActivity {
    private static final int ADD_PACK = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sticker rows and grids are Fresco views, which need it set up before they inflate.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(getApplicationContext());
        }
    }

    /**
     * Sends WhatsApp's ENABLE_STICKER_PACK intent; WhatsApp then reads the pack from this app's
     * provider. WhatsApp answers only to startActivityForResult.
     */
    public void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerProviderAuthority.getAuthority());
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You haven't installed WhatsApp yet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WhatsApp names the reason it refused a pack in "validation_error".
        if (requestCode == ADD_PACK && resultCode == RESULT_CANCELED && data != null) {
            Logger.logInfo("add sticker pack refused: " + data.getStringExtra("validation_error"));
        }
    }

    /**
     * Opens the detail screen with the pack under "param_name".
     */
    public void startDetailActivity(Class cls, StickerPack stickerPack) {
        startActivityWithParcelable(cls, stickerPack);
    }

    public void handleBack() {
        onBackPressed();
    }

    /**
     * Takes the banners this screen shows out of its layout, so they are released with it.
     */
    protected void releaseAds() {
        releaseAds(findViewById(android.R.id.content));
    }

    private void releaseAds(View view) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof AdView) {
                group.removeViewAt(i);
            } else {
                releaseAds(child);
            }
        }
    }
}
