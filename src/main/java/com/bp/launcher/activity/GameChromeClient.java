/*
 * Hides the game screen's loading indicator once the WebView reports full progress, logging every
 * progress step on the way.
 */
package com.bp.launcher.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bp.util.Logger;

class GameChromeClient extends WebChromeClient {
    final GameActivity activity;

    GameChromeClient ( GameActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged ( WebView view, int newProgress ) {
        super.onProgressChanged( view, newProgress );
        Logger.logInfo( "load url newProgress = " + newProgress );
        if (newProgress >= 100) {
            activity.dismissLoading();
        }
    }
}
