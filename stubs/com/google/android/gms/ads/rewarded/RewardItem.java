// Stand-in for Google Mobile Ads 19.x: no ad ever loads. Not the real SDK.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a watched rewarded ad grants. The app reads none of its members.
 */
public interface RewardItem {
}
