package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bp.AppHost;
import com.bp.AppRunner;

import live.wallpaper.t910000812.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Agreement page: opens the URL it is given, and closes when none is given.
 */
@RunWith(AppRunner.class)
public class AgreementTest {
    private final AppHost host = new AppHost();

    @Test
    public void opensGivenUrlAndClosesWithoutOne() {
        AgreementActivity page = (AgreementActivity) host.start(new Intent(host.app, AgreementActivity.class)
                .putExtra("agreement_url", "http://api.example/agreement.html"));
        WebView webView = page.findViewById(R.id.web_agreement);
        assertEquals("http://api.example/agreement.html", shadowOf(webView).getLastLoadedUrl());

        assertTrue(host.start(new Intent(host.app, AgreementActivity.class)).isFinishing());
    }
}
