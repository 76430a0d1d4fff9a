/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: onAdFailedToLoad(LoadAdError) when a load fails,
 * onAdLoaded() when an ad is loaded. Here every load fails, so only onAdFailedToLoad is ever called.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked, onAdClosed and onAdOpened.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
