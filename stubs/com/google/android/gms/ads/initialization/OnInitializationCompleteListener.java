/*
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: onInitializationComplete() is
 * called when initialisation completes, which here is at once (the SDK passes an initialisation status,
 * which nothing here reads).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    /**
     * Takes no InitializationStatus, unlike the SDK's.
     */
    void onInitializationComplete();
}
