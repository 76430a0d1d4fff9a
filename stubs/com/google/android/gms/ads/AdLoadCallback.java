/*
 * Stand-in for the Google Mobile Ads SDK's AdLoadCallback, the base of the load callbacks:
 * onAdFailedToLoad(LoadAdError) when a load fails, onAdLoaded(ad) when an ad is loaded. Every load here
 * ends in onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * Takes Object, where the SDK's callback is generic.
     */
    public void onAdLoaded(Object ad) {
    }
}
