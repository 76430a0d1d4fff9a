/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd and its OnNativeAdLoadedListener, which is handed the
 * SDK's native ad (mv). No native ad is ever loaded here, so onNativeAdLoaded is never called.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.mv;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(mv nativeAd);
    }
}
