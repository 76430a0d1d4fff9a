/*
 * Stand-in for the Google Mobile Ads SDK's remote app-open load callback interface (obfuscated name of),
 * through which the ad manager reports a load's end.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public interface of {

    void onAdFailedToLoad(LoadAdError error);
}
