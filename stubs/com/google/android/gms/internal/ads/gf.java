/*
 * Stand-in for the Google Mobile Ads SDK's app-open load callback wrapper (obfuscated name gf): it passes a
 * failed load on to the app's load callback.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class gf implements of {

    private final AdLoadCallback callback;

    public gf(AdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }
}
