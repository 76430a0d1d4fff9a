/*
 * Stand-in for the Google Mobile Ads SDK's native-ad listener wrapper (obfuscated name nv). No native ad is
 * loaded here, so the listener is never called.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class nv {

    private final NativeAd.OnNativeAdLoadedListener listener;

    public nv(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
