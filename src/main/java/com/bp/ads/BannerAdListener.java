/*
 * Handles one banner load. On success it replaces everything in the weakly held container with the
 * banner view, then tells the caller's AdEventListener. Close events go to notifyClosed and open
 * events to that listener's onAdClicked. Each handler checks the weak references first, so the
 * event is dropped once the screen or listener is collected.
 */
package com.bp.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

final class BannerAdListener extends AdListener {
    final WeakReference containerRef;
    final AdView adView;
    final FrameLayout.LayoutParams layoutParams;
    final WeakReference listenerRef;

    BannerAdListener(WeakReference containerRef, AdView adView, FrameLayout.LayoutParams layoutParams, WeakReference listenerRef) {
        this.containerRef = containerRef;
        this.adView = adView;
        this.layoutParams = layoutParams;
        this.listenerRef = listenerRef;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (!(listenerRef == null || listenerRef.get() == null)) {
            ((AdLoader.AdEventListener) listenerRef.get()).notifyClosed();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        WeakReference weakReference = containerRef;
        // Clearing the container first keeps a later load from stacking a second banner; with no
        // container left, notifyLoaded is skipped too.
        if (weakReference != null && weakReference.get() != null) {
            ((ViewGroup) containerRef.get()).removeAllViews();
            ((ViewGroup) containerRef.get()).addView(adView, layoutParams);
            if (!(listenerRef == null || listenerRef.get() == null)) {
                ((AdLoader.AdEventListener) listenerRef.get()).notifyLoaded();
            }
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (!(listenerRef == null || listenerRef.get() == null)) {
            ((AdLoader.AdEventListener) listenerRef.get()).onAdClicked();
        }
    }
}
