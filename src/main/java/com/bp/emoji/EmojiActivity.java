/*
 * Shows the list of sticker packs, each as a row with a strip of sticker previews. It also shows a
 * banner ad and preloads an interstitial ad. onCreate computes the row layout first, builds the
 * vertical list and its adapter, and then loads packs on a background thread. The loaded packs go
 * into stickerPacks and are handed to the adapter. Each resume starts a WhitelistRefreshTask that
 * re-checks every non-ad pack's whitelist flag in place and redraws the list. Each pause cancels
 * that task.
 */
package com.bp.emoji;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdCache;
import com.bp.ads.AdLoader;
import com.bp.applist.ActivityNavigator;
import com.bp.model.StickerPack;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class EmojiActivity extends AddStickerPackActivity {
    /**
     * Filled on a background thread by LoadPacksTask, then passed to the adapter, which holds the
     * same StickerPack objects; WhitelistRefreshTask can therefore update their flags in place and
     * only needs to redraw.
     */
    private List<StickerPack> stickerPacks = new ArrayList<>();
    private int columnCount;
    private int horizontalSpacing;
    private EmojiPreviewAdapter previewAdapter;
    private RecyclerView stickerListView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    StickerPack stickerPack;
    private WhitelistRefreshTask whitelistTask;

    // Picks how many sticker previews fit in a row and the gap between them.
    private void computeLayout() {
        int displayScreenWidth = ActivityNavigator.getScreenWidth();
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_60);
        // Usable row width is the screen width less a 16dp margin on each side.
        int MeasureWidth = displayScreenWidth - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
        Logger.logInfo("emoji item measureWidth = " + MeasureWidth + " itemwidth = " + itemWidth);
        int max = (MeasureWidth) / itemWidth;
        // If fewer than seven fit, use five, or fewer if even five don't fit; otherwise use seven.
        // Example: 1000 px usable and 160 px items give max 6, so 5 columns and a spacing of (1000
        // - 800) / 4 = 50 px.
        columnCount = Math.min((max < 7) ? 5 : 7, max);
        horizontalSpacing = (MeasureWidth - columnCount * itemWidth) / (columnCount - 1);
    }

    FrameLayout bannerContainer;

    private void setupRecyclerView() {
        stickerListView = findViewById(R.id.rv_sticker_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(EmojiActivity.this, LinearLayoutManager.VERTICAL,false);
        stickerListView.setLayoutManager(layoutManager);
        previewAdapter = new EmojiPreviewAdapter(this);
        Logger.logInfo("emoji item : first : " + columnCount + " :: " + horizontalSpacing);
        previewAdapter.setMaxPreviewCount(columnCount);
        previewAdapter.setItemSpacing(horizontalSpacing);
        stickerListView.setAdapter(previewAdapter);
        previewAdapter.setPackClickListener(new PreviewSelectListener(this));
    }

    private void setupViews() {
        bannerContainer = findViewById(R.id.emoji_banner_ad_container);
        setupRecyclerView();
    }

    private  void loadBannerAd(){
        AdLoader.showBanner(BpApplication.getApplication(),getString(R.string.emoji_detail_banner_id),bannerContainer,new EmojiBannerListener(this));
    }

    final void loadInterstitialAd() {
        interstitialAd =  AdCache.getAd(BpApplication.getApplication(), this.getString(R.string.Interstitial_ad_emoji_detail),new InterstitialListener(this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji);
        setStatusBarColor(com.mopub.mobileads.R.color.white, true);
        loadInterstitialAd();
        // Must run before setupViews, because setupRecyclerView hands columnCount and
        // horizontalSpacing to the adapter.
        computeLayout();
        setupViews();
        // The list stays empty until onPostExecute passes the loaded packs to the adapter on the
        // main thread.
        new LoadPacksTask().execute();
        loadBannerAd();

    }

    private class LoadPacksTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                 List<StickerPack> packs = StickerPackStorage.getStickerPacks(EmojiActivity.this);
                Logger.logDebug("EmojiActivity : stickerPacks size = " + packs.size());
                if (packs != null) {
                    for (StickerPack pack : packs) {
                        // Ad entries are never whitelist-checked and keep the flag they were
                        // loaded with.
                        if (!pack.isAd)
                            pack.isWhitelisted = WhitelistChecker.isWhitelisted(EmojiActivity.this, pack.identifier);
                        stickerPacks.add(pack);
                    }
                }
            } catch (Exception e) {
                // On any failure the error is logged, and the packs added before it are still
                // shown by onPostExecute.
                e.printStackTrace();
                Logger.logError(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            previewAdapter.setPacks(stickerPacks);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class WhitelistRefreshTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params)
        {
            // execute() queues on AsyncTask's serial executor, so on the first resume this runs
            // after the LoadPacksTask queued in onCreate.
            if (stickerPacks != null && stickerPacks.size() > 0)
            {
                for (StickerPack pack : stickerPacks)
                {
                    if (!pack.isAd)
                        pack.isWhitelisted = WhitelistChecker.isWhitelisted(EmojiActivity.this, pack.identifier);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Object o)
        {
            super.onPostExecute(o);
            // Redraws the rows so each ADD/ADDED button matches the refreshed flags.
            previewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // A cancelled AsyncTask does not get onPostExecute, so a check that finishes after the
        // pause never touches the adapter.
        if (whitelistTask != null && !whitelistTask.isCancelled())
            whitelistTask.cancel(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task on each resume, because an AsyncTask instance can be executed only once.
        whitelistTask = new WhitelistRefreshTask();
        whitelistTask.execute();
    }
}
