/*
 * Receives the native ad for the classify list and wraps it in a ClassifyModel flagged as an ad.
 * It places that model in the activity's list and refreshes the adapter only while that page is
 * showing. Load errors are only logged.
 */
package com.bp.activity;

import com.bp.ads.AdLoader;
import com.bp.model.ClassifyModel;
import com.bp.util.Logger;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements AdLoader.AdCallback {
    final ActMainActivity activity;

    NativeAdListener(ActMainActivity activity) {
        this.activity = activity;
    }
    
        @Override
        public void onNativeAdLoaded(UnifiedNativeAd googleAd) {
            Logger.logInfo("native ad loaded");
            ClassifyModel ad = new ClassifyModel();
            ad.isAd = true;
            ad.nativeAd = googleAd;
            // Lists shorter than three get the ad at the end; lists of three or more get it as the
            // third item, e.g. five items become six with the ad at index 2.
            if (activity.classifyList.size() < 3) {
                activity.classifyList.add(ad);
            } else {
                activity.classifyList.add(2, ad);
            }
            if (activity.classifyShowing) {
                activity.classifyAdapter.setItems(activity.classifyList);
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            Logger.logInfo("native ad load error =" + errorCode);
        }

}
