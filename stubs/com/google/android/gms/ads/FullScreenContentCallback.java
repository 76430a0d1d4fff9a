/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, with only the members the app
 * overrides: onAdDismissedFullScreenContent() when the ad is dismissed, onAdFailedToShowFullScreenContent
 * when it fails to show, onAdShowedFullScreenContent() when it shows. No ad ever shows here, so the
 * stand-in SDK calls none of them.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
