/*
 * Shows a web page whose address comes from the launching intent's "agreement_url" extra. The
 * activity closes itself before touching the WebView when that extra is missing or holds null.
 */
package com.bp.launcher.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bp.app.common.StatusBarUtil;

import live.wallpaper.t910000812.R;

public class AgreementActivity extends LauncherBaseActivity {

  /**
   * Routes asset lookups through getResources(), so assets always match the Resources object this
   * activity reports.
   */
  @Override  public AssetManager getAssets() {
    return getResources().getAssets();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agreement);

    StatusBarUtil.setDarkMode(this, true);
    StatusBarUtil.setColor(this, getResources().getColor(com.mopub.mobileads.R.color.white));

    Bundle extras = getIntent().getExtras();
    // A missing key and a key mapped to null both end here, so loadUrl below never receives null.
    if (extras == null || !extras.containsKey("agreement_url")) {
      finish();
      return;
    }
    final String url = extras.getString("agreement_url");
    if (url == null) {
      finish();
      return;
    }

    WebView webAgreement = (WebView) findViewById(R.id.web_agreement);
    WebSettings webSettings = webAgreement.getSettings();
    // Wide viewport with overview mode opens the page zoomed out to the screen width; cached
    // copies are used when present, otherwise the network.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    webAgreement.loadUrl(url);
  }
}
