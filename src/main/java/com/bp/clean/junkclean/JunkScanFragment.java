package com.bp.clean.junkclean;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bp.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import live.wallpaper.t910000812.R;

/**
 * Runs the scan with its progress and the app being scanned, beside a native ad. The result shows
 * once the scan is done and the ad request has answered; a shown ad stays at least 5 s.
 */
public class JunkScanFragment extends Fragment {

    /**
     * The host's action bar: shown with the result, hidden while an ad shows.
     */
    public interface ScanListener {
        void showAction();

        void hideAction();
    }

    static final long AD_SHOW_TIME = 5000;

    Context context;
    ScanListener scanListener;
    final Handler handler = new Handler(Looper.getMainLooper());
    FrameLayout adContainer;
    View adPlaceholder;
    UnifiedNativeAd nativeAd;
    boolean adRequestDone;
    boolean adFailed;
    long adShownTime;
    boolean scanDone;
    private ProgressBar progressBar;
    private TextView scanText;
    private boolean resultShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clean_junk_scan, container, false);
        progressBar = view.findViewById(R.id.clean_scan_progress);
        scanText = view.findViewById(R.id.clean_scan_text);
        adContainer = view.findViewById(R.id.clean_scan_ad);
        adPlaceholder = view.findViewById(R.id.clean_scan_ad_placeholder);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JunkCleanActivity activity = (JunkCleanActivity) getActivity();
        context = activity;
        scanListener = new JunkScanCallback(activity);
        new Thread(new ScanRunnable(activity.scanHelp, false), "junk-scan").start();
        AdLoader.showInterstitial(context, getString(R.string.google_native_boost_id), new ScanAdLoadCallback(this));
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroyView();
    }

    void showScanProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress < 100 || scanDone) {
            return;
        }
        scanDone = true;
        JunkCleanManager.getInstance(context).setJunkGroups(((JunkCleanActivity) context).junkGroups);
        if (adRequestDone) {
            long shown = adFailed ? AD_SHOW_TIME : System.currentTimeMillis() - adShownTime;
            handler.postDelayed(new RefreshScanRunnable(this), Math.max(0, AD_SHOW_TIME - shown));
        }
    }

    void showScanText(String name) {
        scanText.setText(name);
    }

    void showScanResult() {
        if (resultShown || !isAdded()) {
            return;
        }
        resultShown = true;
        scanListener.showAction();
    }
}
