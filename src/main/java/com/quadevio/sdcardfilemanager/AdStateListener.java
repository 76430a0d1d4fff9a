/*
 * Receives app-open ad callbacks; when the ad closes, it clears MainActivity.skipNextInterstitial,
 * so the next interstitial request is skipped.
 */
package com.quadevio.sdcardfilemanager;

public final class AdStateListener implements MyApplication.OnShowAdCompleteListener {
    @Override
    public final void onAdCompleted() {
    }

    @Override
    public final void onAdClosed() {
        MainActivity.skipNextInterstitial = false;
    }
}
