/*
 * Hooks the interstitial's dismissal to clear MainActivity's static returnedFromBackground flag.
 * Only that one event of FullScreenContentCallback is overridden; every other event keeps the base
 * class's empty handling.
 */
package com.quadevio.sdcardfilemanager;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen content callback of the interstitial: once the ad is dismissed, the return from it
 * does not count as a return from the background.
 */
public final class InterstitialShowCallback extends FullScreenContentCallback {

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The flag is static, so clearing it affects every MainActivity, not just the one that
        // showed this ad.
        MainActivity.returnedFromBackground = false;
    }
}
