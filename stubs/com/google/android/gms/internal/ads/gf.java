/*
 * Stand-in for the Google Mobile Ads SDK's app-open load callback wrapper (obfuscated name gf): it passes a
 * failed load on to the app's load callback.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public final class gf implements of {

    private final ks0 callback;

    public gf(ks0 callback, String adUnitId) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (callback != null) {
            callback.f(error);
        }
    }
}
