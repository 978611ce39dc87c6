package com.bp.clean.junkclean;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.ads.AdLoader;
import com.bp.util2.SizeFormatter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import live.wallpaper.t910000812.R;

/**
 * Shows how much the junk clean freed ("cleansize"), with a native ad and the offer to make this
 * app the launcher.
 */
public class JunkResultActivity extends AppCompatActivity {
    FrameLayout adContainer;
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_junk_result);
        long size = getIntent().getLongExtra("cleansize", 0L);
        TextView sizeText = findViewById(R.id.clean_result_size);
        sizeText.setText(size > 0 ? getString(R.string.clean_result_size, SizeFormatter.format(size))
                : getString(R.string.junk_clean_already));
        TextView launcher = findViewById(R.id.clean_result_launcher);
        launcher.setText(getString(R.string.app_boostclean_set_skull_launcher, getString(R.string.app_name)));
        launcher.setOnClickListener(new CleanClickListener(this));
        findViewById(R.id.clean_result_close).setOnClickListener(new CleanButtonListener(this));
        adContainer = findViewById(R.id.clean_result_ad);
        AdLoader.showInterstitial(this, getString(R.string.google_native_boost_id), new NativeAdLoadListener(this));
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    void finishResult() {
        finish();
    }
}
