// Stand-in for Google Mobile Ads 19.x: no ad ever loads. Not the real SDK.
package com.google.android.gms.ads.reward;

/**
 * The reward a watched video grants.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
