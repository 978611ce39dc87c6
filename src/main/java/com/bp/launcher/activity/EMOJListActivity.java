/*
 * Shows emoji in tabbed pages backed by the fragments list, with a "recent" tab built from
 * EmojiHistory at position 0. onCreate reads the optional start tab, builds the tabs and pager,
 * sends an EmojiTypeRequest whose result goes to EmojiListCallback, and loads a banner ad. Back
 * dismisses an open emoji popup before it leaves the screen. On destroy it saves the history and
 * may post a delayed message to the home activity.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.request.EmojiTypeRequest;
import com.bp.applist.EmojiHistory;
import com.bp.applist.SettingsManager;
import com.bp.launcher.fragment.EmojiFragment;
import com.welrovan.widget.PopupOwner;
import com.bp.model.EmojiType;
import com.bp.util.ObjectUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.t910000812.R;

public class EMOJListActivity extends LauncherBaseActivity {

  ViewPager viewPager;
  TabLayout tabLayout;
  EmojiHistory emojiManager;
  /**
   * Backing list for EmojiPagerAdapter, which reads its size and entries directly; after a change
   * the adapter has to be told with notifyDataSetChanged.
   */
  List<EmojiFragment> fragments = new ArrayList<>();
  EmojiPagerAdapter pagerAdapter;
  LinearLayout adContainer;

  EmojiFragment recentFragment;

  private PopupOwner popup;

  private View rootView;
  /**
   * Copied from the settings in onCreate before setupTabs runs; when true the root view starts
   * hidden.
   */
  private boolean hideRoot = false;

  private void loadConfig() {
    new EmojiTypeRequest().load(new EmojiListCallback(this));
  }

  private void setupTabs() {
    rootView = findViewById(R.id.root_view);
    if (hideRoot) {
      rootView.setVisibility(View.GONE);
    }
    tabLayout = (TabLayout) findViewById(R.id.emoji_tabs);
    TabLayout.Tab tab = tabLayout.newTab();

    View view = View.inflate(this, R.layout.item_emoji_recent_tab, null);
    ImageView iv = (ImageView) view.findViewById(R.id.iv_tab_emoji);
    iv.setImageResource(R.drawable.emoji_recent);
    // The recent fragment is filled straight from EmojiHistory rather than from the type request.
    recentFragment = EmojiFragment.newInstance(-1);
    recentFragment.setOnEmojiClickListener(new EmojiSelectListener(this));

    recentFragment.setEmojiTypes(emojiManager.getRecentEmojis());
    fragments.add(recentFragment);
    tab.setCustomView(view);
    // Inserted at position 0 without selecting it.
    tabLayout.addTab(tab, 0, false);

    viewPager = (ViewPager) findViewById(R.id.emoji_vp);
    pagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
    // The adapter is set after the recent fragment is in the list, so the pager starts with a
    // count of 1.
    viewPager.setAdapter(pagerAdapter);
  }

  /**
   * Creates a banner on the application context, fills the ad frame centered horizontally and
   * starts loading; EmojiAdListener gets the results.
   */
  private void setupAd() {
    adContainer = (LinearLayout) findViewById(R.id.ll_ad);
    FrameLayout adView = (FrameLayout) findViewById(R.id.main_ad_layout);
    AdView mAdviewBanner = new AdView(BpApplication.getApplication());
    mAdviewBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
    mAdviewBanner.setAdUnitId(getString(R.string.banner_ad_id));
    FrameLayout.LayoutParams param =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
            , FrameLayout.LayoutParams.MATCH_PARENT);
    param.gravity = Gravity.CENTER_HORIZONTAL;
    adView.addView(mAdviewBanner, param);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdviewBanner.setAdListener(new EmojiAdListener(this));
    mAdviewBanner.loadAd(adRequest);
  }

  /**
   * A showing popup is dismissed first; otherwise default back handling runs, followed by the exit
   * transition.
   */
  @Override public void onBackPressed() {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    } else {
      super.onBackPressed();
      finishWithTransition();
    }
  }

  int tabIndex = 1;
  /**
   * Stays -1 unless the "param_name" extra supplies a value.
   */
  int initialTab = -1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    emojiManager = EmojiHistory.getInstance();
    // Read before setContentView because setupTabs uses it.
    hideRoot = SettingsManager.getInstance().isLoadInterAdEmoji();

    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("param_name")) {
      initialTab = extras.getInt("param_name");
    }
    setContentView(R.layout.activity_emojlist);
    setStatusBarColor(com.mopub.mobileads.R.color.white, true);
    setupTabs();
    loadConfig();
    setupAd();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // History is saved on every destroy, after the superclass call.
    emojiManager.saveHistory();
    // Message 32 is posted after 1000 ms, only if the launcher is not in the foreground and both
    // the home activity and its handler exist.
    if (!ObjectUtil.isLauncherInForeground(BpApplication.getInstance())) {
      if (ObjectUtil.isNotNull(BpApplication.getHomeActivity()) && ObjectUtil.isNotNull(
          BpApplication.getHomeActivity().getHandler())) {
        BpApplication.getHomeActivity().getHandler().sendEmptyMessageDelayed(32, 1000L);
      }
    }
  }

  /**
   * Keeps the popup in a field so onBackPressed can dismiss it; it is anchored to the root view.
   */
  void showPopup(EmojiType type) {
    popup = new PopupOwner(this, type);
    popup.show(rootView);
  }

  /**
   * Each page is the fragment object at the same index in fragments.
   */
  class EmojiPagerAdapter extends FragmentPagerAdapter {

    public EmojiPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }
}
