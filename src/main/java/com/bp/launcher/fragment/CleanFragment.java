/*
 * Shows a launcher page with two rings: the share of RAM in use, read when the view is built, and
 * a junk size that this class only ever sets to zero. Tapping the memory ring runs the home
 * activity's boost, or opens BoostCleanActivity when there is no home activity. Tapping the junk
 * ring opens JunkCleanActivity. An interstitial ad is requested when the view is first created and
 * again on each later page open, and needAdLoad decides which of those two paths fires.
 */
package com.bp.launcher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.util2.SizeFormatter;
import com.bp.core.tools.MemoryUtils;
import com.bp.util.EventTracker;
import com.bp.util.ObjectUtil;
import com.bp.widget.DonutProgress;

import live.wallpaper.t910000812.R;

public class CleanFragment extends PageFragment implements View.OnClickListener {

    View lineView;
    FrameLayout adContainer;
    Activity activity;
    ConstraintLayout parentLayout;

    /**
     * True until the first view is created and again after the view is destroyed; onViewCreated
     * loads the ad only while it is true, and onPageOpen only while it is false.
     */
    private boolean needAdLoad = true;

    private DonutProgress boostProgress;
    private DonutProgress junkProgress;
    private TextView boostProgressText;
    private TextView junkSizeText;
    private TextView junkUnitText;

    /**
     * Whole-number percentage shown both as text and as ring progress.
     */
    private int boostPercent;
    /**
     * Read once in onCreate, which runs before onCreateView, so getBoostPercent already has its
     * divisor.
     */
    private long totalMemory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for starting activities and ads; it is null before attach, and loadAd returns early
        // then.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalMemory = MemoryUtils.getTotalMemory(BpApplication.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.left_page_clean, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here makes the next onViewCreated request an ad again.
        needAdLoad = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First view creation loads the ad here, then the flag is cleared so onPageOpen takes over
        // later loads.
        if (needAdLoad) {
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        needAdLoad = false;
    }

    @Override
    public void onPageClose() {
        // Closing the page resets the junk display to zero.
        showJunkSize(0);
    }

    @Override
    public void onPageOpen() {
        EventTracker.trackEvent("L_DeskTop", "Clean_UI", null, 0);
        // Skipped before the first view creation, because onViewCreated will load the ad then.
        if (!needAdLoad) {
            try {
                loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAd() {

        if (activity == null) return;
        // The ad id is read from a string resource, and the result goes to CleanAdCallback.
        AdLoader.showInterstitial(activity, ObjectUtil.getStringRes(R.string.google_native_boost_id),
                new CleanAdCallback(this));
    }

    private void initViews(View view) {

        parentLayout = view.findViewById(R.id.left_clean_parent);
        View boostLayout = view.findViewById(R.id.rl_boost_progress);
        // Both ring containers route their clicks to onClick below, which switches on the view id.
        boostLayout.setOnClickListener(this);
        View junkLayout = view.findViewById(R.id.rl_junk_progress);
        junkLayout.setOnClickListener(this);
        boostProgress = view.findViewById(R.id.boost_clean_progress);
        junkProgress = view.findViewById(R.id.junk_clean_progress);
        boostProgressText = view.findViewById(R.id.tv_boost_progress);
        junkSizeText = view.findViewById(R.id.tv_junk_progress);
        junkUnitText = view.findViewById(R.id.tv_junk_unit);
        // Computed once per view creation, so the ring shows the memory use at that moment and
        // does not update while the page stays open.
        boostPercent = getBoostPercent();
        boostProgressText.setText(boostPercent + "");
        boostProgress.setProgress(boostPercent);
        boostProgress.setShowText(false);
        junkProgress.setShowText(false);
        // Starts the junk ring at zero; onPageClose resets it to zero as well.
        showJunkSize(0);

        lineView = view.findViewById(R.id.line);
        adContainer = view.findViewById(R.id.fl_ad_cotainer);
    }

    private void showJunkSize(long size) {

        try {
            String[] junkSize = SizeFormatter.formatSize(size);
            // formatSize is expected to give a number and a unit; anything other than exactly two
            // entries is ignored, as is a call made before the views exist.
            if ((junkSize != null) && (junkSize.length == 2) && junkUnitText != null && junkSizeText != null) {
                junkSizeText.setText(junkSize[0]);
                junkUnitText.setText(junkSize[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getBoostPercent() {
        try {
            float usedRam = MemoryUtils.getUsedMemory(BpApplication.getInstance());
            // Float division keeps the fraction: 1.5e9 used of 3e9 total gives 0.5, times 100
            // gives 50. Any exception from the memory read shows 0 instead.
            return (int) ((usedRam / totalMemory) * 100);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {

        try {

            switch (view.getId()) {
                case R.id.rl_boost_progress:
                    EventTracker.trackEvent("Clean_Boost", "Boost_Click", null, 0);
                    // Prefers the running home activity's boost and falls back to the activity
                    // only when there is none.
                    if (BpApplication.getHomeActivity() != null) {
                        BpApplication.getHomeActivity().boostMemory(false, true);
                    } else {
                        if (activity != null) {
                            Intent intent = new Intent(activity, BoostCleanActivity.class);
                            intent.putExtra("fromleft", true);
                            // Distinct request codes, 9857 here and 9858 for junk, let the host's
                            // onActivityResult tell the two results apart; "fromleft" marks where
                            // the launch came from.
                            activity.startActivityForResult(intent, 9857);
                        }
                    }
                    break;

                case R.id.rl_junk_progress:
                    EventTracker.trackEvent("Clean_Boost", "Clean_Click", null, 0);
                    if (activity != null) {
                        Intent intent = new Intent(activity, JunkCleanActivity.class);
                        intent.putExtra("fromleft", true);
                        activity.startActivityForResult(intent, 9858);
                    }
                    break;
            }

        } catch (Exception e) {

            // Any failure while launching is printed and swallowed, so a tap never crashes the
            // page.
            e.printStackTrace();
        }
    }
}
