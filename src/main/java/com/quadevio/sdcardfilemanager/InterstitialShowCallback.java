package com.quadevio.sdcardfilemanager;

import androidx.fragment.app.m_2;

/**
 * Full-screen content callback of the interstitial: once the ad is dismissed, the return from it
 * does not count as a return from the background.
 */
public final class InterstitialShowCallback extends m_2 {

    @Override
    public final void e() {
        // The flag is static, so clearing it affects every MainActivity, not just the one that
        // showed this ad.
        MainActivity.returnedFromBackground = false;
    }
}
