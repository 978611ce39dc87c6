/*
 * Holds a native ad for an IconFragment. Once the fragment's loading has finished, it also adds
 * the ad item and redraws the list.
 */
package com.bp.launcher.fragment;

import com.bp.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class AdLoadListener implements AdLoader.AdCallback {
    final IconFragment fragment;

    AdLoadListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd advertisement) {

        // A null result is dropped, so any ad stored earlier is kept.
        if (advertisement == null) return;
        fragment.nativeAd = advertisement;
        if (fragment.loadFinished) {
            fragment.addAdItem();
            fragment.adapter.notifyDataSetChanged();

        }
    }

    /**
     * Failures are ignored and leave nativeAd as it was.
     */
    @Override
    public void onAdFailed(int i) {

    }
}
