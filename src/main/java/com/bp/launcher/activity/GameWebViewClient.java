/*
 * Keeps link navigation inside the game's WebView: each requested URL is logged, loaded into the
 * same view, and reported as handled.
 */
package com.bp.launcher.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bp.util.Logger;

class GameWebViewClient extends WebViewClient {
    final GameActivity activity;

    GameWebViewClient ( GameActivity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading ( WebView view, String url ) {
        Logger.logDebug( "overriding loading = " + url );
        view.loadUrl( url );
        return true;
    }
}
