package com.quadevio.sdcardfilemanager;

public final class AdStateListener implements MyApplication.AppCloseCallback {
    @Override
    public final void onAdDismissed() {
    }

    /**
     * Makes the next showInterstitialAd call return without showing an ad.
     */
    @Override
    public final void skipNextInterstitial() {
        MainActivity.skipNextInterstitial = false;
    }
}
