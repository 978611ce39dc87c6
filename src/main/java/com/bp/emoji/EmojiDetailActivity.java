/*
 * Shows one sticker pack, which arrives as a Parcelable intent extra under "param_name". The
 * screen has a header with the pack name and back button, a cover image read from assets, and
 * size, count and description texts. It also has a grid of the pack's stickers and an add button
 * whose look follows the pack's whitelist flag. onCreate computes the grid's column count and
 * spacing before building the grid. On each resume a WhitelistTask re-checks the flag off the main
 * thread, stores it in the pack and restyles the button; on pause that task is cancelled. A banner
 * ad is loaded into its container at creation.
 */
package com.bp.emoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.applist.ActivityNavigator;
import com.bp.launcher.folder.GridSpacingItemDecoration;
import com.bp.model.StickerPack;
import com.bp.util.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.IOException;

import live.wallpaper.t910000812.R;

public class EmojiDetailActivity extends AddStickerPackActivity {
    private int columnCount;
    private int horizontalSpacing;
    private View rootView;
    FrameLayout bannerContainer;

    /**
     * Needs the content view already set; onCreate calls it right after setContentView.
     */
    private void setupBanner() {
        this.bannerContainer = findViewById(R.id.ad_banner);
        this.loadBannerAd();
    }

    StickerPack stickerPack;
    private View addButton;
    private TextView addButtonText;


    private void setupViews() {
        ImageView imageView = findViewById(R.id.emoji_sticker_cover);
        try {
            // The cover path is opened from the app's assets; on IOException the trace is printed
            // and the image view keeps its layout default.
            Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(stickerPack.getCover()));
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView packSize = findViewById(R.id.sticker_pack_size);
        packSize.setText(stickerPack.getSize());
        ((TextView) findViewById(R.id.detail_sticker_num)).setText(stickerPack.stickers.size() + "");
        TextView detailDesc = findViewById(R.id.detail_sticker_describe);
        Logger.logDebug("EmojiDetail : desc = " + stickerPack.desc);
        detailDesc.setText(stickerPack.desc);
        ImageView detailWaIcon = findViewById(R.id.detail_add_btn_wa_icon);
        addButtonText = findViewById(R.id.detail_add_btn_text);
        addButton = findViewById(R.id.detail_add_btn);
        // Called only after addButtonText and addButton are found, since it writes to both.
        updateAddButton();
        addButton.setOnClickListener(new AddClickListener(this));
    }

    // Picks how many stickers fit in a grid row and the gap between them.
    private void computeLayout() {
        int displayScreenWidth = ActivityNavigator.getScreenWidth();
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_60);
        int MeasureWidth = displayScreenWidth - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
        Logger.logInfo("emoji item measureWidth = " + MeasureWidth + " itemwidth = " + itemWidth);
        int max = (MeasureWidth) / itemWidth;
        // Example: 640 px usable and 120 px items give max 5, so min(5, 5) = 5 columns and (640 -
        // 600) / 4 = 10 px gaps.
        columnCount = Math.min((max < 7) ? 5 : 7, max);
        horizontalSpacing = (MeasureWidth - columnCount * itemWidth) / (columnCount - 1);
    }

    private RecyclerView recyclerView;

    private void setupRecyclerView() {
        // Fresco is initialized before the adapter inflates and binds its SimpleDraweeView items.
        Fresco.initialize(getApplication().getApplicationContext());
        recyclerView = findViewById(R.id.rv_sticker_list);
        // Uses the column count that onCreate computed before building the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(EmojiDetailActivity.this, columnCount);
        EmojiDetailAdapter emojiDetailAdapter = new EmojiDetailAdapter(stickerPack);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(columnCount, horizontalSpacing, false);
        emojiDetailAdapter.setOnItemClickListener(new DetailItemClickListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(emojiDetailAdapter);
        recyclerView.addItemDecoration(decoration);
    }

    private void setupHeader() {
        ((TextView) findViewById(R.id.sticker_name)).setText(stickerPack.name);
        findViewById(R.id.detail_back).setOnClickListener(new BackClickListener(this));
    }

    private  void loadBannerAd() {
        AdLoader.showBanner(BpApplication.getApplication(), getString(R.string.emoji_detail_banner_id), this.bannerContainer, new DetailBannerListener(this));
    }
    BackPressAdController backPressAdController;

    private void updateAddButton() {
        // A null pack is shown as not added.
        boolean isWhiteListed = stickerPack != null && stickerPack.isWhitelisted;
        if (isWhiteListed) {
            addButtonText.setText(getString(R.string.detail_sticker_pack_added));
            addButton.setBackground(getResources().getDrawable(R.drawable.detail_button_added));
        } else {
            String text = getString(R.string.add_to_whatsapp);
            addButtonText.setText(text);
            addButton.setBackground(getResources().getDrawable(R.drawable.detail_button_add));
        }
    }

    @Override
    public void onBackPressed() {
        // When the share dialog is open, closing it takes the place of leaving. Ads are released
        // and the screen closes only when none is open.
        if (backPressAdController != null && backPressAdController.isShowing()) {
            backPressAdController.dismiss();
        } else {
            releaseAds();
           super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // Without the pack extra nothing is set up, not even the layout; stickerPack stays null,
        // so onResume starts no whitelist task.
        if (args != null && args.containsKey("param_name")) {
            computeLayout();
            stickerPack = args.getParcelable("param_name");
            // Set before the setup calls below, all of which look up views in this layout.
            setContentView(R.layout.activity_emoji_detail);
            setStatusBarColor(com.mopub.mobileads.R.color.white, true);
                setupBanner();
            rootView = findViewById(R.id.detail_emoji_root);
            setupHeader();
            setupViews();
            setupRecyclerView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling keeps a result that arrives after the pause from reaching onPostExecute.
        if (whitelistTask != null && !whitelistTask.isCancelled()) {
            whitelistTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (stickerPack != null) {
            // A fresh task on each resume re-reads the current pack's whitelist state and restyles
            // the button when done.
            whitelistTask = new WhitelistTask();
            whitelistTask.execute(stickerPack);
        }
    }

    private class WhitelistTask extends AsyncTask<StickerPack, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(StickerPack... packs) {
            // Exactly one pack is expected, as onResume passes; any other count yields false,
            // which shows the pack as not added.
            if (packs.length == 1)
                return WhitelistChecker.isWhitelisted(EmojiDetailActivity.this, packs[0].identifier);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            if (stickerPack != null) {
                // Runs on the main thread, so the flag and the button are updated together.
                stickerPack.isWhitelisted = isWhitelisted;
                updateAddButton();
            }
        }
    }

    private WhitelistTask whitelistTask;
}
