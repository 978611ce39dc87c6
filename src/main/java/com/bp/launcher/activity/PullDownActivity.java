/*
 * Full-screen list opened by pulling down from the home screen. onCreate tracks a show event and
 * builds the RecyclerView over the models list. It then requests list data and a native ad, both
 * asynchronously through listener classes that call back into this activity; the ad path inserts
 * into models through addModel and insertModel. The back key, the back icon and the top strip all
 * close it with a slide-up exit, and onDestroy tells the home activity that the pull-down closed.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.request.PullDownLoader;
import com.bp.launcher.adapter.PullDownAdapter;
import com.welrovan.widget.DividerHorizentol;
import com.bp.model.PullDownModel;
import com.bp.util.EventTracker;
import com.bp.util.Logger;
import com.bp.util.ObjectUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.wallpaper.t910000812.R;

/**
 * 下滑后出现的activity，显示notify条目
 */
public class PullDownActivity extends LauncherBaseActivity implements View.OnClickListener {

    private RelativeLayout upLayout;

    private TextView dateText;
    private RecyclerView contentList;

    PullDownAdapter adapter;
    /**
     * The same list object is handed to the adapter, and insertModel changes it in place rather
     * than replacing it.
     */
    List<PullDownModel> models = new ArrayList<>();
    boolean adLoaded = false;
    private void initViews() {

        findViewById(R.id.notify_iv_back).setOnClickListener(this);

        upLayout = findViewById(R.id.notify_rl_up);
        upLayout.setOnClickListener(this);

        dateText = findViewById(R.id.notify_tv_time);

        updateDate();

        contentList = findViewById(R.id.notify_rv_content);

        adapter = new PullDownAdapter(models);
        adapter.setItemClickListener(new PullDownClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);

        DividerHorizentol divider = new DividerHorizentol(7);

        contentList.setAdapter(adapter);
        contentList.setLayoutManager(layoutManager);
        contentList.addItemDecoration(divider);
    }

    private void loadPullDownModels() {
        new PullDownLoader().load(new PullDownResponseCallback(this));
    }

    private void updateDate(){
        try {
            // Language codes ending in "zh" get a month-day pattern; all others get weekday, day
            // and month, with their two spaces shrunk below.
            if (Locale.getDefault().getLanguage().endsWith("zh")){
                SimpleDateFormat sdf = new SimpleDateFormat("EEE，MM月dd日");
                String str = sdf.format(new Date());
                dateText.setText(str);
            }else {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM");
                String str = sdf.format(new Date());

                String[] s = str.split(",");
                if (s != null && s.length > 0){
                    SpannableString color = new SpannableString(str);
                    // Both spans halve a space: for "Mon, 05 Jan", s[0] is "Mon" (length 3), so
                    // indexes 7 to 8 (the space before the month) and 4 to 5 (the space after the
                    // comma) are drawn at half size.
                    color.setSpan(new RelativeSizeSpan(0.5f),4 + s[0].length(), 5 + s[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    color.setSpan(new RelativeSizeSpan(0.5f),1 + s[0].length(), 2 + s[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    dateText.setText(color);
                }else {
                    dateText.setText(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    public void loadNativeAd() {
        AdLoader.showInterstitial(this, ObjectUtil.getStringRes(R.string.google_native_pulldown_id),
                new PullDownAdListener(this));

    }

    // Entry point for the ad listener to insert a loaded ad into the list
    static void addModel(PullDownActivity activity, PullDownModel model) {
        activity.insertModel(model);
    }

    void insertModel(PullDownModel model){
        // With more than four items, the model goes in at every original index divisible by four,
        // and adding i offsets the shift from earlier insertions; nine items give positions 4 and
        // 8, which are inserted at 4 and 9, for eleven items in all. With four or fewer items it
        // is simply appended.
        if(models.size() > 4) {
            List<Integer> add_positions = new ArrayList<>();
            for (int i = 1; i < models.size(); i++) {
                if (i % 4 == 0) {
                    add_positions.add(i);
                }
            }
            for (int i = 0; i < add_positions.size(); i++) {
                models.add(add_positions.get(i) + i, model);
            }
        }else {
            models.add(model);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back icon and the top strip both close the list the same way.
        if (R.id.notify_iv_back == id || R.id.notify_rl_up == id){
            finishWithTransition();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent85, false);
        setContentView(R.layout.activity_notify);
        EventTracker.trackEvent("L_PULLDOWN_LIST","Notify_Show", null, 0L);

        initViews();

        loadPullDownModels();

        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure while reaching the home activity is logged, so it cannot break
            // destruction.
            if (ObjectUtil.isNotNull(BpApplication.getHomeActivity())) {
                BpApplication.getHomeActivity().onPullDownClosed();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void finishWithTransition() {
        finish();
        // Called right after finish() so the exit animation applies to this activity closing.
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_out_none, R.anim.push_top_out);
    }

}
