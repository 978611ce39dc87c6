/*
 * Receives a native ad for the pull-down list and stores it on the activity; a null ad is ignored.
 */
package com.bp.launcher.activity;

import com.bp.ads.AdLoader;
import com.bp.model.PullDownModel;

class PullDownAdListener implements AdLoader.AdCallback {
    final PullDownActivity activity;

    PullDownAdListener ( PullDownActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded ( com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd ) {
        if ( nativeAd == null ) {
            return;

        }
        activity.nativeAd = nativeAd;
        // If the list request has already finished, the ad is inserted into the list now;
        // otherwise PullDownResponseCallback inserts the stored ad when the list arrives.
        if ( activity.adLoaded ) {
            PullDownModel model = new PullDownModel();
            model.isGoogleAd = true;
            model.googleAd = nativeAd;

            activity.insertModel( model );
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ad failures are ignored, so the list simply shows no ad.
     */
    @Override
    public void onAdFailed ( int code ) {

    }

}
