/*
 * Ad callback with no methods of its own; every AdCallback method keeps its interface default.
 */
package com.bp.launcher.activity;

import com.bp.ads.AdLoader;

class NoOpCallback implements AdLoader.AdCallback {
}
