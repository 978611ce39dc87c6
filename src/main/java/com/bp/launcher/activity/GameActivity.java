/*
 * Hosts a full-screen WebView that shows the page whose URL comes in the launching intent. start
 * puts the URL in the "url" extra, and onCreate reads it back, shows the loading indicator and
 * sets up the WebView before loading. The WebView gets JavaScript, DOM storage and an app cache in
 * the app's cache directory. Back presses go through the page history before the screen closes
 * with the slide transition. onPause and onResume pause and resume the WebView by reflection, and
 * webViewPaused makes sure a resume only follows a recorded pause.
 */
package com.bp.launcher.activity;

import android.view.WindowManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.bp.util.Logger;

import live.wallpaper.t910000812.R;

public class GameActivity extends LauncherBaseActivity {
    /**
     * This is only a default, because onCreate overwrites it with the intent extra, which
     * getStringExtra returns as null when the extra is absent.
     */
    String url = "http://www.baidu.com";
    WebView webView;
    boolean webViewPaused = false;

    private void initWebView() {
        WebSettings setting = this.webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(1);
        setting.setDomStorageEnabled(true);
        setting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content is always allowed, so an https page here may load http subresources.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Both clients are attached before loadUrl, so they already see the first page load.
        this.webView.setWebViewClient(new GameWebViewClient(this));
        this.webView.setWebChromeClient(new GameChromeClient(this));
        Logger.logDebug("load_url = " + this.url);
        this.webView.loadUrl(this.url);
    }

    /**
     * Any failure to start the activity is logged and swallowed, so the caller gets no error.
     */
    public static void start(Context context, String url) {
        try {
            Intent intent = new Intent(context, GameActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through in-page history first, and only when none is left does the activity
        // finish.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, so this call has to come before
        // the layout is set.
        getWindow().requestFeature(12);
        setContentView(R.layout.layout_game);
        this.url = getIntent().getStringExtra("url");
        Logger.logInfo("GameActivity gameurl = " + this.url);
        this.webView = (WebView) findViewById(R.id.wv_play);
        showLoading(getString(R.string.loading));
        initWebView();
        hideSystemUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag means a later onResume on this instance will not try to resume the
        // WebView.
        this.webViewPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (this.webView != null) {
                // If the reflective call throws, the catch runs before webViewPaused is set, so
                // the flag stays false and onResume skips the resume.
                this.webView.getClass().getMethod("onPause").invoke(this.webView, (Object[]) null);
                this.webViewPaused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Resume happens only after a recorded pause, and the flag is cleared even when
            // webView is null.
            if (this.webViewPaused) {
                if (this.webView != null) {
                    this.webView.getClass().getMethod("onResume").invoke(this.webView, (Object[]) null);
                }
                this.webViewPaused = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
