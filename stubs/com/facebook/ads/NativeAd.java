// Stand-in for Facebook Audience Network: no ad ever loads. Not the real SDK.
package com.facebook.ads;

/**
 * A Facebook native ad. The app only names the type (PullDownModel.ad); none is ever loaded.
 */
public class NativeAd {
}
